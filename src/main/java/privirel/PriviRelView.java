/*
 * A view contract that a presenter drives: it supplies the loading, list and content views, shows
 * titled tips, refreshes the list and reacts to a starred stock.
 */
package privirel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sina.ggt.httpprovider.data.quote.select.StarStock;

import mvp.BaseView;

public interface PriviRelView extends BaseView {
    View getLoadingView();

    RecyclerView getRecyclerView();

    View getContentView();

    void showTips(String title, String text);

    void refreshList();

    void onStockStarred(StarStock priviRel);
}
