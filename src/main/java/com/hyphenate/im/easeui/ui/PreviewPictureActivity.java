/*
 * Full-screen image preview with a numbered selection toggle, a count badge and a send button,
 * returning the chosen images to the calling screen. Callers use openActivity or buildIntent,
 * which park both image lists in static fields. onCreate then restores those fields from saved
 * state if there is any, wires the listeners and runs initData, which moves the lists into
 * instance fields and clears the statics. Every later action (paging, tapping the toggle, sending,
 * dragging) reads and changes the shared mSelectImages list, and changeSelect redraws the toggle
 * and send button from it.
 */
package com.hyphenate.im.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.im.R;
import com.hyphenate.im.easeui.adapter.PreviewPictureAdapter;
import com.hyphenate.im.easeui.adapter.PreviewThumbnailAdapter;
import com.hyphenate.im.easeui.domain.ImageBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.soltetec.newstar.base.widget.StatusBarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;

import app.util.DrawableFactory;
import app.util.StatusBarUtils;

/**
 * The NBS trace field and the lifecycle overrides at the end report screen timing to the NBS agent
 * around the normal superclass calls.
 */
@NBSInstrumented
public class PreviewPictureActivity extends EaseBaseActivity {
    private TextView tvSelect, tvSelectedCount;
    private ImageView ivBack;
    private static final String KEY_IMAGE_PATH = "key_image_path";
    private static final String KEY_SELECT_IMAGE_PATH = "key_select_image_path";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_MAX = "max";
    private static final String EXTRA_PREVIEW = "isPreview";

    /**
     * Handoff slots filled by openActivity or buildIntent or by restored state, and emptied by
     * initData; the lists travel through these statics, not as Intent extras.
     */
    private static ArrayList<ImageBean> tempSelectImages;
    private static ArrayList<ImageBean> tempImages;

    public NBSTraceUnit _nbs_trace;

    /**
     * Horizontal, page-snapping list of full-size images, backed by mImages.
     */
    private RecyclerView mRvImage;
    private ArrayList<ImageBean> mImages;
    private int mPosition;

    private LinearLayoutManager linearLayoutManager;
    private PreviewPictureAdapter mPictureAdapter;

    private RecyclerView mRvThumbnail;
    private PreviewThumbnailAdapter mThumbnailAdapter;

    private TextView mBtnSend;
    /**
     * Selection limit, replaced in initData by the "max" extra, which also defaults to 9.
     */
    private int mMaxCount = 9;
    private ArrayList<ImageBean> mSelectImages;
    /**
     * Request code for startActivityForResult; KEY_PREVIEW_SELECT_IMAGE is the result extra that
     * holds the selected list when Send is pressed.
     */
    public static final int REQUEST_CODE = 18;
    public static final String KEY_PREVIEW_SELECT_IMAGE = "key_preview_select_image";

    /**
     * The order matters: saved lists must be put into the statics before initData reads them, and
     * initListener must run before the scrollToPosition call in initData. The adapter is built
     * with mImages, which is still unset at that point; initData hands it the real list through
     * refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_picture);
        StatusBarUtils.setStatusBarTransparent(this);
        tvSelect = (TextView) findViewById(R.id.tv_select);
        tvSelectedCount = (TextView) findViewById(R.id.tv_count);
        ivBack = (ImageView) findViewById(R.id.left_image);
        mRvImage = findViewById(R.id.rv_image);
        mBtnSend = findViewById(R.id.btn_send);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvImage.setLayoutManager(linearLayoutManager);
        mPictureAdapter = new PreviewPictureAdapter(this, mImages);
        mRvImage.setAdapter(mPictureAdapter);


        PagerSnapHelper snap = new PagerSnapHelper();
        snap.attachToRecyclerView(mRvImage);

        StatusBarView statusBarView = findViewById(R.id.statusBar);
        statusBarView.setStatusColor(R.color.color_494B50);
        // After recreation the saved lists go back into the statics so initData picks them up the
        // same way as on a first launch.
        if (savedInstanceState != null) {
            tempImages = savedInstanceState.getParcelableArrayList(KEY_IMAGE_PATH);
            tempSelectImages = savedInstanceState.getParcelableArrayList(KEY_SELECT_IMAGE_PATH);
        }
        initListener();
        initData();
        setTextCount();
        NBSAppInstrumentation.activityCreateEndIns();
    }




    /**
     * Same setup as openActivity, but returns the Intent so the caller chooses how to start it.
     */
    public static Intent buildIntent(Activity mActivity, ArrayList<ImageBean> imageBeans,
                                     ArrayList<ImageBean> selectImages, int position, int max){
        tempImages = imageBeans;
        tempSelectImages = selectImages;
        Intent intent = new Intent(mActivity, PreviewPictureActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MAX, max);

        return intent;
    }


