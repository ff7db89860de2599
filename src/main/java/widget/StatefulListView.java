/*
 * A ListView that exposes drawableStateChanged publicly, passing straight to ListView's own, and
 * carries a public Runnable field, pendingAction.
 */
package widget;

import android.content.Context;
import android.widget.ListView;

public class StatefulListView extends ListView {
    public Runnable pendingAction;

    public StatefulListView(Context context) {
        super(context);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
