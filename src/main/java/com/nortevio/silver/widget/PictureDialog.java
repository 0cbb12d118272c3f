/*
 * Shows one remote image full screen with pinch zoom, a close button and a save button. showImage
 * opens the dialog, loads the URL through ImageLoader at screen width, and attaches a
 * PhotoViewAttacher once a result or a failure arrives. Saving goes either to a caller-supplied
 * SaveAction or, after storage permissions are granted, to saveImage. saveImage downloads the file
 * into external storage, registers it with MediaStore and asks the media scanner to index it.
 * imageUrl and progressDialog are shared between the display and save paths.
 */
package com.nortevio.silver.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.logutil.Logger;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;
import com.nortevio.silver.provider.ImagePathProvider;
import com.nortevio.silver.support.widget.LoadingView;
import com.nortevio.silver.util.ProviderAuthorities;
import com.nortevio.support.core.utils.DisplayUtils;
import com.nortevio.support.core.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.UUID;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * A utility dialog for showing large picture
 */
public class PictureDialog extends Dialog {

    /**
     * Stored with spaces encoded as %20; the save path and the file extension both read this
     * value.
     */
    private String imageUrl = "";
    private ProgressDialog progressDialog;
    private final Context hostContext;
    private SaveAction saveAction;

    private uk.co.senab.photoview.PhotoViewAttacher photoAttacher;


    @BindView(R.id.tv_save) TextView saveVew;
    @BindView(R.id.iv_picture) ImageView pictureView;
    @BindView(R.id.iv_close) ImageView closeView;
    @BindView(R.id.lv_loading) LoadingView loadingView;

    public PictureDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Light);
        hostContext = context;
    }

    /**
     * The download runs through ImageLoader into an ImageSaveTask, whose callback handles the
     * result. The file name is a random UUID plus "preview" plus the extension taken from the URL,
     * so each save makes a new file. The Observable only moves the start of the load onto the main
     * thread, where onNext runs.
     */
    private void saveImage() {
        String parent = Environment.getExternalStorageDirectory() + File.separator + "sina_stock" + File.separator;
        File parentFile = new File(parent);
        parentFile.mkdirs();
        String imageName = UUID.randomUUID() + "preview" + getImageExtension();
        final File imageFile = new File(parentFile, imageName);
        final ImageSaveTask imageSaveTask = new ImageSaveTask(imageFile);
        imageSaveTask.setCallback(new ImageSaveTask.Callback() {
            @Override
            public void onSaveFailed() {
                ToastUtils.showToast(getContext(), getContext().getString(R.string.save_failed));
                progressDialog.dismiss();
            }

            @Override
            public void onSaveSuccess(File imageFile) {
                insertImageIntoGallery(imageFile.getAbsolutePath());
                ToastUtils.showToast(getContext(), getContext().getString(R.string.save_success));
                notifyMediaScanner(imageFile);
                progressDialog.dismiss();
            }
        });
        Observable.just((Object) null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        ImageLoader.with(getContext())
                                .asFile().load(imageUrl)
                                .into(imageSaveTask);
                    }
                });
    }

    private void notifyMediaScanner(File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = Uri.fromFile(file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        getContext().sendBroadcast(intent);
    }

    /**
     * Picks by substring, checking gif first. A URL like a.jpeg?w=1 gives ".jpg", and one with no
     * known extension falls back to ".png".
     */
    private String getImageExtension() {
        if (imageUrl.contains(".gif")) {
            return ".gif";
        } else if (imageUrl.contains(".jpg") || imageUrl.contains(".jpeg")) {
            return ".jpg";
        } else {
            return ".png";
        }
    }

    private void insertImageIntoGallery(String imagePath) {
        long dateTaken = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        // The MIME type follows the three extensions getImageExtension can produce, so a .png file
        // maps to image/png.
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, imagePath.endsWith(".gif") ? "image/gif"
                : imagePath.endsWith(".jpg") ? "image/jpeg" : "image/png");
        values.put(MediaStore.Images.ImageColumns.DATA, imagePath);
        getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public void showImage(@NonNull String imageUrl) {
        // show() comes first because onCreate runs on the first show and binds the views used
        // below; without it pictureView and loadingView would still be null.
        show();
        // The previous image is cleared only when the URL differs, so reopening the same picture
        // keeps it visible while it reloads.
        if (this.imageUrl == null || !this.imageUrl.equals(imageUrl)) {
            pictureView.setImageBitmap(null);
        }
        loadingView.setVisibility(View.VISIBLE);
        this.imageUrl = imageUrl.replaceAll(" ","%20");
        Logger.debugWithTag("PictureDialog", "--imageUrl:"+this.imageUrl);

        // The target size is the screen width by width / 1.67. A 1080-pixel screen gives (1080 +
        // 0.1) / 1.67 ≈ 646.8, truncated to 646.
        ImageLoader.with(getContext()).asDrawable()
                .load(this.imageUrl)
                     .override(DisplayUtils.getScreenWidth(getContext()), (int) ((DisplayUtils.getScreenWidth(getContext()) + 0.1f) / 1.67))
                .placeholder(R.mipmap.bg_default_placeholder_small)
                .dontAnimate()
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Drawable>(pictureView) {
                    @Override
                    public void onLoadFailed(Drawable drawable) {
                        super.onLoadFailed(drawable);
                        onComplete();
                    }

                    @Override
                    protected void setResource(Drawable resource) {
                        Logger.debugWithTag("PictureDialog", "--setResource");
                        view.setImageDrawable(resource);
                        onComplete();

                    }

                    // Runs on both success and failure, so the loading view is hidden either way.
                    // The previous attacher is cleaned up before a new one is bound to the view.
                    private void onComplete() {
                        Logger.debugWithTag("PictureDialog", "--onComplete");
                        if (photoAttacher != null) {
                            photoAttacher.cleanup();
                        }
                        photoAttacher = new uk.co.senab.photoview.PhotoViewAttacher(view);
                        photoAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        loadingView.setVisibility(View.GONE);

                    }
                });
    }

    final void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * When a SaveAction is set, it receives the URL and the already showing progress dialog and
     * takes over saving. Otherwise hostContext must be an Activity for the permission request.
     */
    final void onSaveClicked(View v) {
        if (saveAction != null) {
            progressDialog.show();
            saveAction.performSave(imageUrl, progressDialog);
        } else if (hostContext != null) {
            // save picture with default method
            new RxPermissions((Activity) hostContext)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        // If either permission is refused, the save ends with a failure toast.
                        if (!granted) {
                            ToastUtils.showToast(getContext(), getContext().getString(R.string.save_failed));
                            return;
                        }

                        saveImage();
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_picture);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        progressDialog = new ProgressDialog(getContext());
        // The user cannot cancel the progress dialog, so it stays up until a save callback
        // dismisses it.
        progressDialog.setCancelable(false);
        closeView.setOnClickListener(this::onCloseClicked);
        saveVew.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Lets callers replace the default save; performSave is called with the progress dialog
     * already showing.
     */
    public interface SaveAction {
        void performSave(String imageUrl, ProgressDialog progressDialog);
    }
}
