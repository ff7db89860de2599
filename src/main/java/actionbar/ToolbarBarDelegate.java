/*
 * Pairs a Toolbar with the window callback passed with it; each getMenu call reads the menu from
 * the toolbar.
 */
package actionbar;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class ToolbarBarDelegate {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarBarDelegate(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }
}
