/*
 * Renders expert articles as list rows and opens an article's link in a share-capable web view
 * when a row is tapped. The base adapter calls convert for each row, which casts the item to
 * Article and passes it through bindArticle to fillItemViews, so every item in the data must be an
 * Article. The adapter registers itself as its own click listener, and getLastCreatedAt reads the
 * timestamp of the last loaded article.
 */
package com.nortevio.silver.expert.article;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.httpprovider.data.Article;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.soltetec.newstar.module.webview.data.Share;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.support.core.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ArticleAdapter extends BaseRefreshAdapter implements BaseQuickAdapter.OnItemClickListener {
    private Activity activity;

    public ArticleAdapter(Activity activity) {
        super(R.layout.item_article);
        // Registers the adapter as its own listener, so every row tap reaches onItemClick.
        setOnItemClickListener(this);
        this.activity = activity;
    }

    /**
     * Fills the title, cover, date and read count. The cover is scaled to the size from the
     * dimension resources and center-cropped, and the same placeholder image shows while loading
     * and on failure.
     */
    private void fillItemViews(BaseViewHolder helper, Article item) {
        TextView titleTextView = helper.getView(R.id.tv_title);
        titleTextView.setText(item.title);
        ImageView coverImageView = helper.getView(R.id.iv_cover);
        Resources resources = coverImageView.getContext().getResources();
        int imageWidth = resources.getDimensionPixelSize(R.dimen.article_cover_width);
        int imageHeight = resources.getDimensionPixelSize(R.dimen.article_cover_height);
        ImageLoader.with(coverImageView.getContext())
                .load(item.cover)
                .override(imageWidth, imageHeight)
                .centerCrop()
                .error(R.mipmap.image_place_holder)
                .placeholder(R.mipmap.image_place_holder)
                .into(coverImageView);
        TextView timeTextView = helper.getView(R.id.tv_time);
        // The month-day pattern drops the year and the time of day from createdAt.
        timeTextView.setText(DateUtils.format(item.createdAt, "MM-dd"));
        TextView readCountTextView = helper.getView(R.id.tv_read_count);
        readCountTextView.setText(resources.getString(R.string.article_read_time, item.readSum));
    }

    /**
     * Returns 0 while the adapter is in refresh mode or holds no data. Otherwise it returns the
     * createdAt of the last item, e.g. items created at 300, 200 and 100 give 100.
     */
    public long getLastCreatedAt() {
        long lastCreatedAt = 0;
        List<Article> articles;
        if (!isRefreshMode() && hasData()) {
            articles = getData();
            Article lastArticle = articles.get(articles.size() - 1);
            lastCreatedAt = lastArticle.createdAt;
        }
        return lastCreatedAt;
    }

    /**
     * Subclasses can override this to change how a row is bound; by default it only fills the
     * standard views.
     */
    protected void bindArticle(BaseViewHolder helper, Article item) {
        fillItemViews(helper, item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindArticle(helper, (Article) item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Article article = (Article) getItem(position);
        String url = article.link;
        // An empty or null description falls back to the app name string, so the share always has
        // text.
        String description = TextUtils.isEmpty(article.description) ? mContext.getResources().getString(R.string.app_name_string) : article.description;
        Share share = new Share(article.title, description, url);
        Intent intent = WebViewIntents.createShareIntent(activity, url, "详情", share);
        activity.startActivity(intent);

        // Sends the click event with fixed page and element labels and the article title.
        new SensorsEventBuilder("NativeAppClick").withPage("名家专区").withElement("点击名家文章列表").withProperty("newsTitle", article.title).track();
    }
}
