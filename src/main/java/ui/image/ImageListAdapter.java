/*
 * Supplies rounded image views for a list of URLs to a ViewFactory consumer, and loads each URL
 * through Glide as a referer-wrapped request. A passed-in view is reused as it is and only its
 * image is reloaded. A new view is styled once with a corner radius, center crop, a gray
 * background and a fixed layout size.
 */
package ui.image;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.hyphenate.im.R;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.soltetec.newstar.module.GlideRequestManagers;

import app.pool.ViewFactory;
import app.referer.RefererGlideUrlFactory;
import app.util.DpUtil;

import com.bumptech.glide.request.RequestOptions;
import java.util.List;

public class ImageListAdapter implements ViewFactory<String> {

    public Context context;
    public List<String> urls;
    /**
     * Both values set the layout size of new views. When both are positive, they also cap the size
     * Glide decodes to; zero or a negative value in either one turns that cap off.
     */
    public int width, height;

    public ImageListAdapter(Context context, List<String> urls, int width, int height) {
        this.urls = urls;
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public View getView(int position, View reuse) {
        RoundedImageView imageView;
        if (reuse == null) {
            imageView = new RoundedImageView(context);
            imageView.setCornerRadius(DpUtil.dpToPx(4.0F));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(ContextCompat.getColor(context, R.color.block_gray));
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            // A reused view must be a RoundedImageView, or the cast fails. It keeps the styling it
            // was given when it was created.
            imageView = (RoundedImageView) reuse;
        }

        // With width 0, for example, Glide loads the image at its own size instead of applying the
        // override.
        if (width <= 0 || height <= 0) {
            GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(getItem(position)))
                    .into(imageView);
        } else {
            GlideRequestManagers.getRequestManager(context)
                    .load(RefererGlideUrlFactory.createRefererUrl(getItem(position)))
                    .apply(RequestOptions.overrideOf(width, height))
                    .into(imageView);
        }
        return imageView;
    }

    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
