/*
 * The single method a back-press listener implements to handle a back press.
 */
package app.backnav;

public interface OnBackListener {
    void handleBack();
}
