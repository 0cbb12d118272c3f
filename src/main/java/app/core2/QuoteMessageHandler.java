/*
 * Dispatches decoded quote-server protobuf responses to typed hook methods that subclasses
 * override. onReceiveMessage first filters each message through isShouldProcess. It then switches
 * on the message ID, parses the body into the matching Service response and converts it with
 * QuoteParser or QuoteConverter. It calls the hook and finally logs the converted value through
 * notifyListener. Responses with a non-OK result go to onErrorMessage, which reparses the body as
 * ResponseError and logs by error kind. The two mutable fields, expectedReqId and authorized, only
 * control filtering, and every hook is an empty default, so nothing happens beyond logging unless
 * a subclass overrides it.
 */
package app.core2;

import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Auth;
import com.lorneza.data.BasePrice;
import com.lorneza.data.Broker;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.data.Tick;
import com.lorneza.data.level2.EntrustDetail;
import com.lorneza.data.level2.EntrustPriceLevel;
import com.lorneza.data.level2.EntrustTotalInfo;
import com.lorneza.data.level2.EntrustTransInfo;
import com.lorneza.data.level2.EntrustTransInfoTop1;
import com.lorneza.data.level2.PriceLevelTenInfo;
import com.lorneza.data.level2.dealtickrel.DealTickRel;
import com.lorneza.data.level2.dealtickrel.FormDetailInfo;
import com.lorneza.socketprovider.QuoteParser;

import java.util.List;

import app.json.BodyDecoder;
import app.quote.convert.QuoteConverter;
import app.quote.net.Session;
import app.quote.net.SocketLogger;

/**
 * Extend this class and override the on* hooks; onReceiveMessage is final, so subclasses cannot
 * change the parse, hook, log order.
 */
public class QuoteMessageHandler implements MessageListener2 {

    /**
     * Read only by isShouldProcess: when true and filtering is on, every message not rejected by
     * the auth-order check passes whatever its request ID.
     */
    public boolean authorized;
    /**
     * Null turns request filtering off entirely; any non-null value makes isShouldProcess compare
     * it against each incoming head's request ID.
     */
    public Integer expectedReqId = null;

    /**
     * Despite the name this only logs. In raw-protobuf mode it returns without logging, otherwise
     * it hands data to logResponse. An Exception thrown while logging is caught and reported
     * through logError, so it cannot abort the dispatch that already ran the hook.
     */
    public <T> void notifyListener(Session session, T data) {
        if (SocketLogger.INSTANCE.isProtobufRaw()) {
            return;
        } else {
            try {
                SocketLogger.INSTANCE.logResponse(session, data);
            } catch (Exception e) {
                SocketLogger.INSTANCE.logError(e.getMessage());
            }
        }
    }

    /**
     * Passing null disables filtering in isShouldProcess, including the auth-order check.
     */
    public void setExpectedReqId(Integer expectedReqId) {
        this.expectedReqId = expectedReqId;
    }

