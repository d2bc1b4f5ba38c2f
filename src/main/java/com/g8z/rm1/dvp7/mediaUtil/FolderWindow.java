/*
 * Builds a popup that drops down below an anchor and holds a ListView of folders, with every row
 * built in code: a cover loaded with Glide, the folder name, and a photo count. showWindows
 * refreshes the adapter, sizes the popup from the number of folders (capped at 60% of the screen
 * height) and shows it. A tap stores the position as selected, which highlights that name the next
 * time rows are bound. It then closes the popup and calls the listener. The folder list is held by
 * reference, so changes made to it appear on the next showWindows.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of media folders (cover, name, photo count). Tapping a folder closes the list and
 * reports its position.
 */
public class FolderWindow {

    /**
     * Called after the popup has closed; position indexes the folders list passed to the
     * constructor.
     */
    public interface OnPopupItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    /**
     * A null list is replaced by an empty one, so getCount and the height calculation never see
     * null.
     */
    private final List<MediaSelectorFolder> folders;
    private final PopupWindow window;
    private final FolderAdapter adapter = new FolderAdapter();
    /**
     * Row height in pixels, used for each row's layout and for the popup height.
     */
    private final int rowHeight;
    /**
     * Index of the last tapped folder; it starts at 0, so the first folder is highlighted before
     * any tap.
     */
    private int selected;
    private OnPopupItemClickListener listener;

    public FolderWindow(Context context, List<MediaSelectorFolder> folders) {
        this.context = context;
        this.folders = folders != null ? folders : new ArrayList<MediaSelectorFolder>();
        rowHeight = dp(72);

        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before the listener runs, so a listener that calls showWindows again already
                // sees the new row highlighted.
                selected = position;
                dismissWindows();
                if (listener != null) listener.onItemClick(view, position);
            }
        });

        // The popup is focusable, and with a background and outside touches enabled, a touch
        // outside it dismisses it.
        window = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setOutsideTouchable(true);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void showWindows(View anchor) {
        // Rebinds the rows because the shared list or the selection may have changed since the
        // last show.
        adapter.notifyDataSetChanged();
        // At most 60% of the screen tall; longer lists scroll.
        int max = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f);
        // An empty list still gets one row of height. Example: on a 2000 px screen at density 3, a
        // row is 216 px and the cap is 1200 px. Three folders give 648 px, and ten give 2160 px,
        // which is cut to 1200 px so the list scrolls.
        window.setHeight(Math.min(max, Math.max(1, folders.size()) * rowHeight));
        window.showAsDropDown(anchor);
    }

    public void dismissWindows() {
        // Guarded so calling it while the popup is hidden does nothing.
        if (window.isShowing()) window.dismiss();
    }

    public PopupWindow getFolderWindow() {
        return window;
    }

    /**
     * Converts dp to pixels and truncates, e.g. dp(72) at density 2.75 is 198.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private class FolderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            return folders.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This adapter has one view type, so a recycled view is always a row built below.
            // Later code relies on its children being at index 0 for the cover, 1 for the name and
            // 2 for the count.
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), 0, dp(16), 0);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
                ImageView cover = new ImageView(context);
                cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cover.setBackgroundColor(0xFFEEEEEE);
                row.addView(cover, new LinearLayout.LayoutParams(dp(56), dp(56)));
                TextView name = new TextView(context);
                name.setTextSize(15);
                name.setSingleLine(true);
                name.setEllipsize(TextUtils.TruncateAt.END);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                lp.leftMargin = dp(12);
                row.addView(name, lp);
                TextView count = new TextView(context);
                count.setTextSize(13);
                count.setTextColor(0xFF999999);
                row.addView(count);
            }
            MediaSelectorFolder folder = folders.get(position);
            // Folder 0 starts with the placeholder entry, which is not a photo.
            int skip = position == 0 && !folder.fileData.isEmpty() ? 1 : 0;
            // Example: folder 0 holding the placeholder and 5 photos gives skip 1, the cover from
            // item 1, and a count of 5. If folder 0 holds only the placeholder, coverPath is null
            // and the count is 0.
            String coverPath = folder.fileData.size() > skip ? folder.fileData.get(skip).filePath : null;
            ImageView cover = (ImageView) row.getChildAt(0);
            // The cover is loaded on every bind, so a recycled row never keeps another folder's
            // picture.
            Glide.with(context).load(coverPath).centerCrop().into(cover);
            TextView name = (TextView) row.getChildAt(1);
            name.setText(folder.folderName);
            // Both colours are set, so a recycled row does not keep an old highlight.
            name.setTextColor(position == selected ? 0xFF8253F1 : 0xFF333333);
            ((TextView) row.getChildAt(2)).setText((folder.fileData.size() - skip) + "张");
            return row;
        }
    }
}
