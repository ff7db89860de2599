/*
 * Holds the measurements and state of a list's fast scrollbars. setState stores the new state and
 * invalidates the RecyclerView so that it is redrawn with it.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class FastScrollbar {
    public final RecyclerView recyclerView;
    public final int minimumRange;
    public int recyclerViewWidth;
    public int recyclerViewHeight;
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    public int state;

    public FastScrollbar(RecyclerView recyclerView, int minimumRange) {
        this.recyclerView = recyclerView;
        this.minimumRange = minimumRange;
    }

    public void setState(int state) {
        this.state = state;
        recyclerView.invalidate();
    }
}