    /**
     * Back, including the toolbar arrow, ends with result code 1001 and an empty Intent, so the
     * caller gets no selection.
     */
    @Override
    public void onBackPressed() {
        setResult(1001, new Intent());
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_IMAGE_PATH, mImages);
        outState.putParcelableArrayList(KEY_SELECT_IMAGE_PATH, mSelectImages);
    }

    /**
     * Each static list is read once and then set to null, so a second launch cannot see the
     * previous caller's lists.
     */
    private void initData(){
        if (null == getIntent()) return;
        mImages = tempImages;
        tempImages = null;
        mSelectImages = tempSelectImages;
        tempSelectImages = null;
        mPosition = getIntent().getIntExtra(EXTRA_POSITION,0);
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX, 9);
        mPictureAdapter.refresh(mImages);
        mRvImage.scrollToPosition(mPosition);
        boolean canSend = false;
        // Only a non-empty list is looked up here, so an empty preview skips the toggle setup;
        // mPosition still has to be a valid index into mImages.
        if (mImages != null && mImages.size() > 0) {
            changeSelect(mImages.get(mPosition));
        }
        // mSelectImages must be non-null here, so callers have to pass a list, even an empty one.
        if (mSelectImages.size() > 0) {
            canSend = true;
        }
        mBtnSend.setEnabled(canSend);
    }

    /**
     * The badge is hidden when nothing is selected; with three images selected it shows "3" on the
     * brand background.
     */
    private void setTextCount() {
        ArrayList<ImageBean> selectImages = mSelectImages;

        if (selectImages != null) {
            int count = selectImages.size();
            tvSelectedCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            tvSelectedCount.setText(String.valueOf(count));
            tvSelectedCount.setBackground(DrawableFactory.createBrandDrawable(this, 11.0F));

        }
    }




    private void initListener(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // When a fling settles, the snapped page is the last visible item; its index is stored on
        // the bean and the toggle is redrawn for it.
        mRvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    int index = linearLayoutManager.findLastVisibleItemPosition();
                    mImages.get(index).setPosition(index);
                    changeSelect(mImages.get(index));
                }
            }
        });
        // Sends the live selection list back with RESULT_OK under KEY_PREVIEW_SELECT_IMAGE.
        mBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(KEY_PREVIEW_SELECT_IMAGE, mSelectImages);
                setResult(Activity.RESULT_OK, intent);
                finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                clickSelect();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * With PagerSnapHelper one page fills the view, so the first visible position is the image
     * being shown. An already selected image is removed, otherwise it is added unless the limit is
     * reached; with the limit at 9 and 9 selected, the tenth tap only shows a toast.
     */
    private void clickSelect() {
        int last = linearLayoutManager.findFirstVisibleItemPosition();
        ArrayList<ImageBean> images = mImages;
        // Skips the toggle when the list is missing or the position is out of range (for example
        // -1 when nothing is laid out), but the badge is still refreshed.
        if (images != null && images.size() > last) {
            ImageBean imageBean = images.get(last);
            boolean isSelect = isSelected(imageBean);
            if (isSelect) {
                remove(imageBean);
            } else {
                int maxCount = mMaxCount;
                if (mSelectImages.size() < maxCount) {
                    mSelectImages.add(imageBean);
                } else {
                    Toast.makeText(this, "最多只能选" + maxCount + "张", Toast.LENGTH_SHORT).show();
                }
            }
            changeSelect(imageBean);
        }
        setTextCount();
    }

    /**
     * Membership is decided by equal path strings, not by object identity, so a separate bean with
     * the same path counts as selected.
     */
    private boolean isSelected(ImageBean path) {
        boolean isSelect = false;
        for (int i = 0; i < mSelectImages.size(); i++) {
            if (mSelectImages.get(i).getPath().equals(path.getPath())) {
                isSelect = true;
                break;
            }
        }
        return isSelect;
    }

    /**
     * 删除选中图片
     *
     * @param path 要删除的图片
     */
    private void remove(ImageBean path) {
        // Removes only the first entry whose path matches; if no entry matches, nothing changes.
        if (mSelectImages == null) {
            return;
        }
        int index = -1;
        for (int i = 0; i < mSelectImages.size(); i++) {
            if (mSelectImages.get(i).getPath().equals(path.getPath())) {
                index = i;
                break;
            }
        }
        if (index > -1) {
            mSelectImages.remove(index);
        }
    }
    /**
     * A selected image shows its 1-based order in the selection: with selection [A, B, C], viewing
     * B gives index 1, so the label is "2". An unselected image shows the default icon and no
     * text.
     */
    private void changeSelect(final ImageBean path) {
        boolean isSelect = isSelected(path);
        if (isSelect) {
            tvSelect.setBackground(DrawableFactory.createBrandDrawable(this, 11.0F));
        } else {
            tvSelect.setBackground(ContextCompat.getDrawable(this, R.mipmap.picture_icon_def));
        }
        if (isSelect) {
            int pos = getPosition(path);
            if (pos >= 0) {
                tvSelect.setText(String.valueOf(pos + 1));
            }
        } else {
            tvSelect.setText("");
        }
        ArrayList<ImageBean> selectImages = mSelectImages;

        // The send button's colour and enabled state both follow whether anything is selected.
        mBtnSend.setTextColor(ContextCompat.getColor(this, selectImages.size() > 0 ? R.color.common_brand :R.color.color_BBBBBB ));

        if (selectImages.size() > 0) {
            mBtnSend.setEnabled(true);
        } else {
            mBtnSend.setEnabled(false);
        }
        // Clears the checked flag on every selected bean and then sets it on the viewed one, so at
        // most one selected bean is checked; the viewed bean is marked even if it is not selected.
        for (ImageBean imageBean : selectImages) {
            imageBean.setChecked(false);
        }
        path.setChecked(true);
    }

    /**
     * Returns the index of the first selected entry whose path matches, or -1 if none does.
     */
    private int getPosition(ImageBean path) {
        int pos = -1;
        ArrayList<ImageBean> selectImages = mSelectImages;
        for (int i = 0; i < selectImages.size(); i++) {
            if (selectImages.get(i).getPath().equals(path.getPath())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Stashes both lists in the statics and starts the screen for a result under REQUEST_CODE;
     * position picks the first page shown and max sets the selection limit.
     */
    public static void openActivity(Activity mActivity, ArrayList<ImageBean> imageBeans,ArrayList<ImageBean> selectedImageList, int position,int max) {

        tempImages = imageBeans;
        tempSelectImages = selectedImageList;
        Intent intent = new Intent(mActivity, PreviewPictureActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MAX,max);
        mActivity.startActivityForResult(intent,REQUEST_CODE);
    }

    /**
     * Reports the key to the NBS agent, then leaves the handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Drag callback that allows horizontal dragging and no swiping.
     */
    public ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //拖拽
            final int dragFlags = ItemTouchHelper.LEFT
                    | ItemTouchHelper.RIGHT;
            //侧滑删除
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // Moves the dragged entry of mSelectImages to the target index by swapping neighbours one
        // step at a time, so the other entries keep their order. From 0 to 2 on [A, B, C]:
        // swap(0,1) gives [B, A, C], then swap(1,2) gives [B, C, A].
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

            // Adapter positions are used directly as indexes into mSelectImages.
            int fromPosition = viewHolder.getAdapterPosition();

            //得到当拖拽的viewHolder的Position

            int toPosition = target.getAdapterPosition();

            //拿到当前拖拽到的item的viewHolder
            //这里对数据集合进行移位操作，避免显示错位
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mSelectImages, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mSelectImages, i, i - 1);
                }
            }
            return true;
        }

        // Swipe flags are zero, so this is never triggered.
        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

    });
}
