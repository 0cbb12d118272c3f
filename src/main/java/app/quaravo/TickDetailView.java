/*
 * Screen contract that receives each batch of converted tick rows from the presenter.
 */
package app.quaravo;

import com.soltetec.newstar.module.contact.detail.tickdetail.data.TickDetailData;

import java.util.List;

import mvp.BaseView;

public interface TickDetailView extends BaseView {
    void onTickListLoaded(List<TickDetailData> tickData);
}
