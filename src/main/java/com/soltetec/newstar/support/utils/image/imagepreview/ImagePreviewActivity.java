/*
 * Shows a list of images full screen in a pager, starting at a given page, with a long-press popup
 * for saving the current image. start() packs urls, pos and isSave into extras; onCreate reads
 * them back and hands the pager an adapter that inflates one PhotoView page per URL and loads it
 * with Glide. The popup dims the window while open and restores it on dismiss. A tap on the image
 * closes a showing popup before it closes the screen, and the save button asks for storage access
 * before downloading.
 */
package com.soltetec.newstar.support.utils.image.imagepreview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.silver.R;
import com.hyphenate.im.easeui.utils.DownloadImage;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

import app.referer.RefererGlideUrlFactory;
import app.util.StatusBarUtils;
import app.util2.PermissionChecker;

public class ImagePreviewActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private FrameLayout contentLayout;
    /**
     * Capacity is an eighth of the maximum heap in bytes, and sizeOf counts each bitmap's byte
     * size, so eviction goes by memory used rather than by entry count.
     */
    private LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private List<String> urls;
    /**
     * Read in onCreate with a default of true, so an Intent without the extra allows saving.
     */
    private Boolean isSave;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_preview);
        StatusBarUtils.setStatusBarTransparent(this, null);
        // The urls extra is a precondition, since the adapter constructor calls urls.size() on it.
        urls = getIntent().getStringArrayListExtra("urls");
        isSave = getIntent().getBooleanExtra("isSave", true);
        int pos = getIntent().getIntExtra("pos", 0);
        contentLayout = findViewById(R.id.fl_content);
        viewPager = findViewById(R.id.vp);
        viewPager.setAdapter(new ImagePreviewAdapter());
        // ViewPager clamps an out-of-range pos to the first or last page.
        viewPager.setCurrentItem(pos);
        findViewById(com.hyphenate.im.R.id.iv_close).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * With the save popup showing, a photo tap only dismisses it; with none showing, the screen
     * finishes.
     */
    private void dismissOrFinish() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            finish();
        }
    }

    /**
     * urls is cast to ArrayList, so a caller passing another List type gets a ClassCastException.
     * A Boolean isSave goes in as a Serializable extra, and a null one reads back through
     * getBooleanExtra as the default true.
     */
    public static void start(Context context, List<String> urls, int pos, Boolean isSave) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("urls", (ArrayList<String>) urls);
        intent.putExtra("pos", pos);
        intent.putExtra("isSave", isSave);
        context.startActivity(intent);
    }

    /**
     * views holds one page per position, pre-filled with nulls to the size of urls, so each page
     * is inflated at most once. destroyItem only detaches it and instantiateItem adds it back,
     * setting its listeners again and reloading its image each time.
     */
    private class ImagePreviewAdapter extends androidx.viewpager.widget.PagerAdapter {
        private List<View> views = new ArrayList<>();

        public ImagePreviewAdapter() {
            for (int i = 0; i < urls.size(); i++) {
                views.add(null);
            }
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views themselves, since instantiateItem returns the view it adds.
            return view == object;
        }

        @SuppressLint("CheckResult")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A cached view is reused; only a missing one is inflated. Either way it is added to the container.
            View view = views.get(position);
            if (view == null) {
                view = LayoutInflater.from(ImagePreviewActivity.this).inflate(R.layout.layout_pic, container, false);
                views.set(position, view);
            }
            container.addView(view);

            PhotoView iv = view.findViewById(R.id.photoview);
            iv.setOnViewTapListener((photoView, x, y) -> onPhotoViewTap(photoView, x, y));
            iv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismissOrFinish();
                }
            });
            String url = urls.get(position);
            // Returning false leaves the long press unconsumed; the popup opens only when isSave
            // is true.
            iv.setOnLongClickListener(v1 -> {
                if (isSave) {
                    showDownloadPopup(url, ImagePreviewActivity.this);
                }
                return false;
            });
            if (!TextUtils.isEmpty(url)) {
                // Any url starting with http, https included, is loaded through a referer-bearing
                // URL from RefererGlideUrlFactory. Other non-empty strings go to Glide unchanged,
                // and an empty url loads nothing.
                if (url.startsWith("http")) {
                    com.soltetec.newstar.module.GlideRequestManagers.getRequestManager(ImagePreviewActivity.this)
                            .load(RefererGlideUrlFactory.INSTANCE.createRefererUrl(urls.get(position)))
                            .placeholder(R.drawable.bg_preview_error)
                            .into(iv);
                } else {
                    com.soltetec.newstar.module.GlideRequestManagers.getRequestManager(ImagePreviewActivity.this)
                            .load(urls.get(position))
                            .placeholder(R.drawable.bg_preview_error)
                            .into(iv);
                }
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void onPhotoViewTap(View view, float x, float y) {
        ImagePreviewActivity.this.finish();
    }

    /**
     * 弹出框全屏后设置透明度到原来的水平
     *
     * @param lp
     */
    private void restoreWindowAlpha(WindowManager.LayoutParams lp) {
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    /**
     * 长按图片显示下载弹出框
     *
     * @param url
     * @param activity
     */
    private void showDownloadPopup(final String url, final Activity activity) {

        if (activity == null || activity.isFinishing()) {
            return;
        }

        //初始化弹出框布局
        View contentView = LayoutInflater.from(ImagePreviewActivity.this).inflate(R.layout.popupwindow_download_image,
                null);
        final TextView tvDownloadImage = contentView.findViewById(R.id.tv_download_image);
        final TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        // Each long press dismisses any showing popup, then creates a new one and replaces the field.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches are not taken by the popup, so they reach the pager, where a photo tap
        // dismisses it through dismissOrFinish.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.userWindow);
        // contentLayout only supplies the window; BOTTOM gravity with zero offsets puts the popup
        // at the bottom edge.
        popupWindow.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
        //显示出来的时候设置填充透明度
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        //退出时恢复原来的透明度
        popupWindow.setOnDismissListener(() -> restoreWindowAlpha(lp));
        tvCancel.setOnClickListener(this::onPopupCancelClick);
        //给保存图片的控件添加点击事件
        tvDownloadImage.setOnClickListener(v -> onDownloadClick(activity, url, v));
    }

    private void onPopupCancelClick(View v) {
        popupWindow.dismiss();
    }

    /**
     * The popup is dismissed at once, while the download waits for the permission callback;
     * returning null there satisfies the callback's Unit type.
     */
    private void onDownloadClick(Activity activity, String url, View v) {
        PermissionChecker.INSTANCE.requestStorageOrShowDialog(activity, () -> {
            //点击之后下载图片，并进行保存
            DownloadImage.donwloadImg(activity, url);
            return null;
        });
        popupWindow.dismiss();
    }
}
