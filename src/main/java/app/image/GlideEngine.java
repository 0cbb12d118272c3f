/*
 * Adapts Glide to the picture picker's ImageEngine. Each load call builds a new Glide request for
 * the given context and puts the result into the ImageView. The pause and resume calls go to that
 * context's request manager. One instance, made when the class loads, is returned by
 * createGlideEngine.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * The image loader the picture picker (PictureSelector) draws previews, album covers and grid
 * thumbnails with, on Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Made once when the class loads; with the private constructor, createGlideEngine returns this
     * same object on every call.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // override(180, 180) with sizeMultiplier(0.5f) decodes the cover at about 90 by 90 pixels.
        // The bitmap is center-cropped first and then given corners of radius 8, so the rounding
        // applies to the cropped square.
        Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8)).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
