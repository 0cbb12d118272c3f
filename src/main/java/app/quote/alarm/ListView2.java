/*
 * Generic list-screen contract: shows items of type T plus loading, empty, error, refreshing and
 * success states.
 */
package app.quote.alarm;

import mvp.BaseView;

import java.util.List;

public interface ListView2<T> extends BaseView {
    void showItems(List<T> items);

    void showLoading();

    void showEmpty();

    void showError();

    void hideLoading();

    void hideContent();

    void showRefreshing();

    void showSuccess(List<T> items);
}
