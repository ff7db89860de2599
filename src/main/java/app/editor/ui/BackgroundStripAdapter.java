/*
 * Shows background thumbnails in a RecyclerView and marks the selected one. onCreateViewHolder
 * inflates and wires each row. onBindViewHolder loads imageIds[position] with Glide and attaches a
 * ClickDispatcher that moves the selection. activity, imageIds and selectedPosition are public
 * fields that must be set before the list is shown.
 */
package app.editor.ui;

import recycler.TemplatesAdapter;
import recycler.ViewHolderBase;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.R;

import com.bumptech.glide.request.RequestOptions;

public final class BackgroundStripAdapter extends TemplatesAdapter {
    public EditorActivity activity;
    /**
     * Starts at the int default 0, so row 0 is marked until a click changes it.
     */
    public int selectedPosition;
    public int[] imageIds;

    @Override
    public final int getItemCount() {
        return this.imageIds.length;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        // Each position is its own view type, so a row's holder is never reused at another
        // position. onCreateViewHolder also uses this value as the view id.
        return position;
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        BackgroundItemHolder bgHolder = (BackgroundItemHolder) holder;
        RequestBuilder glide = Glide.with(this.activity)
                .load(this.imageIds[position]);
        // Options are rebuilt on each bind: no animation, centre crop, then locked. autoClone
        // makes any later change copy them instead of failing.
        RequestOptions opts = new RequestOptions().dontAnimate();
        opts = opts.centerCrop();
        opts = opts.autoClone();
        opts = opts.lock();
        glide.apply(opts).into(bgHolder.thumbnail);
        if (this.selectedPosition == position) {
            bgHolder.selectedMark.setVisibility(0);
        } else {
            // INVISIBLE keeps the mark's space, so a row's layout doesn't change with selection.
            bgHolder.selectedMark.setVisibility(4);
        }
        // Kind 3 falls to ClickDispatcher's default branch, which only moves the selection mark.
        bgHolder.container.setOnClickListener(new ClickDispatcher(this, position, 3));
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.background_item, parent, false);
        BackgroundItemHolder holder = new BackgroundItemHolder(view);
        holder.thumbnail = view.findViewById(R.id.thumbnail);
        holder.selectedMark = view.findViewById(R.id.selectedImage);
        holder.container = view.findViewById(R.id.container);
        view.setId(viewType);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
        return holder;
    }
}
