/*
 * Decodes a local image scaled to the given width and height off the main thread and shows it in a
 * photo view. onPreExecute sets the progress bar and view visibility on the UI thread, and
 * doInBackground decodes. onPostExecute then caches the result by path or substitutes the default
 * image.
 */
package com.hyphenate.im.easeui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.hyphenate.im.R;
import com.hyphenate.im.easeui.model.EaseImageCache;
import com.hyphenate.im.easeui.widget.photoview.EasePhotoView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EaseLoadLocalBigImgTask extends AsyncTask<Void, Void, Bitmap> {
    private String path;
    private EasePhotoView photoView;
    private ProgressBar pb;
    private Context context;
    private int width;
    private int height;


    public EaseLoadLocalBigImgTask(Context context,String path, EasePhotoView photoView, ProgressBar pb,
        int width, int height) {
        this.context = context;
        this.path = path;
        this.photoView = photoView;
        this.pb = pb;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Only a file with a non-zero rotation degree hides the view and shows the progress bar;
        // otherwise the current view stays visible while decoding.
        if (com.hyphenate.util.ImageUtils.readPictureDegree(path) != 0) {
            pb.setVisibility(View.VISIBLE);
            photoView.setVisibility(View.INVISIBLE);
        } else {
            pb.setVisibility(View.INVISIBLE);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Bitmap doInBackground(Void... pics) {
        return com.hyphenate.util.ImageUtils.decodeScaleImage(path, width, height);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        pb.setVisibility(View.INVISIBLE);
        photoView.setVisibility(View.VISIBLE);
        // Only real decodes are cached, so the default image is never stored under this path.
        if (bitmap != null) {
            EaseImageCache.getInstance().put(path, bitmap);
        } else {
            bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ease_default_image);
        }
        photoView.setImageBitmap(bitmap);
    }

}
