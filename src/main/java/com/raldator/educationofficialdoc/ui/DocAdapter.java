/*
 * Shows DocItem quotes in a two-column staggered grid. Each row holds a quote and its image or,
 * for the watermark marker item, only a watermark. The list comes from the constructor or from
 * setItems, and taps on a row's two share icons are passed, with that row's item, to the
 * DocListener.
 */
package com.raldator.educationofficialdoc.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class DocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<DocItem> items;
    public DocListener listener;

    public DocAdapter(Context context, List<DocItem> items, DocListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(List<DocItem> items) {
        this.items = items;
        // Redraws every row, because no difference between the old and new list is computed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DocViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_education_official_doc, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DocViewHolder docViewHolder = (DocViewHolder) holder;
        // The cast only holds when the RecyclerView uses a StaggeredGridLayoutManager, as
        // EducationDocFragment sets it; any other layout manager makes it throw
        // ClassCastException.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) docViewHolder.itemView.getLayoutParams();
        // First and last rows span both columns. With 12 items, positions 0 and 11 are full width
        // and positions 1 to 10 share the two columns.
        if (position == 0 || position == (items.size() - 1)) {
            layoutParams.setFullSpan(true);
        } else {
            // Holders are reused for other positions, so the span is reset here too; otherwise a
            // reused last row would stay full width.
            layoutParams.setFullSpan(false);
        }
        DocItem item = items.get(position);
        // Relies on the watermark marker that itemsForStage appends. The quote must be non-null
        // here, or equals throws.
        if (item.quote.equals("免责水印")) {
            docViewHolder.waterMark.setVisibility(View.VISIBLE);
            docViewHolder.contentLayout.setVisibility(View.GONE);
        } else {
            // Both branches set both visibilities because a reused holder keeps whatever its
            // previous item showed.
            docViewHolder.contentLayout.setVisibility(View.VISIBLE);
            docViewHolder.waterMark.setVisibility(View.GONE);
            docViewHolder.contentText.setText(item.quote);
            docViewHolder.srcImage.setImageResource(item.imageRes);
        }
        docViewHolder.friendIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFriendClick(items.get(position));
            }
        });
        docViewHolder.friendCircleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFriendCircleClick(items.get(position));
            }
        });
    }

    /**
     * Finds the row's views once, when the row is inflated, so binding only sets their content.
     */
    public class DocViewHolder extends RecyclerView.ViewHolder {
        public ImageView friendIcon;
        public ImageView friendCircleIcon;
        public TextView contentText;
        public ImageView srcImage;
        public ImageView waterMark;
        public ConstraintLayout contentLayout;

        public DocViewHolder(View itemView) {
            super(itemView);
            friendIcon = itemView.findViewById(R.id.iv_friend);
            friendCircleIcon = itemView.findViewById(R.id.iv_friend_circle);
            contentText = itemView.findViewById(R.id.tv_content);
            waterMark = itemView.findViewById(R.id.iv_water);
            contentLayout = itemView.findViewById(R.id.cl_content);
            srcImage = itemView.findViewById(R.id.iv_src);
        }
    }

    /**
     * One callback for each share icon of a row, each given the row's item.
     */
    public interface DocListener {
        void onFriendClick(DocItem docItem);

        void onFriendCircleClick(DocItem docItem);
    }

}
