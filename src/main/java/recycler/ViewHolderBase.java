package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The row holder of the editor's strip lists. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
