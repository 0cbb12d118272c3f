/*
 * Shows a swipeable full-screen gallery of chat images that starts on the tapped image. onCreate
 * collects remote URLs from the chat fragment's shared message list. Custom text messages whose
 * "type" attribute is "image" give their "url" attribute, and image messages give their body's
 * remote URL. The URLs fill a horizontal RecyclerView that snaps one page at a time. A tap on an
 * image closes the screen, and a long press opens a bottom popup that saves that image once write
 * permission is granted. onDestroy clears the URL list and calls the download helper's destroy.
 */
package com.hyphenate.im.easeui.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.im.R;
import com.hyphenate.im.arouter.AppRouterManager;
import com.hyphenate.im.easeui.adapter.PreviewBigImageAdapter;
import com.hyphenate.im.easeui.utils.DownloadImage;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * 下载显示大图
 */
@NBSInstrumented
public class EaseShowBigImageActivity extends EaseBaseActivity {
    private static final String TAG = "ShowBigImage";

    private ProgressDialog pd;
    private Bitmap bitmap;
    /**
     * Gallery URLs in the order of the shared message list, rebuilt in onCreate and cleared in
     * onDestroy.
     */
    public ArrayList<String> sImageUrlList = new ArrayList<>();
    private PreviewBigImageAdapter previewBigImageAdapter;
    private PopupWindow popupWindow;
    /**
     * Read only by onBackPressed to decide whether to report RESULT_OK.
     */
    private boolean isDownloaded;
    private String localFilePath;
    private int default_res = R.drawable.ease_default_image;
    private RecyclerView mRvBigImage;
    /**
     * Set to true when the save popup opens and set back to false 100 ms after it is dismissed.
     */
    private boolean isShowPopWindow = false;



    /**
     * Intent extra with the URL of the tapped image; onCreate reads it through getExtras(), so the
     * caller must supply an extras bundle.
     */
    public static final String KEY_IMAGE_URL = "key_image_url";

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        setContentView(R.layout.ease_activity_show_big_image);
        super.onCreate(savedInstanceState);
        String imageUrl = getIntent().getExtras().getString(KEY_IMAGE_URL);

        // Static list held by EaseChatFragment; the gallery order follows its order.
        List<EMMessage> sImageList = EaseChatFragment.sImageList;
        for (EMMessage emMessage : sImageList) {
            // A text message counts only when its custom "type" attribute is exactly "image";
            // other text messages are skipped.
            if(EMMessage.Type.TXT.equals(emMessage.getType())){
                String type = emMessage.getStringAttribute("type", null);
                if(type !=null && type.equals("image")){
                    String customRemoteUrl = emMessage.getStringAttribute("url", null);
                    sImageUrlList.add(customRemoteUrl);
                }
            }
            if(EMMessage.Type.IMAGE.equals(emMessage.getType())){
                String remoteUrl = ((EMImageMessageBody) emMessage.getBody()).getRemoteUrl();
                sImageUrlList.add(remoteUrl);
            }
        }

        // Makes sure the tapped URL is in the list so indexOf below never returns -1; for example,
        // list [a, b] with tapped c becomes [a, b, c] and the start index is 2.
        if(!sImageUrlList.contains(imageUrl)){
            sImageUrlList.add(imageUrl);
        }

        // If the URL appears more than once, indexOf picks its first occurrence.
        int index = sImageUrlList.indexOf(imageUrl);

        mRvBigImage = findViewById(R.id.rv_big_image);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvBigImage.setLayoutManager(linearLayoutManager);
        // Snapping makes each fling stop on exactly one full image.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRvBigImage);
        ProgressBar loadLocalPb =  findViewById(R.id.pb_load_local);

        previewBigImageAdapter = new PreviewBigImageAdapter(this, sImageUrlList);
        mRvBigImage.setAdapter(previewBigImageAdapter);
        // Jumps straight to the tapped image without animating through the ones before it.
        mRvBigImage.scrollToPosition(index);
        previewBigImageAdapter.setOnItemLongClickListener(new PreviewBigImageAdapter.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(String url) {
                // Each long press builds a new popup for the URL of the pressed item.
                saveImage(url);
            }
        });
        previewBigImageAdapter.setOnItemClickListener(new PreviewBigImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick() {
                finish();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Builds and shows a bottom popup with save and cancel actions for one URL, dims the window
     * behind it, and restores the dimming on dismiss.
     */
    private void saveImage(String imageUrl) {
        isShowPopWindow = true;
        View popupWindowView =
                LayoutInflater.from(EaseShowBigImageActivity.this).inflate(R.layout.popupwindow_download_image, null);
        TextView downloadImage = popupWindowView.findViewById(R.id.tv_download_image);
        TextView cancel = popupWindowView.findViewById(R.id.tv_cancel);

        // Replaces any earlier popup held in the field, so cancel and dismiss act on the most
        // recent one.
        popupWindow = new PopupWindow(popupWindowView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background goes with setOutsideTouchable so that a touch outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        //设置点击屏幕或者空白地方能够消失
        popupWindow.setOutsideTouchable(true);
        View rootView =
                LayoutInflater.from(EaseShowBigImageActivity.this).inflate(R.layout.ease_activity_show_big_image, null);
        // A freshly inflated copy of the activity layout is passed as the anchor for
        // showAtLocation.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        // 锁背景屏幕
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the whole activity window to half opacity while the popup is up; onDismiss sets it
        // back to 1.
        params.alpha = 0.5f;//设置屏幕透明度
        getWindow().setAttributes(params);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // The opacity is restored at once, but the flag is cleared only after 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowPopWindow = false;
                    }
                }, 100);
                params.alpha = 1;
                getWindow().setAttributes(params);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The download runs only inside the permission callback, and this handler does not
                // dismiss the popup.
                AppRouterManager.INSTANCE.requestWritePermission(EaseShowBigImageActivity.this, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        DownloadImage.donwloadImg(EaseShowBigImageActivity.this, imageUrl);
                        // Returning null meets the Unit return type from Java.
                        return null;
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    @SuppressLint("NewApi")
    private void downloadImage(String remoteUrl) {

    }

    @Override
    public void onBackPressed() {
        // The result is set only when isDownloaded is true; otherwise the activity finishes with
        // the default cancelled result.
        if (isDownloaded)
            setResult(RESULT_OK);
        finish();
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the back icon id finishes the screen; other ids go through the tracking calls
        // alone.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The URL list is cleared on destroy so the next onCreate rebuilds it from the shared
        // messages.
        if (sImageUrlList != null) {
            sImageUrlList.clear();
        }
        DownloadImage.destroy();
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
        // Each lifecycle override places the super call between the tracing begin and end calls.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }


    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();

    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
