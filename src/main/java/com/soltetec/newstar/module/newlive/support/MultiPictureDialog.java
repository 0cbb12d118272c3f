/*
 * Full-screen dialog that shows a list of picture URLs in a swipeable pager and lets the user
 * close it or save the visible picture. showPictures copies the URLs and start position, refreshes
 * the adapter if onCreate has already built it, then shows the dialog. On the first show, onCreate
 * binds the views, builds the adapter from the copied list and jumps to the stored position.
 * currentUrl and currentPosition follow the selected page and decide which load events move the
 * spinner. Saving goes to downloadHandler when one is set; otherwise it asks for storage
 * permission and saves through ImageSaver.
 */
package com.soltetec.newstar.module.newlive.support;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.im.R;
import com.nortevio.ngt.refreshlayout.LoadingView;
import com.soltetec.newstar.support.widget.ImageViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import gallery.ImageSaver;

import java.util.ArrayList;
import java.util.List;

import com.soltetec.newstar.provider.permission.PermissionRequester;

import app.util.ToastUtil;

public class MultiPictureDialog extends Dialog {

    @BindView(R.id.iv_close)
    public ImageView closeView;
    /**
     * Used to start the permission request; it is cast to Activity when no downloadHandler is set.
     */
    public final Context context;
    /**
     * URL of the page on screen; adapter load events for any other URL are ignored.
     */
    public String currentUrl;
    /**
     * Optional. When set, it takes over saving and receives the progress dialog to dismiss.
     */
    public DownloadHandler downloadHandler;

    @BindView(com.nortevio.silver.R.id.lv_loading)
    public LoadingView loadingView;
    public PicturePagerAdapter pagerAdapter;

    @BindView(com.nortevio.silver.R.id.iv_save)
    public ImageView saveVew;

    @BindView(com.nortevio.silver.R.id.vp_picture)
    public ImageViewPager viewPager;
    /**
     * The dialog's own copy of the URLs. showPictures refills it in place, so the page listener
     * always reads the latest list.
     */
    public List<String> pictureUrls = new ArrayList<>();
    public int currentPosition = 0;
    public final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public ProgressDialog progressDialog;

    public interface DownloadHandler {
        void startDownload(String str, ProgressDialog progressDialog);
    }

    /**
     * Uses a light full-screen theme; onCreate then makes the window background transparent.
     */
    public MultiPictureDialog(Context context) {
        super(context, android.R.style.Theme_Light);
        this.context = context;
    }

    public void showPictures(List<String> urls, int position) {
        // A null list, or a position at or past the end, returns before show, so the dialog stays
        // as it was. Example: with three URLs, position 3 returns early and position 2 selects the
        // last one.
        if (urls == null || position >= urls.size()) {
            return;
        }
        this.pictureUrls.clear();
        this.pictureUrls.addAll(urls);
        this.currentPosition = position;
        this.currentUrl = this.pictureUrls.get(position);
        // The adapter is null until onCreate builds it on the first show; onCreate then reads the
        // list and position set above.
        if (this.pagerAdapter != null) {
            // The adapter holds its own copy of the URLs, so it is given the new list.
            this.pagerAdapter.urls.clear();
            this.pagerAdapter.urls.addAll(this.pictureUrls);
            // Setting the adapter again makes the pager rebuild its pages for the new list before
            // it jumps to the position.
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.setCurrentItem(this.currentPosition);
        }
        show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView, and ButterKnife.bind needs
        // the content view already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(com.nortevio.silver.R.layout.dialog_picture_multi);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Made non-cancelable so it stays up until downloadHandler or a save callback dismisses
        // it.
        ProgressDialog progressDialog = new ProgressDialog(getContext());
        this.progressDialog = progressDialog;
        progressDialog.setCancelable(false);
        this.saveVew.setVisibility(View.VISIBLE);
        this.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MultiPictureDialog.this.onCloseClick(view);
            }
        });
        this.saveVew.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MultiPictureDialog.this.onSaveClick(view);
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Keeps currentUrl and currentPosition on the visible page, so the handler save and
            // the loading spinner act on the picture on screen.
            @Override
            public void onPageSelected(int position) {
                MultiPictureDialog multiPictureDialog = MultiPictureDialog.this;
                multiPictureDialog.currentUrl = multiPictureDialog.pictureUrls.get(position);
                MultiPictureDialog.this.currentPosition = position;
            }
        });
        // Built from the list that showPictures has already filled, so the first display uses
        // those URLs.
        this.pagerAdapter = new PicturePagerAdapter(getContext(), this.pictureUrls);
        this.pagerAdapter.setListener(new PicturePagerAdapter.PageLoadListener() {
            @Override
            public void onLoadEnd(String str) {
                // The pager also builds neighbouring pages, so their loads fire these callbacks;
                // only events for the current URL change the spinner.
                if (MultiPictureDialog.this.currentUrl.equals(str)) {
                    MultiPictureDialog.this.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadStart(String str) {
                if (MultiPictureDialog.this.currentUrl.equals(str)) {
                    MultiPictureDialog.this.loadingView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.viewPager.setAdapter(this.pagerAdapter);
        this.pagerAdapter.notifyDataSetChanged();
        this.viewPager.setCurrentItem(this.currentPosition);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSaveClick(View view) {
        // With a handler, the progress dialog is shown first, and the handler gets the current URL
        // together with that dialog.
        if (this.downloadHandler != null) {
            this.progressDialog.show();
            this.downloadHandler.startDownload(this.currentUrl, this.progressDialog);
        } else {
            Context context = this.context;
            if (context != null) {
                // Ask for storage access before saving the current picture locally
                new PermissionRequester((Activity) context).request(this.PERMISSIONS).subscribe(granted -> onPermissionResult(granted));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onPermissionResult(Boolean bool) {
        // A denied permission does nothing; no message is shown.
        if (bool) {
            savePicture();
        }
    }

    /**
     * Saves the picture at the pager's current item rather than at currentPosition. Both callbacks
     * show a toast and dismiss the progress dialog.
     */
    public final void savePicture() {
        ImageSaver.saveImage(this.pictureUrls.get(this.viewPager.getCurrentItem()), new ImageSaver.SaveCallback() {
            @Override
            public void onFailure() {
                ToastUtil.show(MultiPictureDialog.this.getContext(), MultiPictureDialog.this.getContext().getString(com.nortevio.silver.R.string.save_failed));
                MultiPictureDialog.this.progressDialog.dismiss();
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                ToastUtil.show(MultiPictureDialog.this.getContext(), MultiPictureDialog.this.getContext().getString(com.nortevio.silver.R.string.save_success));
                MultiPictureDialog.this.progressDialog.dismiss();
            }
        });
    }
}
