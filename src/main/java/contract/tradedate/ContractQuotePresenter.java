/*
 * Keeps one contract and turns its quote feeds on and off through the QuoteFacade singleton.
 * setContract ignores null, so the last non-null contract stays in place, and isSameContract
 * compares the given market and instrument ids against it. subscribeQuotes first sends SubOff for
 * the contract's five feeds. It then makes one STATISTIC request over the tradable-exchange list,
 * and turns on STATISTIC, DYNA_DATA, INSTRUMENTSTATUS, MMP and TICK over the exchange list.
 */
package contract.tradedate;

import app.contract.model.ContractCodeData;
import app.contract2.ContractListUtil;

import com.nortevio.quotation.QuoteDataType;
import com.google.common.collect.Lists;
import com.soltetec.newstar.module.contact.quotation.QuoteFacade;

import java.util.List;

import mvp.presenter.PresenterBase;

import com.lorneza.app.stock.protobuf.quote.Service;

import mvp.BaseView;

import contract.ContractInfo;

public class ContractQuotePresenter<V extends BaseView> extends PresenterBase<LastTradeDateModel, V> {

    protected ContractCodeData contract;


    public ContractQuotePresenter(LastTradeDateModel model, V view) {
        super(model, view);
    }



    /**
     * 是否已经订阅过目标参数代表的合约
     * @param marketId   交易所编号
     * @param instrumentId 合约代码
     * @return 如果已经订阅过，返回true，否则返回false
     */
    public boolean isSameContract(String marketId, String instrumentId) {
        // Returns false when no contract has been set. Because String.equals(null) is false, null
        // arguments also give false rather than throwing.
        return contract != null
                && contract.getMarketId().equals(marketId)
                && contract.getInstrumentID().equals(instrumentId);
    }

    public void setContract(ContractCodeData contract) {
        // A null contract is ignored, so the previously set contract is still used by the
        // subscribe and unsubscribe calls.
        if (contract == null) {
            return;
        }
        this.contract = contract;
    }

    /**
     * 行情订阅
     */
    public void subscribeQuotes() {
        // The subscribe request reads the same contract field as this call. So the five feeds are
        // switched off for the current contract before they are switched on again.
        unsubscribeQuotes();
        List<ContractCodeData> toList = Lists.newArrayList(contract);
        List<ContractInfo> tradableList = ContractListUtil.toTradableExchangeList(toList);
        List<ContractInfo> exchangeList = ContractListUtil.toExchangeList(toList);
        // This is the only request that uses SubType.SubNone, the tradable-exchange list and
        // Long.MAX_VALUE as its last argument. unsubscribeQuotes sends no matching SubOff for it.
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubNone, tradableList, null, 0, Long.MAX_VALUE);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubOn, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.DYNA_DATA, Service.SubType.SubOn, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.INSTRUMENTSTATUS, Service.SubType.SubOn, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.MMP, Service.SubType.SubOn, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.TICK, Service.SubType.SubOn, exchangeList, null, 0, 0);

    }

    /**
     * 行情退订
     */
    public void unsubscribeQuotes() {
        // The five SubOff requests mirror the five SubOn requests in subscribeQuotes, type for
        // type, over the same exchange list.
        List<ContractCodeData> toList = Lists.newArrayList(contract);
        List<ContractInfo> exchangeList = ContractListUtil.toExchangeList(toList);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.STATISTIC, Service.SubType.SubOff, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.DYNA_DATA, Service.SubType.SubOff, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.INSTRUMENTSTATUS, Service.SubType.SubOff, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.MMP, Service.SubType.SubOff, exchangeList, null, 0, 0);
        QuoteFacade.getInstance().requestQuotes(QuoteDataType.TICK, Service.SubType.SubOff, exchangeList, null, 0, 0);
    }
}
