/*
 * Pager adapter that builds one zoomable ImageView per URL. instantiateItem adds a full-size view
 * to the pager, then loads the URL through Glide as a referer URL with a placeholder. After either
 * success or failure it attaches a PhotoViewAttacher. The listener gets onLoadStart and onLoadEnd
 * for each page, keyed by URL. The item object is the view itself, which isViewFromObject and
 * destroyItem rely on.
 */
package com.soltetec.newstar.module.newlive.support;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import imagetarget.LoadTarget;

import uk.co.senab.photoview.PhotoViewAttacher;

import app.referer.RefererGlideUrlFactory;

import screen.ScreenUtils;

public class PicturePagerAdapter extends PagerAdapter {
    /**
     * Attacher of the page whose load finished last, which need not be the page on screen.
     */
    public PhotoViewAttacher currentView;
    public Context context;
    public PageLoadListener listener;
    /**
     * The adapter's own copy of the URLs; the dialog refills it and sets the adapter again to
     * change pages.
     */
    public List<String> urls = new ArrayList<>();

    public interface PageLoadListener {
        void onLoadEnd(String str);

        void onLoadStart(String str);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public PicturePagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.urls.clear();
        this.urls.addAll(list);
    }

    @Override
    public ImageView instantiateItem(ViewGroup container, int position) {
        // A position past the end loads an empty string rather than throwing.
        final String str = position > this.urls.size() - 1 ? "" : this.urls.get(position);
        ImageView imageView = new ImageView(this.context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView);
        if (this.listener != null) {
            this.listener.onLoadStart(str);
        }
        // Requested size: screen width, height at a 1.67 aspect ratio
        Glide.with(this.context).asDrawable().load(RefererGlideUrlFactory.INSTANCE.createRefererUrl(str)).apply(new RequestOptions().override(ScreenUtils.getScreenWidth(this.context), (int) ((ScreenUtils.getScreenWidth(this.context) + 0.1f) / 1.67)).placeholder(com.nortevio.silver.R.mipmap.bg_live_hall_hold).dontAnimate()).into(new LoadTarget<Drawable>(imageView) {
            @Override
            public void onLoadFailed(Drawable drawable) {
                // A failed load still attaches zoom and reports the end, so the dialog's spinner
                // is hidden either way.
                super.onLoadFailed(drawable);
                onImageReady();
            }

            @Override
            public void onResourceReady(Drawable drawable) {
                view.setImageDrawable(drawable);
                onImageReady();
            }

            public final void onImageReady() {
                PicturePagerAdapter.this.currentView = new PhotoViewAttacher(view);
                PicturePagerAdapter.this.currentView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (PicturePagerAdapter.this.listener != null) {
                    PicturePagerAdapter.this.listener.onLoadEnd(str);
                }
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returns the ImageView itself as the item.
        container.removeView((ImageView) object);
    }

    public void setListener(PageLoadListener pageLoadListener) {
        this.listener = pageLoadListener;
    }

    @Override
    public int getCount() {
        // The page count follows urls, so a refilled list takes effect once the adapter is set on
        // the pager again.
        return this.urls.size();
    }
}