    /**
     * Handles one message per call; IDs with no case below fall out of the switch with no default
     * and are dropped without any log. Any Throwable from parsing, conversion, a hook or logging
     * is caught at the end, so one bad message ends only its own handling.
     */
    @Override
    public final void onReceiveMessage(Session session, BaseProto.BaseMsg baseMsg) {
        try {
            // Taken before filtering; when session is null it is null, and every hook below then
            // receives a null stock.
            Stock stock = session != null ? session.getStock() : null;

            // Filtering runs before the switch, so rejected messages are neither parsed nor passed
            // to hooks or logResponse.
            if (!isShouldProcess(session, baseMsg)) {
                return;
            }

            switch (baseMsg.getHead().getMsgID()) {
                case Msg_Quotation_RspAuth:
                    Service.ResponseAuth rspAuth = Service.ResponseAuth.parseFrom(baseMsg.getBody().getMsgData());
                    // Success needs both an OK result and a tag of exactly rhAuth or l2; an OK
                    // result with any other tag takes the failure branch just like a non-OK
                    // result.
                    if (rspAuth.getResult() == Service.ServiceError.ErrServiceOK &&
                            ("rhAuth".equals(rspAuth.getTag()) || "l2".equals(rspAuth.getTag()))) {
                        // Both branches call onAuth before logging, so a hook exception skips the
                        // log and lands in the catch below.
                        Auth authData = QuoteParser.createAuth(Service.ServiceError.ErrServiceOK_VALUE);
                        onAuth(authData);
                        notifyListener(session, authData);
                    } else {
                        // The failure Auth is built from the literal 1 rather than from the
                        // server's result code, so the hook never sees which error occurred.
                        Auth authData = QuoteParser.createAuth(1);
                        onAuth(authData);
                        notifyListener(session, authData);
                    }

                    break;
                case Msg_Quotation_RspInstrumentList: {
                    Service.ResponseInstrumentList rspData = Service.ResponseInstrumentList.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        // A reply whose sub type is SubOff is dropped with no conversion, hook or
                        // log. Every subscription case below repeats this check; base price is the
                        // only case that skips it.
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            List<String> instruments = QuoteParser.convertInstrumentList(rspData);
                            onInstrumentList(stock, instruments);
                            notifyListener(session, instruments);
                        }
                    } else {
                        // Non-OK results hand the whole message to onErrorMessage, which reparses
                        // its body as ResponseError and logs by result kind.
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspInstrumentStatus: {
                    Service.ResponseInstStatus rspData = Service.ResponseInstStatus.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // The converter reduces the status response to a plain int, which is
                            // what onInstrumentStatus and the log receive.
                            int instrumentStatus = QuoteParser.convertInstrumentStatus(rspData);
                            onInstrumentStatus(stock, instrumentStatus);
                            notifyListener(session, instrumentStatus);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspStatic: {
                    Service.ResponseStatic rspData = Service.ResponseStatic.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            Stock.Static staticQuotation = QuoteParser.convertStatic(rspData);
                            onStatic(stock, staticQuotation);
                            notifyListener(session, staticQuotation);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspStatistics: {
                    Service.ResponseStatistics rspData = Service.ResponseStatistics.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            Stock.Statistics statistics = QuoteParser.convertStatistics(rspData);
                            onStatistics(stock, statistics);
                            notifyListener(session, statistics);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspDyna: {
                    Service.ResponseDyna rspData = Service.ResponseDyna.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Dyna conversion is the only QuoteParser call here that also takes
                            // the stock; the pre and post cases below parse the same ResponseDyna
                            // type but convert without it.
                            DynaQuotation dynaQuotation = QuoteParser.convertDyna(rspData, stock);
                            onDyna(stock, dynaQuotation);
                            notifyListener(session, dynaQuotation);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspDynaPre: {
                    // Same ResponseDyna message as the plain dyna case; only the message ID
                    // selects convertDynaPre and onDynaPre.
                    Service.ResponseDyna rspData = Service.ResponseDyna.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            DynaQuotation.PreData preData = QuoteParser.convertDynaPre(rspData);
                            onDynaPre(stock, preData);
                            notifyListener(session, preData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspDynaPost: {
                    // Again ResponseDyna; the ID selects convertDynaPost and onDynaPost.
                    Service.ResponseDyna rspData = Service.ResponseDyna.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            DynaQuotation.PostData postData = QuoteParser.convertDynaPost(rspData);
                            onDynaPost(stock, postData);
                            notifyListener(session, postData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspTick: {
                    Service.ResponseTick rspData = Service.ResponseTick.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Ticks arrive as a list, and an empty list still reaches onTick and
                            // the log.
                            List<Tick> tickList = QuoteParser.convertTicks(rspData);
                            onTick(stock, tickList);
                            notifyListener(session, tickList);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspMMP: {
                    Service.ResponseMmp rspData = Service.ResponseMmp.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            Mmp mmp = QuoteParser.convertMmp(rspData);
                            onMmp(stock, mmp);
                            notifyListener(session, mmp);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspLevel2: {
                    Service.ResponseLevel2 rspData = Service.ResponseLevel2.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Level-2 depth is converted into the same Mmp type as the MMP case,
                            // so the two are told apart only by which hook runs.
                            Mmp level = QuoteParser.convertLevel2(rspData);
                            onLevel2(stock, level);
                            notifyListener(session, level);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspBrokerRow: {
                    Service.ResponseBrokerRow rspData = Service.ResponseBrokerRow.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Broker rows are collapsed by the converter into one Broker object
                            // per response.
                            Broker brokerData = QuoteParser.convertBroker(rspData);
                            onBroker(stock, brokerData);
                            notifyListener(session, brokerData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspKline: {
                    Service.ResponseKline rspData = Service.ResponseKline.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // The period is not in the response, so it comes from the request
                            // stored on the session. If the session is null, or its request is not
                            // a RequestKline, onKline gets a null period.
                            Service.RequestKline request = null;
                            if (session != null && session.getRequest() != null && session.getRequest() instanceof Service.RequestKline) {
                                request = (Service.RequestKline) session.getRequest();
                            }
                            List<FdzqQuotation> klineData = QuoteParser.convertKline(rspData);
                            onKline(stock, request != null ? request.getPeriod() : null, klineData);
                            notifyListener(session, klineData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspMin: {
                    Service.ResponseMin rspData = Service.ResponseMin.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Min, MinPre and MinPost all parse ResponseMin and share convertMin;
                            // only the hook called differs, and the log output is identical in
                            // form.
                            List<FdzqQuotation> minData = QuoteParser.convertMin(rspData);
                            onMin(stock, minData);
                            notifyListener(session, minData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspMinPre: {
                    Service.ResponseMin rspData = Service.ResponseMin.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Same conversion as the plain min case, routed to onMinPre.
                            List<FdzqQuotation> minData = QuoteParser.convertMin(rspData);
                            onMinPre(stock, minData);
                            notifyListener(session, minData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspMinPost: {
                    Service.ResponseMin rspData = Service.ResponseMin.parseFrom(baseMsg.getBody().getMsgData());
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Same conversion again, routed to onMinPost.
                            List<FdzqQuotation> minData = QuoteParser.convertMin(rspData);
                            onMinPost(stock, minData);
                            notifyListener(session, minData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspBasePrice: {
                    Service.ResponseBasePrice rspData = Service.ResponseBasePrice.parseFrom(baseMsg.getBody().getMsgData());
                    // Unlike the subscription cases there is no SubOff check, so every OK
                    // base-price reply is converted and passed on.
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        BasePrice basePrice = QuoteParser.convertBasePrice(rspData);
                        // onBasePrice runs first without the stock, then onBasePriceUpdate with
                        // it, both with the same converted object.
                        onBasePrice(basePrice);
                        onBasePriceUpdate(stock, basePrice);
                        notifyListener(session, basePrice);
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspEntrustTotalInfo: {
                    // From this case on, the body goes through BodyDecoder.decode before parsing
                    // instead of reading msgData directly as the earlier cases do.
                    Service.ResponseEntrustTotalInfo rspData = Service.ResponseEntrustTotalInfo.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            EntrustTotalInfo entrustTotalInfo = QuoteParser.convertEntrustTotalInfo(rspData);
                            onEntrustTotalInfo(stock, entrustTotalInfo);
                            notifyListener(session, entrustTotalInfo);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspEntrustDetailList: {
                    Service.ResponseEntrustDetalList rspData = Service.ResponseEntrustDetalList.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // The detail list is converted whole; an empty list still reaches
                            // onEntrustDetail and the log.
                            List<EntrustDetail> entrustDetails = QuoteParser.convertEntrustDetails(rspData);
                            onEntrustDetail(stock, entrustDetails);
                            notifyListener(session, entrustDetails);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspDealTickRelList: {
                    Service.ResponseDealTickRel rspData = Service.ResponseDealTickRel.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            List<DealTickRel> dealTickRels = QuoteParser.convertDealTickRels(rspData);
                            onDealTickRel(stock, dealTickRels);
                            notifyListener(session, dealTickRels);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspFormDetailInfo: {
                    Service.ResponseFormDetailInfo rspData = Service.ResponseFormDetailInfo.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Form detail is converted to a single object rather than a list.
                            FormDetailInfo formDetailInfo = QuoteParser.convertFormDetailInfo(rspData);
                            onFormDetailInfo(stock, formDetailInfo);
                            notifyListener(session, formDetailInfo);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspDealTick: {
                    Service.ResponseDealTick rspData = Service.ResponseDealTick.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Deal ticks and the level-2 lists after them are converted by
                            // QuoteConverter from the response's repeated data field rather than
                            // by QuoteParser; deal ticks reuse the Tick type that onTick receives.
                            List<Tick> dealTickData = QuoteConverter.INSTANCE.convertDealTicks(rspData.getDealTickDataList());
                            onDealTick(stock, dealTickData);
                            notifyListener(session, dealTickData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspPriceLevelTenInfo: {
                    Service.ResponsePriceLevelTenInfo rspData = Service.ResponsePriceLevelTenInfo.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Price level ten info comes as a list taken from the repeated field.
                            List<PriceLevelTenInfo> priceLevelTenInfoData = QuoteConverter.INSTANCE.convertPriceLevelTenInfos(rspData.getPriceLevelTenInfoDataList());
                            onPriceLevelTen(stock, priceLevelTenInfoData);
                            notifyListener(session, priceLevelTenInfoData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspEntrustPriceLevel: {
                    Service.ResponseEntrustPriceLevel rspData = Service.ResponseEntrustPriceLevel.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Entrust price levels, converted element by element from the repeated
                            // field.
                            List<EntrustPriceLevel> entrustPriceLevelData = QuoteConverter.INSTANCE.convertEntrustPriceLevels(rspData.getEntrustPriceLevelDataList());
                            onEntrustPriceLevel(stock, entrustPriceLevelData);
                            notifyListener(session, entrustPriceLevelData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspEntrustTransInfo: {
                    Service.ResponseEntrustTransInfo rspData = Service.ResponseEntrustTransInfo.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // Entrust transaction info, passed as a list.
                            List<EntrustTransInfo> entrustTransInfoData = QuoteConverter.INSTANCE.convertEntrustTransInfos(rspData.getEntrustTransInfoDataList());
                            onEntrustTransInfo(stock, entrustTransInfoData);
                            notifyListener(session, entrustTransInfoData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
                case Msg_Quotation_RspEntrustTransInfoTop1: {
                    Service.ResponseEntrustTransInfoTop1 rspData = Service.ResponseEntrustTransInfoTop1.parseFrom(BodyDecoder.decode(baseMsg));
                    if (rspData.getResult() == Service.ServiceError.ErrServiceOK) {
                        if (rspData.getSub() != Service.SubType.SubOff) {
                            // The Top1 response exposes its data through the same
                            // getEntrustTransInfoDataList accessor name, but converts to
                            // EntrustTransInfoTop1.
                            List<EntrustTransInfoTop1> entrustTransInfoData = QuoteConverter.INSTANCE.convertEntrustTransInfoTop1s(rspData.getEntrustTransInfoDataList());
                            onEntrustTransInfoTop1(stock, entrustTransInfoData);
                            notifyListener(session, entrustTransInfoData);
                        }
                    } else {
                        onErrorMessage(session, baseMsg);
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            // The stack trace is printed and the failure is logged with the exception message;
            // nothing is rethrown to the caller.
            e.printStackTrace();
            SocketLogger.INSTANCE.logRequestFailure(session, "错误场景（onReceiveMessage）：" + e.getMessage());
        }
    }

    /**
     * No-op; expectedReqId and authorized keep their values across a disconnect.
     */
    @Override
    public void onDisconnected(Session session) {
    }

    /**
     * Called from the switch for non-OK results. It reparses the message body as ResponseError
     * whatever response it came from, and only the result field is used.
     */
    @Override
    public void onErrorMessage(Session session, BaseProto.BaseMsg baseMsg) {
        try {
            Service.ResponseError rspError = Service.ResponseError.parseFrom(baseMsg.getBody().getMsgData());
            // An OK result produces no log at all.
            if (rspError.getResult() == Service.ServiceError.ErrServiceOK) {
                return;
            }

            // A duplicate subscription and exceeding the subscription upper bound are the only
            // results logged as request failures.
            if (rspError.getResult() == Service.ServiceError.ErrServiceAlreadySubscribe) {
                SocketLogger.INSTANCE.logRequestFailure(session, "重复订阅：" + rspError.getResult().name());
            } else if (rspError.getResult() == Service.ServiceError.ErrServiceSubOnUpperBound) {
                SocketLogger.INSTANCE.logRequestFailure(session, "订阅总量超过上限：" + rspError.getResult().name());
            } else {
                // Every other result is logged only at info level; the label cites unsubscribe
                // callbacks as one such case.
                SocketLogger.INSTANCE.logInfo("其他（比如取消订阅回调等）：" + rspError.getResult().name());
            }
        } catch (Throwable e) {
            // Parse failures of the error body are caught and logged here, so onErrorMessage never
            // throws to the dispatch that called it.
            e.printStackTrace();
            SocketLogger.INSTANCE.logRequestFailure(session, "错误场景（onErrorMessage）：" + e.getMessage());
        }
    }

    /**
     * Receives either the OK-coded Auth or the one built from 1; it runs before the auth result is
     * logged.
     */
    public void onAuth(Auth auth) {
    }

    /**
     * Called only for OK, non-SubOff instrument-list replies; stock is null if the session was.
     */
    public void onInstrumentList(Stock stock, List<String> instruments) {
    }

    /**
     * Receives the int produced by convertInstrumentStatus.
     */
    public void onInstrumentStatus(Stock stock, int instrumentStatus) {
    }

    public void onStatic(Stock stock, Stock.Static staticQuotation) {
    }

    public void onStatistics(Stock stock, Stock.Statistics statistics) {
    }

    /**
     * The only hook whose data was converted with the stock as input.
     */
    public void onDyna(Stock stock, DynaQuotation dynaQuotation) {
    }

    public void onDynaPre(Stock stock, DynaQuotation.PreData preData) {
    }

    public void onDynaPost(Stock stock, DynaQuotation.PostData postData) {
    }

    public void onTick(Stock stock, List<Tick> tickList) {
    }

    public void onMmp(Stock stock, Mmp mmp) {
    }

    /**
     * Gets the same Mmp type as onMmp; the hook itself is what marks the data as level 2.
     */
    public void onLevel2(Stock stock, Mmp mmp) {
    }

    public void onBroker(Stock stock, Broker brokerData) {
    }

    /**
     * periodType is null whenever the session's stored request was not a RequestKline.
     */
    public void onKline(Stock stock, Service.PeriodType periodType, List<FdzqQuotation> klineData) {
    }

    public void onMin(Stock stock, List<FdzqQuotation> minData) {
    }

    public void onMinPre(Stock stock, List<FdzqQuotation> minData) {
    }

    public void onMinPost(Stock stock, List<FdzqQuotation> minData) {
    }

    /**
     * Always called immediately before onBasePriceUpdate for the same reply, and without SubOff
     * filtering.
     */
    public void onBasePrice(BasePrice basePrice) {
    }
    /**
     * Second of the two base-price hooks; stock may be null.
     */
    public void onBasePriceUpdate(Stock stock, BasePrice basePrice) {
    }

    public void onEntrustTotalInfo(Stock stock, EntrustTotalInfo totalInfo) {
    }

    public void onEntrustDetail(Stock stock, List<EntrustDetail> entrustDetails) {
    }

    public void onDealTickRel(Stock stock, List<DealTickRel> dealTickRels) {
    }

    public void onFormDetailInfo(Stock stock, FormDetailInfo formDetailInfo) {
    }

    /**
     * Receives Tick objects like onTick, but built by QuoteConverter from a BodyDecoder-decoded
     * body.
     */
    public void onDealTick(Stock stock, List<Tick> dealTickData) {
    }

    /**
     * Level-2 hooks from here down receive lists converted by QuoteConverter.
     */
    public void onPriceLevelTen(Stock stock, List<PriceLevelTenInfo> priceLevelTenInfoData) {
    }

    public void onEntrustPriceLevel(Stock stock, List<EntrustPriceLevel> entrustPriceLevelData) {
    }

    public void onEntrustTransInfo(Stock stock, List<EntrustTransInfo> entrustTransInfoData) {
    }

    /**
     * Receives the Top1 variant converted from the Top1 response.
     */
    public void onEntrustTransInfoTop1(Stock stock, List<EntrustTransInfoTop1> entrustTransInfoTop1Data) {
    }

    // Without an expected request id everything passes; otherwise an auth response is only accepted
    // for an auth request, and other messages need authorization or a matching request id.
    public boolean isShouldProcess(Session session, BaseProto.BaseMsg baseMsg) {
        // Null disables every check below, so the auth-order rule only applies once an expected ID
        // is set.
        if (expectedReqId == null) {
            return true;
        }

        // With filtering on, the session must be non-null with a request head. An auth response
        // arriving while the session's current request is not an auth request is rejected and
        // logged as a subscription arriving before authentication finished.
        if (session.getRequestHead().getMsgID() != MsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth && baseMsg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspAuth) {
            SocketLogger.INSTANCE.logRequestFailure(session, "错误场景（isShouldProcess）：订阅在鉴权请求完成之前");
            return false;
        } else {
            // Worked example: expectedReqId 7 and authorized false, so a reply with request ID 7
            // passes and one with 8 is dropped; once authorized is true, both pass.
            return authorized == true || (baseMsg != null && baseMsg.getHead().getReqID() == expectedReqId);
        }
    }
}
