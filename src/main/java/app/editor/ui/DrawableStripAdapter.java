/*
 * One adapter serving two image strips, chosen by mode. Mode 0 uses image_item rows,
 * ImageItemHolder and click kind 1; any other mode uses drawable_item rows, DrawableItemHolder and
 * kind 2. Binding loads imageIds[position] with Glide, marks selectedPosition and hands clicks to
 * ClickDispatcher. The dispatcher updates selectedPosition and puts the chosen picture on
 * editorActivity. Glide starts from context while clicks use editorActivity, so both fields and
 * imageIds must be set before the list is shown.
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

public final class DrawableStripAdapter extends TemplatesAdapter {
    /**
     * Fixed at construction. Creation and binding both switch on it, and a holder made for one
     * mode is cast to that mode's holder type on bind.
     */
    public final int mode;
    public EditorActivity context;
    public int selectedPosition;
    public int[] imageIds;
    public EditorActivity editorActivity;

    public DrawableStripAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: return this.imageIds.length;
            default: return this.imageIds.length;
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (this.mode) {
            case 0: return position;
            default: return position;
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
            // In both modes every position is its own view type, so each row keeps a holder of its
            // own.
            default: return position;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolderBase holder, int position) {
        switch (this.mode) {
            case 0: {
                ImageItemHolder imageHolder = (ImageItemHolder) holder;
                RequestBuilder glide = Glide.with(this.context)
                        .load(this.imageIds[position]);
                // Options are built on each bind: no animation, centre crop, then locked.
                // autoClone lets a later change copy the locked options instead of failing.
                RequestOptions opts = new RequestOptions().dontAnimate();
                opts = opts.centerCrop();
                opts = opts.autoClone();
                opts = opts.lock();
                glide.apply(opts).into(imageHolder.thumbnail);
                if (this.selectedPosition == position) {
                    imageHolder.selectedMark.setVisibility(0);
                } else {
                    // INVISIBLE keeps the mark's space, so a row's size doesn't depend on whether
                    // it is selected.
                    imageHolder.selectedMark.setVisibility(4);
                }
                // Kind 1 sets the chosen image on the activity's templateImageView.
                imageHolder.container.setOnClickListener(new ClickDispatcher(this, position, 1));
                return;
            }
            default: {
                DrawableItemHolder drawableHolder = (DrawableItemHolder) holder;
                RequestBuilder glide = Glide.with(this.context)
                        .load(this.imageIds[position]);
                RequestOptions opts = new RequestOptions().dontAnimate();
                opts = opts.centerCrop();
                opts = opts.autoClone();
                opts = opts.lock();
                glide.apply(opts).into(drawableHolder.thumbnail);
                if (this.selectedPosition == position) {
                    drawableHolder.selectedMark.setVisibility(0);
                } else {
                    drawableHolder.selectedMark.setVisibility(4);
                }
                // Kind 2 shows the preview container and decodes the image into previewImage,
                // retrying downsampled on OutOfMemoryError.
                drawableHolder.container.setOnClickListener(new ClickDispatcher(this, position, 2));
                return;
            }
        }
    }

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
                ImageItemHolder holder = new ImageItemHolder(view);
                holder.thumbnail = view.findViewById(R.id.thumbnail);
                holder.selectedMark = view.findViewById(R.id.selectedImage);
                holder.container = view.findViewById(R.id.container);
                // The view id becomes the row's position, since viewType equals position.
                view.setId(viewType);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                return holder;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drawable_item, parent, false);
                DrawableItemHolder holder = new DrawableItemHolder(view);
                holder.thumbnail = view.findViewById(R.id.thumbnail);
                holder.selectedMark = view.findViewById(R.id.selectedImage);
                holder.container = view.findViewById(R.id.container);
                view.setId(viewType);
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
                return holder;
            }
        }
    }
}
