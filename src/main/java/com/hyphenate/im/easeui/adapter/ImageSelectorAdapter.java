/*
 * RecyclerView adapter for a local image picker grid that loads each ImageBean's file path into a
 * thumbnail and keeps an ordered selection of at most nine images. Tapping the cell forwards the
 * bean and position to the click listener, while tapping the select icon toggles membership in the
 * selection and repaints that icon. Each add or remove reports the selection list and its size to
 * the select listener. The selection is separate from the displayed list, so it survives refresh.
 */
package com.hyphenate.im.easeui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ImageSelectorViewHolder> {

    /**
     * Upper limit on selected images enforced in checkedImage.
     */
    private static final int MAX_COUNT = 9;

    private LayoutInflater mInflater;

    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    private ArrayList<ImageBean> mImageList;

    /**
     * Membership is checked with contains and remove, so it relies on ImageBean equality; order is
     * the order of selection.
     */
    private ArrayList<ImageBean> mSelectImages = new ArrayList<>();

    private OnItemSelectListener mOnItemSelectListener;


    public ImageSelectorAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Toggles one image; when nine are already selected, tapping an unselected one does nothing
     * and no listener is called.
     */
    private void checkedImage(ImageSelectorViewHolder holder, ImageBean imageItem) {
        if (mSelectImages.contains(imageItem)) {
            unSelectImage(imageItem);
            setItemSelect(holder, false);
        } else {
            if (mSelectImages.size() < MAX_COUNT) {
                selectImage(imageItem);
                setItemSelect(holder, true);
            }
        }
    }

    private void selectImage(ImageBean imageItem) {
        mSelectImages.add(imageItem);
        if (mOnItemSelectListener != null) {
            // The listener gets this adapter's own list, not a copy, together with its size after
            // the change.
            mOnItemSelectListener.OnItemSelect(mSelectImages, mSelectImages.size());
        }
    }

    private void setItemSelect(ImageSelectorViewHolder holder, boolean isChecked) {
        if (isChecked) {
            holder.ivSelectIcon.setImageResource(R.drawable.icon_image_select);
        } else{
            holder.ivSelectIcon.setImageResource(R.drawable.icon_image_un_select);
        }
    }

    private void unSelectImage(ImageBean imageItem) {
        mSelectImages.remove(imageItem);
        if (mOnItemSelectListener != null) {
            mOnItemSelectListener.OnItemSelect(mSelectImages, mSelectImages.size());
        }
    }

    @Override
    public int getItemCount() {
        return mImageList == null ? 0 : mImageList.size();
    }

    /**
     * Returns the internal selection list itself, so changes made by the caller affect the
     * adapter's state.
     */
    public ArrayList<ImageBean> getSelectImages(){
        return mSelectImages;
    }

    /**
     * Replaces the displayed list; selected images are not cleared, even if they are no longer in
     * the new list.
     */
    public void refresh(ArrayList<ImageBean> imageList) {
        this.mImageList = imageList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mOnItemClickListener = l;
    }

    public void setOnItemSelectListener(OnItemSelectListener l){
        this.mOnItemSelectListener = l;
    }


    @Override
    public void onBindViewHolder(final ImageSelectorViewHolder holder, final int position) {
        if (mImageList == null) {
            return;
        }

        final ImageBean imageBean = mImageList.get(position);
        // Stores the current position in the bean on every bind.
        imageBean.setPosition(position);
        Glide.with(mContext).load(new File(imageBean.getPath())).into(holder.ivImage);
        // Holders are recycled, so the check icon is recomputed from the selection on each bind.
        boolean isSelected=mSelectImages.contains(imageBean);
        setItemSelect(holder, isSelected);

        // Listeners are replaced on each bind and capture this bind's bean and position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the real handler, and the
                // view-click tracking runs after it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(imageBean, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.ivSelectIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                checkedImage(holder, imageBean);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public ImageSelectorViewHolder onCreateViewHolder(ViewGroup p, int position) {
        // Inflated with a null parent, so the root's layout_* attributes in the item layout are
        // not applied.
        return new ImageSelectorViewHolder(mInflater.inflate(R.layout.adapter_image_item, null, false));
    }

    public class ImageSelectorViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivSelectIcon;

        public ImageView ivImage;

        public ImageSelectorViewHolder(View itemView) {
            super(itemView);

            ivSelectIcon = (ImageView) itemView.findViewById(R.id.iv_select);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);

        }


    }

    public interface OnItemClickListener {

        public void OnItemClick(ImageBean imageItem, int position);
    }

    public interface OnItemSelectListener{

        public void OnItemSelect(ArrayList<ImageBean> selectImages, int imageCount);
    }

}
