/*
 * Lets the user pick images from device storage in a four-column grid and returns them to the
 * caller. Images load asynchronously through ImageUtils and are posted to the UI thread into
 * mImages and the adapter. Adapter selection callbacks update mSelectImages and the send button
 * label. Tapping an image opens a preview with all images, the current selection and the tapped
 * position. Send returns the selection under "select_result"; an OK preview result with request
 * code 18 forwards the preview's selection under the same key, and a RESULT_CODE result re-reads
 * the selection from the adapter.
 */
package com.hyphenate.im.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.im.R;
import com.hyphenate.im.easeui.adapter.ImageSelectorAdapter;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.hyphenate.im.easeui.utils.ImageUtils;
import com.hyphenate.im.easeui.widget.EaseTitleBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class ImageSelectorActivity extends EaseBaseActivity {

    private EaseTitleBar titleBar;
    private RecyclerView mRvImage;
    private Button mBtnSend;
    /**
     * Replaced by the adapter's list on each selection callback, and sent as-is by the send
     * button.
     */
    public ArrayList<ImageBean> mSelectImages = new ArrayList<>();
    /**
     * A result code other than RESULT_OK; when a returning screen uses it, this activity re-reads
     * the selection from the adapter instead of finishing.
     */
    public static final int RESULT_CODE = 1001;

    private ImageSelectorAdapter mAdapter;
    /**
     * All loaded images, empty until the load callback runs.
     */
    public ArrayList<ImageBean> mImages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_selector);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        mRvImage = (RecyclerView) findViewById(R.id.ease_rl_image);
        mBtnSend = (Button) findViewById(R.id.btn_send);
        // Stays disabled until at least one image is selected.
        mBtnSend.setEnabled(false);

        titleBar.setTitle("所有图片");

        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        mAdapter = new ImageSelectorAdapter(this);
        mRvImage.setAdapter(mAdapter);
        // The load starts before the listeners are attached; because the result is posted to the
        // UI thread, the refresh runs only after onCreate returns.
        loadImageForSDCard();

        initListener();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initListener() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mAdapter.setOnItemSelectListener(new ImageSelectorAdapter.OnItemSelectListener() {
            @Override
            public void OnItemSelect(ArrayList<ImageBean> selectImages, int selectImageCount) {
                // Keeps the adapter's list reference rather than a copy.
                mSelectImages = selectImages;
                setSelectImageCount(selectImageCount);

            }
        });
        mAdapter.setOnItemClickListener(new ImageSelectorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(ImageBean imgBean, int position) {
                // Passes the full image list, the adapter's current selection, the tapped position
                // and a fixed 9; if the load has not finished, the image list is still empty.
                PreviewPictureActivity.openActivity(ImageSelectorActivity.this,
                        mImages, mAdapter.getSelectImages(), position, 9);
            }
        });

        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("select_result", mSelectImages);
                setResult(RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 从SDCard加载图片
     */
    private void loadImageForSDCard() {

        ImageUtils.loadImageForSDCard(this, new ImageUtils.DataCallback() {
            @Override
            public void onSuccess(final ArrayList<ImageBean> images) {
                // The load callback may arrive off the main thread, so the list and adapter are
                // updated through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mImages = images;
                        mAdapter.refresh(images);
                    }
                });
            }
        });
    }

    /**
     * The picked images come back to the fragment's onActivityResult under the "select_result" key
     * with the given request code.
     */
    public static void openActivity(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ImageSelectorActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * For example, 3 selected images enable the button with the label "发送(3)"; 0 disables it and
     * shows the plain label.
     */
    private void setSelectImageCount(int selectImageCount) {
        if (selectImageCount > 0) {
            mBtnSend.setEnabled(true);
            mBtnSend.setText("发送(" + selectImageCount + ")");
        } else {
            mBtnSend.setEnabled(false);
            mBtnSend.setText("发送");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                // With OK but no data, nothing happens and the screen stays open.
                if (data != null) {
                    ArrayList<ImageBean> selectImageList = data.getParcelableArrayListExtra("key_preview_select_image");
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("select_result", selectImageList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } else if (resultCode == RESULT_CODE) {
            mSelectImages = mAdapter.getSelectImages();
            mAdapter.notifyDataSetChanged();
            setSelectImageCount(mAdapter.getSelectImages().size());
        }
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key-down and lifecycle overrides only add tracing calls around the super calls.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onRestart() {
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
