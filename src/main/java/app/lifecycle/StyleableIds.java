/*
 * Attribute id arrays; the first two each hold only the platform name attribute.
 */
package app.lifecycle;

public abstract class StyleableIds {
    public static final int[] primaryAttrs = {android.R.attr.name};
    public static final int[] secondaryAttrs = {android.R.attr.name};
    public static final int[] tertiaryAttrs = {2130969005};
}
