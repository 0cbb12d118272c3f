/*
 * Shows each ImageBean's file as a page that fills the RecyclerView, loading it from disk with
 * Glide. The adapter keeps the caller's list, so getItemCount and onBindViewHolder read whatever
 * list refresh last passed.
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
 * Full-size pages of the picture preview: one local image per page, fitted to the screen.
 */
public class PreviewPictureAdapter extends RecyclerView.Adapter<PreviewPictureAdapter.ViewHolder> {

    private final Context mContext;
    private ArrayList<ImageBean> mImageList;

    public PreviewPictureAdapter(Context context, ArrayList<ImageBean> imageList) {
        this.mContext = context;
        this.mImageList = imageList;
    }

    /** Replaces the pictures (held by reference). */
    public void refresh(ArrayList<ImageBean> imageList) {
        // A null list is allowed and shows no pages. notifyDataSetChanged rebinds every page.
        this.mImageList = imageList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Pages are built in code with MATCH_PARENT in both directions, so each fills the pager.
        // FIT_CENTER keeps the whole picture visible with its aspect ratio.
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ImageBean imageBean = mImageList.get(position);
        // Glide ties the load to mContext and cancels any earlier load into the recycled
        // ImageView, so a fast scroll does not put an old picture on a new page.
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
