package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Sees a list's touches before its rows do. */
public interface TouchInterceptor extends RecyclerView.OnItemTouchListener {
}
