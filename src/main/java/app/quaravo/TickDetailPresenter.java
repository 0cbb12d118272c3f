/*
 * Feeds a tick-detail screen with live ticks for one contract. start registers with
 * ContractMessageCenter and subscribes the contract's TICK quotes, and stop removes the listener
 * and unsubscribes, so the two are meant to be called in pairs. Each TICK message for the current
 * contract is turned into TickDetailData rows through tickBuilder and handed to the view as one
 * batch.
 */
package app.quaravo;

import com.nortevio.quotation.ContractMessageCenter;
import com.nortevio.quotation.QuoteDataType;
import com.nortevio.quotation.QuoteRequest;
import com.google.common.collect.Lists;
import com.soltetec.newstar.module.contact.detail.tickdetail.data.TickDetailData;
import com.soltetec.newstar.module.contact.quotation.QuoteFacade;

import app.contract.model.ContractCodeData;

import contract.tradedate.ContractQuotePresenter;
import contract.tradedate.LastTradeDateModel;

import app.contract2.ContractListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.app.stock.protobuf.quote.TickOuterClass;

import contract.PriceSnapshot;

public class TickDetailPresenter extends ContractQuotePresenter<TickDetailView> implements ContractMessageCenter.MessageListener2 {
    /**
     * Created in onStopped and reused for every tick; each build also receives the contract's
     * static data.
     */
    public TickDetailData.Builder tickBuilder;

    public TickDetailPresenter(LastTradeDateModel model, TickDetailView view) {
        super(model, view);
    }

    @Override
    public void onContractMessage(QuoteRequest.Params params) {
        // Messages of other types, empty queues and ticks for another contract are ignored.
        if (params.type == QuoteDataType.TICK) {
            ConcurrentLinkedQueue<TickOuterClass.Tick> tickList = (ConcurrentLinkedQueue<TickOuterClass.Tick>) params.payload;
            if (!tickList.isEmpty() && isSameContract(params.key, params.name)) {
                List<TickDetailData> tickDetailDataList = new ArrayList<>();
                // Iterating the concurrent queue does not block producers; ticks added during the
                // loop may or may not be included.
                for (TickOuterClass.Tick tick : tickList) {
                    tickDetailDataList.add(tickBuilder
                            .withStaticData(contract.getStaticData())
                            .build(tick));
                }
                view.onTickListLoaded(tickDetailDataList);
            }
        }
    }

    @Override
    public void onContractStatistics(String exchange, String code, PriceSnapshot snapShot) {
    }

    @Override
    public void onStopped() {
        super.onStopped();
        // Re-applies the current contract through setContract and starts a fresh builder.
        setContract(contract);
        tickBuilder = new TickDetailData.Builder();
    }

    @Override
    public void stop() {
        super.stop();
        ContractMessageCenter.getInstance().removeListener(this);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.TICK, Service.SubType.SubOff, ContractListUtil.toExchangeList(Lists.newArrayList(contract)), null, 0L, 0L);
    }

    @Override
    public void start() {
        super.start();
        ContractMessageCenter.getInstance().addListener(this);

        QuoteFacade.getInstance().requestQuotes(QuoteDataType.TICK, Service.SubType.SubOn, ContractListUtil.toExchangeList(Lists.newArrayList(contract)), null, 0L, 0L);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only stores the field; unlike onStopped it does not go through setContract.
     */
    public void setStock(ContractCodeData contract) {
        this.contract = contract;
    }
}
