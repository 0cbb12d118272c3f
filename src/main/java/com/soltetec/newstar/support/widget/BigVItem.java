/*
 * A live-room list item that inflates its own layout and turns clicks on its inner root container
 * into one of four listener callbacks. The callback is chosen from the caller-set liveRoom: room
 * type TEXT or VIDEO crossed with type LIVE or RECORDED. Any other combination, a null liveRoom or
 * a missing listener produces no callback, but the click is still sent to analytics tracking.
 */
package com.soltetec.newstar.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.ggt.httpprovider.data.LiveRoom;
import com.sina.ggt.httpprovider.data.e.LiveRoomType;
import com.sina.ggt.httpprovider.data.e.LiveType;

/**
 * ViewItems of big v room.
 */
public class BigVItem extends FrameLayout {
    public FrameLayout fakeRootContainer;
    public LiveRoom liveRoom;

    public void setItemClick(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ItemClickListener itemClickListener;
    public interface ItemClickListener {
        /**直播文字视图点击*/
        void onLiveTextClick(LiveRoom  liveRoom);
        /**直播视频视图点击*/
        void onLiveVideoClick(LiveRoom  liveRoom);
        /**回放文字视图点击*/
        void onRecordedTextClick(LiveRoom  liveRoom);
        /**回放视频视图点击*/
        void onRecordedVideoClick(LiveRoom  liveRoom);

    }

    public BigVItem(Context context, AttributeSet attrs) {
        // Layout inflation uses this two-argument constructor, which forwards to the
        // three-argument one with defStyleAttr -1.
        this(context, attrs, -1);
    }

    public BigVItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching to this frame makes the inflated layout a child of the item, which is why
        // fake_root_container can be found just below.
        LayoutInflater.from(getContext()).inflate(R.layout.item_big_v_live, this, true);

        fakeRootContainer = findViewById(R.id.fake_root_container);

        // The branches read liveRoom at click time, so a room set after construction is used. For
        // example, VIDEO with RECORDED calls onRecordedVideoClick.
        fakeRootContainer.setOnClickListener(v -> {

            if(liveRoom!=null && liveRoom.liveRoomType==LiveRoomType.TEXT  && liveRoom.type==  LiveType.LIVE
                    && itemClickListener!=null){
                itemClickListener.onLiveTextClick(liveRoom);

            }else if(liveRoom!=null && liveRoom.liveRoomType==LiveRoomType.TEXT  && liveRoom.type==  LiveType.RECORDED
                    && itemClickListener!=null){
                itemClickListener.onRecordedTextClick(liveRoom);


            }else if(liveRoom!=null && liveRoom.liveRoomType==LiveRoomType.VIDEO  && liveRoom.type==  LiveType.LIVE
                    && itemClickListener!=null){
                itemClickListener.onLiveVideoClick(liveRoom);

            }else if(liveRoom!=null && liveRoom.liveRoomType==LiveRoomType.VIDEO  && liveRoom.type==  LiveType.RECORDED
                    && itemClickListener!=null){
                itemClickListener.onRecordedVideoClick(liveRoom);
            }
            // Runs for every click, including clicks that matched no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
