/*
 * Lays out one fixed-size square ImageView per ImageBean and fills it from the image's file with
 * Glide. Like the page adapter, it reads the list that refresh last passed, so a caller that
 * changes the chosen pictures hands the new list to refresh.
 */
package com.hyphenate.im.easeui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hyphenate.im.easeui.domain.ImageBean;

import java.io.File;
import java.util.ArrayList;

/**
 * Row of square thumbnails of the pictures chosen in the picture preview.
 */
public class PreviewThumbnailAdapter extends RecyclerView.Adapter<PreviewThumbnailAdapter.ViewHolder> {

    /**
     * Side of a thumbnail in dp, converted to pixels for the screen density in onCreateViewHolder.
     */
    private static final int SIZE_DP = 56;

    private final Context mContext;
    private ArrayList<ImageBean> mImageList;

    public PreviewThumbnailAdapter(Context context, ArrayList<ImageBean> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    /** Replaces the thumbnails (held by reference). */
    public void refresh(ArrayList<ImageBean> imageList) {
        // A null list is allowed and shows no thumbnails. notifyDataSetChanged rebinds every
        // thumbnail.
        this.mImageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rounds dp to the nearest pixel; e.g. at density 2.625, 56dp becomes 147px, and the side
        // margins are size/8, 18px each.
        int size = (int) (SIZE_DP * mContext.getResources().getDisplayMetrics().density + 0.5f);
        ImageView imageView = new ImageView(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.setMargins(size / 8, 0, size / 8, 0);
        imageView.setLayoutParams(lp);
        // CENTER_CROP fills the square, cutting off the longer side of a non-square picture.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageBean imageBean = mImageList.get(position);
        // Glide cancels any earlier load into the recycled ImageView, so a reused thumbnail shows
        // only its new picture.
        Glide.with(mContext).load(new File(imageBean.getPath())).into(holder.imageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;

        ViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
