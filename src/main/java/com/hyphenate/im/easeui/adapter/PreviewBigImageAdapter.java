/*
 * RecyclerView adapter for a full-size image preview, binding one remote image URL per page into
 * an ImageView through Glide with a placeholder. A tap calls the click listener with no arguments,
 * and a long press gives the long-click listener that page's URL. Listeners can be set through the
 * setters or the public fields.
 */
package com.hyphenate.im.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.referer.RefererGlideUrlFactory;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 *大图预览
 *
 */
public class PreviewBigImageAdapter extends RecyclerView.Adapter<PreviewBigImageAdapter.VH> {

    /**
     * Kept by reference from the constructor; there is no refresh method, so the caller must
     * notify the adapter after changing the list.
     */
    private ArrayList<String> mImageList;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Public, so it can also be set directly; the setter does the same.
     */
    public OnItemClickListener mOnItemClickListener;


    public OnItemLongClickListener mOnItemLongClickListener;

    public PreviewBigImageAdapter(Context context, ArrayList<String> imageList) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mImageList = imageList;
    }


    @Override
    public int getItemCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener mOnItemClickListener) {
        this.mOnItemLongClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (mImageList == null) {
            return;
        }
        String imageUrl = mImageList.get(position);
        // The URL is wrapped by the factory before loading, and the placeholder shows until the
        // image arrives.
        Glide.with(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(imageUrl))
                .apply(new RequestOptions().placeholder(R.drawable.ease_default_image))
                .into(holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mOnItemClickListener != null) {
                    // The tap carries no position or URL, so the listener cannot tell which page
                    // was tapped.
                    mOnItemClickListener.OnItemClick();
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Listeners are replaced on each bind, and the lambda captures this bind's URL.
        holder.ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.OnItemLongClick(imageUrl);

                }
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning true marks the long press as handled, so releasing the finger does not
                // also fire the tap listener.
                return true;
            }
        });

    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the item layout's params apply
        // and RecyclerView attaches the view itself.
        return new VH(mInflater.inflate(R.layout.adapter_preview_big_image_item, parent, false));
    }

    public class VH extends RecyclerView.ViewHolder {

        private ImageView ivImage;

        public VH(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_preview_image);
        }
    }

    public interface OnItemClickListener {
        public void OnItemClick();
    }

    public interface OnItemLongClickListener {
        public void OnItemLongClick(String URL);
    }
}
