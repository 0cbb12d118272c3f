/*
 * A Glide target that draws each loaded bitmap as a circle in its ImageView. A placeholder that
 * wraps a bitmap is made circular too, and any other placeholder drawable is shown as it is.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public class BitmapImageTarget extends ImageViewTarget<Bitmap> {
    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setDrawable(Drawable placeholder) {
        if (placeholder instanceof BitmapDrawable) {
            setBitmap(((BitmapDrawable) placeholder).getBitmap());
        } else {
            view.setImageDrawable(placeholder);
        }
    }

    /**
     * Wraps the bitmap in a RoundedBitmapDrawable set to circular.
     */
    public final void setBitmap(Bitmap resource) {
        RoundedBitmapDrawable drawableFactory = RoundedBitmapDrawableFactory.create(view.getContext().getResources(), resource);
        drawableFactory.setCircular(true);
        view.setImageDrawable(drawableFactory);
    }

    @Override
    public void setResource(Bitmap resource) {
        setBitmap(resource);
    }
}
