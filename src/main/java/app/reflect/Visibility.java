package app.reflect;

import app.enums.EnumEntries;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    /**
     * Built once when the enum class loads; getEntries returns this same object every time.
     */
    private static final EnumEntries entries = com.bumptech.glide.d_2.f(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
