package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Base of the editor's strip lists, whose rows are ViewHolderBase holders. */
public abstract class TemplatesAdapter extends RecyclerView.Adapter<ViewHolderBase> {
}
