/*
 * Declares the Retrofit trade endpoints: portfolio and cash queries, order history, today's
 * orders, placing and cancelling orders, trade login and password changes, ID card checks and
 * account messages. Every call is a form-encoded POST, and most send fdToken. Several, such as
 * addOrder, cashIo, info and cancelrder, also send fdTradeToken. Every method except
 * portfolioSymbol emits a TradeResult, whose payload is a single model, a String, or a DataBean of
 * items. Requests run only when the returned RxJava 1 Observable is subscribed.
 */
package com.sina.ggt.httpprovider;

import com.sina.ggt.httpprovider.data.CashIn;
import com.sina.ggt.httpprovider.data.DataBean;
import com.sina.ggt.httpprovider.data.FundData;
import com.sina.ggt.httpprovider.data.Order;
import com.sina.ggt.httpprovider.data.Pending;
import com.sina.ggt.httpprovider.data.Portfolio;
import com.sina.ggt.httpprovider.data.SaxoMessage;
import com.sina.ggt.httpprovider.data.TradeAuth;
import com.sina.ggt.httpprovider.data.TradeOrderResult;
import com.sina.ggt.httpprovider.data.TradeResult;
import com.sina.ggt.httpprovider.data.TradeUser;
import com.sina.ggt.httpprovider.data.TradeVerifyCode;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Two details differ from the usual pattern. resetIBImageCode's path starts with a slash, so it
 * resolves from the host root instead of under the base URL's path. validateIDCard and validIdCard
 * post to the same path but name the token field fdToken and token respectively. Null form fields
 * are left out of the body, while int fields such as page_size, useZh and type are always sent.
 * addOrder sends price and qty as Strings, so their formatting is up to the caller.
 */
public interface TradeInfoApi {

    //获取资金和持仓信息
    @FormUrlEncoded
    @POST("trade/index/portfolio")
    Observable<TradeResult<Portfolio>> portfolio(@Field("fdToken") String fdToken, @Field("force") String force);

    //登录交易token
    @FormUrlEncoded
    @POST("trade/index/clientAuth")
    Observable<TradeResult<TradeAuth>> tradeLogin(@Field("fdToken") String fdToken, @Field("password") String password);

    //验证身份证号
    @FormUrlEncoded
    @POST("user/index/validateIDCard")
    Observable<TradeResult<String>> validateIDCard(@Field("fdToken") String fdToken, @Field("id_card") String id_card);

    //SaxoBank IB IG 重置短信发送
    @FormUrlEncoded
    @POST("/user/index/imageCode")
    Observable<TradeResult<TradeVerifyCode>> resetIBImageCode(@Field("useZh") int useZh, @Field("fdToken") String fdToken, @Field("type") int type);

    //SaxoBank IB IG 重置交易登录密码验证身份证号
    @FormUrlEncoded
    @POST("user/index/validateIDCard")
    Observable<TradeResult<String>> validIdCard(@Field("token") String token, @Field("id_card") String id_card);

    //设置交易密码
    @FormUrlEncoded
    @POST("trade/index/initialPwd")
    Observable<TradeResult<TradeAuth>> SetTradePwd(@Field("fdToken") String fdToken, @Field("password") String password);

    //重置密码
    @FormUrlEncoded
    @POST("trade/index/chgPwd")
    Observable<TradeResult<String>> modifyTradePassWord(@Field("fdToken") String fdToken, @Field("new_pwd") String pwd, @Field("old_pwd") String old_pwd);

    //获取历史委托
    @FormUrlEncoded
    @POST("trade/index/historyOrder")
    Observable<TradeResult<DataBean<Order>>> historyOrder(@Field("fdToken") String fdToken, @Field("from_trade_date") String from_trade_date, @Field("to_trade_date") String to_trade_date, @Field("category") String category, @Field("skip_order_id") String skip_order_id, @Field("page_size") int page_size);

    //查询某只股票是否有挂单
    @FormUrlEncoded
    @POST("trade/orders/hasPending")
    Observable<TradeResult<Pending>> hasPending(@Field("fdToken") String fdToken, @Field("exchange") String exchange, @Field("symbol") String symbol, @Field("asset_type") String asset_type);

    //账户信息
    @FormUrlEncoded
    @POST("user/index/info")
    Observable<TradeResult<TradeUser>> info(@Field("fdToken") String fdToken, @Field("fdTradeToken") String fdTradeToken);

    //查看订单详情
    @FormUrlEncoded
    @POST("trade/index/orderDetail")
    Observable<TradeResult<Order>> orderDetail(@Field("fdToken") String fdToken, @Field("order_no") String token);

    //资金流水
    @FormUrlEncoded
    @POST("trade/index/cashIo")
    Observable<TradeResult<DataBean<FundData>>> cashIo(@Field("fdToken") String fdToken, @Field("fdTradeToken") String fdTradeToken, @Field("from_trade_date") String from_trade_date, @Field("type") String type);

    //获取当日委托
    @FormUrlEncoded
    @POST("trade/index/todayOrder")
    Observable<TradeResult<DataBean<Order>>> todayOrder(@Field("fdToken") String fdToken, @Field("category") String category);

    //取消委托
    @FormUrlEncoded
    @POST("trade/index/orderActionCancel")
    Observable<TradeResult<String>> cancelrder(@Field("fdToken") String fdToken, @Field("fdTradeToken") String fdTradeToken, @Field("order_no") String orderNo);

    //添加订单
    @FormUrlEncoded
    @POST("trade/index/orderActionAdd")
    Observable<TradeResult<TradeOrderResult>> addOrder(@Field("fdToken") String fdToken, @Field("token") String token, @Field("fdTradeToken") String fdTradeToken, @Field("exchange") String exchange, @Field("bs_flag") String bs_flag, @Field("symbol") String symbol, @Field("order_type") String order_type, @Field("price") String price, @Field("qty") String qty, @Field("asset_type") String asset_type);

    //查询现金信息
    @FormUrlEncoded
    @POST("trade/cash/info")
    Observable<TradeResult<DataBean<CashIn>>> cashInfo(@Field("fdToken") String fdToken);

    //SaxoBank重置交易登录密码
    @FormUrlEncoded
    @POST("saxo/passwordreset")
    Observable<TradeResult<String>> resetPassword(@Field("fdToken") String fdToken);

    //SaxoBank查询消息列表
    @FormUrlEncoded
    @POST("message/lists")
    Observable<TradeResult<DataBean<SaxoMessage>>> getSaxoMessageList(@Field("fdToken") String fdToken);

    //SaxoBank消息已读
    @FormUrlEncoded
    @POST("message/read")
    Observable<TradeResult<String>> readSaxoMessageList(@Field("fdToken") String fdToken, @Field("message_ids") String messages);

    //SaxoBank 开户单个标的是否持仓
    @FormUrlEncoded
    @POST("trade/index/portfolioSymbol")
    Observable<String> portfolioSymbol(@Field("fdToken") String fdToken, @Field("tradeToken") String tradeToken, @Field("symbol") String symbol, @Field("exchange") String exchange);
}
