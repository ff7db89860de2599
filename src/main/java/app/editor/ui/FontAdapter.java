/*
 * Feeds a list widget with one row per font, each label drawn in its own typeface and coloured to
 * show the current selection. getView reuses convertView through the FontViewHolder kept in its
 * tag, resets each row's icons and colour, and attaches a ClickDispatcher of kind 0. That
 * dispatcher either opens the rewarded ad dialog for a locked font or applies the font and updates
 * selectedPosition. controller must be set before rows are clicked, since the dispatcher reaches
 * the activity through it.
 */
package app.editor.ui;

import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.dordevan.tamilpostermaker.NewSticker.EditorActivity;
import com.dordevan.tamilpostermaker.R;

import java.io.File;
import java.util.ArrayList;

import app.editor.RewardAdListener;
import network.RetrofitFactory;
import model.FontItem2;
import util.Helpers;

public final class FontAdapter extends BaseAdapter {
    public final ArrayList fonts;
    public final String[] fontNames;
    public static final ArrayList placeholders = new ArrayList<>();
    /**
     * -1 means no font is highlighted; every getView compares its row against this value.
     */
    public int selectedPosition;
    public final EditorActivity activity;
    public RewardAdListener controller;

    public FontAdapter(EditorActivity activity, String[] fontNames, ArrayList fonts) {
        this.selectedPosition = -1;
        this.activity = activity;
        this.fontNames = fontNames;
        this.fonts = fonts;
        int totalTemplates = fontNames.length;
    }

    @Override
    public final int getCount() {
        return this.fonts.size();
    }

    @Override
    public final Object getItem(int position) {
        return 0;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        EditorActivity activity1 = this.activity;
        FontViewHolder holder;

        // A new row is inflated and its views cached in a holder stored as the tag; a recycled row
        // gets that holder back from the tag.
        if (convertView == null) {
            convertView = ((LayoutInflater) activity1.getSystemService("layout_inflater")).inflate(R.layout.font_item, null);
            holder = new FontViewHolder();
            RelativeLayout container = convertView.findViewById(2131362323);
            holder.label = convertView.findViewById(R.id.labelView);
            holder.overlayIcon = convertView.findViewById(R.id.preview);
            holder.progressBar = convertView.findViewById(R.id.progressBar);
            holder.checkIcon = convertView.findViewById(R.id.highlight);
            convertView.setTag(holder);
        } else {
            holder = (FontViewHolder) convertView.getTag();
        }

        // Visibility is reset on each bind, since a recycled row still carries the previous font's
        // state.
        holder.progressBar.setVisibility(4);
        ArrayList fontItems = this.fonts;

        if (position >= fontItems.size()) {
            // Not reached in practice: getCount() returns the size of the font list.
            int totalLockedFonts = this.fontNames.length;
            new File(RetrofitFactory.concat(new StringBuilder()
                    .append(("mounted".equals(Environment.getExternalStorageState())
                            ? activity1.getExternalFilesDir(null)
                            : activity1.getFilesDir()).getPath()), File.separator, "fonts/")).getPath();
            placeholders.get(0).getClass();
            throw new ClassCastException();
        } else {
            holder.overlayIcon.setVisibility(8);

            // Locked fonts show the highlight icon; other rows hide it with GONE.
            if (((FontItem2) fontItems.get(position)).locked) {
                holder.checkIcon.setVisibility(0);
            } else {
                holder.checkIcon.setVisibility(8);
            }

            // Row 0 uses the default typeface, as does a row whose asset fails to load.
            if (position == 0) {
                holder.label.setTypeface(Typeface.DEFAULT);
            } else {
                try {
                    holder.label.setTypeface(Typeface.createFromAsset(activity1.getAssets(),
                            ((FontItem2) fontItems.get(position)).fontPath));
                } catch (Exception e) {
                    Log.e("FontAdapter", "getView: font not found");
                    holder.label.setTypeface(Typeface.DEFAULT);
                }
            }

            // Black is set on every bind before the selection check, so a recycled row that was
            // highlighted drops that colour.
            Helpers.setTextColorRes(activity1, R.color.black, holder.label);

            int sel = this.selectedPosition;
            // The sel >= 0 test keeps the default -1 from matching any row.
            if (sel >= 0 && position == sel) {
                Helpers.setTextColorRes(activity1, R.color.font_selector_color, holder.label);
            }

            // The listener goes on the label, not the whole row, and carries this row's position.
            holder.label.setOnClickListener(new ClickDispatcher(this, position, 0));
        }
        return convertView;
    }
}
