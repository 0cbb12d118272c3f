/*
 * Declares, as a Retrofit service interface, the HTTP endpoints a trading app calls for sign-up
 * and login, account opening, cash movements, orders, positions, IPOs, quotes, news, videos, price
 * alerts and customer chat. At runtime Retrofit turns each abstract method into one request.
 * Annotations give the verb, the path and how each argument is encoded: a form-urlencoded POST, a
 * multipart POST carrying a file, or a GET with query parameters. Every method returns an RxJava 1
 * Observable of String holding the raw response body, so callers parse it. The interface keeps no
 * state and imposes no order of calls.
 */
package com.lorneza.trade.core.api;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiService {

    /**
     * 方案2:用户登录
     */
    @POST("/user/login")
    @FormUrlEncoded
    Observable<String> login(@Field("region") String region, @Field("mobile") String account, @Field("password") String password, @Field("image_code") String code);

    /**
     * 手机号码或邮箱是否存在
     */
    @POST("/user/index/exist")
    @FormUrlEncoded
    Observable<String> exist(@Field("mobile") String mobile);

    /**
     * 注册接口
     */
    @POST("/user/register/app")
    @FormUrlEncoded
    Observable<String> register(@Field("mobile") String mobile, @Field("region") String region, @Field("password") String password);

    /**
     * 生成(校验)图片验证码
     */
    @POST("/user/register/imageCode")
    @FormUrlEncoded
    Observable<String> imageCode(@Field("useZh") int useZh);

    /**
     * 校验图片验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/register/verify")
    @FormUrlEncoded
    Observable<String> registerVerify(@Field("mobile") String mobile, @Field("region") String region, @Field("image_code") String code);

    /**
     * 校验短信验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/register/verifySms")
    @FormUrlEncoded
    Observable<String> verifySms(@Field("mobile") String mobile, @Field("region") String region, @Field("captcha") String code);

    /**
     * 上传人脸识别结果
     *
     * @param token
     * @param delta
     * @param file
     */
    @POST("OpenAccount/verify_face")
    @Multipart
    Observable<String> uploadLiveResult(@Part("token") RequestBody token, @Part("delta") RequestBody delta, @Part MultipartBody.Part file);

    /**
     * 身份证文件、或手持身份证文件MD5校验
     *
     * @param token
     */
    @POST("/user/index/validateIDCard")
    @FormUrlEncoded
    Observable<String> validateIDCard(@Field("token") String token, @Field("id_card") String idCard);

    /**
     * 香港身份证文件、或手持身份证文件MD5校验
     *
     * @param token
     */
    @POST("/user/index/validateIDCard")
    @FormUrlEncoded
    Observable<String> validateIDCardHK(@Field("token") String token, @Field("id_card") String idCard, @Field("random_code") String randomCode);

    /**
     * 自动创建交易账号
     *
     * @param token
     */
    @POST("/OpenAccount/loginCreate")
    @FormUrlEncoded
    Observable<String> createTradeAccount(@Field("token") String token,
                                   @Field("source") String source,
                                   @Field("broker") String broker,
                                   @Field("type[]") String[] type,
                                   @Field("version") String version);

    /**
     * 获取开户信息
     *
     * @param token
     */
    @POST("OpenAccount/info")
    @FormUrlEncoded
    Observable<String> getOpenAccountSingleStep(@Query("module") String module, @Field("token") String token);

    @POST("OpenAccount/info?module=signature")
    @FormUrlEncoded
    Observable<String> getSignatureImg(@Field("token") String token);

    /**
     * 获取开户状态
     *
     * @param token
     */
    @POST("OpenAccount/status")
    @FormUrlEncoded
    Observable<String> getOpenAccountStatus(@Field("token") String token);

    /**
     * 手持证件验证通过,识别
     *
     * @param token
     */
    @POST("/OpenAccount/idcard_info")
    @FormUrlEncoded
    Observable<String> getOpenAccountIdcardInfo(@Field("token") String token);

    /**
     * 验证通过的手持证件和证件照片（正反面）
     *
     * @param token
     * @param file
     */
    @Multipart
    @POST("OpenAccount/upload_idcard")
    Observable<String> uploadIdCard(@Part("token") RequestBody token, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    /**
     * 修改证件信息
     *
     * @param token
     * @param map
     */
    @FormUrlEncoded
    @POST("OpenAccount/edit_idcard_info")
    Observable<String> finishCardVerify(@Field("token") String token, @FieldMap Map<String, String> map);

    /**
     * 提交用户录像.
     *
     * @param token
     * @param file
     */
    @Multipart
    @POST("/OpenAccount/upload_video")
    Observable<String> uploadVideo(@Part("token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * 基本信息
     *
     * @param token
     */
    @POST("/OpenAccount/finish_userinfo")
    @FormUrlEncoded
    Observable<String> commitUserInfo(@Field("token") String token,
                               @Field("last_name") String last_name,
                               @Field("first_name") String first_name,
                               @Field("residence_address_options") String residence_address_options,
                               @Field("residence_address") String residence_address,
                               @Field("residency_options") String residency_options,
                               @Field("other_residency") String other_residency,
                               @Field("education_level") String education_level,
                               @Field("marriage_status") String marriage_status,
                               @Field("email") String email,
                               @Field("contact_address_options") String contact_address_options,
                               @Field("contact_address") String contact_address,
                               @Field("service_start_time") String service_start_time,
                               @Field("service_end_time") String service_end_time);


    /**
     * 就业信息
     *
     * @param params
     */
    @POST("/OpenAccount/finish_work")
    @FormUrlEncoded
    Observable<String> commitWorkStatus(@FieldMap Map<String, String> params);

    /**
     * 财务信息
     *
     * @param params
     */
    @POST("OpenAccount/finish_finance")
    @FormUrlEncoded
    Observable<String> finishFinance(@FieldMap Map<String, String> params);

    /**
     * 投资经验/目标与需求
     *
     * @param params
     */
    @POST("OpenAccount/finish_experience")
    @FormUrlEncoded
    Observable<String> submitExperience(@FieldMap Map<String, String> params);

    /**
     * 风险
     *
     * @param params
     */
    @POST("OpenAccount/finish_risk")
    @FormUrlEncoded
    Observable<String> finishRiskStep(@FieldMap Map<String, String> params);

    /**
     * 获取潜在的见证人信息
     *
     * @param token
     * @param broker
     */
    @POST("/OpenAccount/witness_info")
    @FormUrlEncoded
    Observable<String> getWitnessInfo(@Field("token") String token, @Field("broker") String broker);

    /**
     * 完成证件步骤
     *
     * @param token
     */
    @POST("OpenAccount/finish_idcard")
    @FormUrlEncoded
    Observable<String> finishIDCard(@Field("token") String token);

    /**
     * 获取地区信息
     *
     * @param token
     */
    @POST("/app/area/query")
    @FormUrlEncoded
    Observable<String> getAreaStatus(@Field("token") String token);

    /**
     * 获取见证短信验证码
     *
     * @param token
     * @param broker
     * @param image_code
     */
    @POST("/OpenAccount/witness_sms")
    @FormUrlEncoded
    Observable<String> getWitnessSms(@Field("token") String token, @Field("broker") String broker, @Field("image_code") String image_code);

    /**
     * 电子签名
     *
     * @param token
     * @param file
     */
    @Multipart
    @POST("OpenAccount/upload_signature")
    Observable<String> signatureUpload(@Part("token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * 完成电子签名
     *
     * @param token
     */
    @POST("OpenAccount/finish_signature")
    @FormUrlEncoded
    Observable<String> finishSignature(@Field("token") String token);

    /**
     * 创建账户
     *
     * @param token
     */
    @POST("/user/register/openAccount")
    @FormUrlEncoded
    Observable<String> openAccount(@Field("token") String token);

    /**
     * 账户升级
     *
     * @param token
     */
    @POST("/app/account_upgrade")
    @FormUrlEncoded
    Observable<String> accountUpgrade(@Field("token") String token);

    /**
     * 获取子银行列表
     *
     * @param token
     */
    @POST("/v1/OpenAccount/get_bank_subset")
    @FormUrlEncoded
    Observable<String> getSubsetBank(@Field("token") String token);

    /**
     * 获取开户地址
     *
     * @param token
     *
     */
    @POST("/v1/OpenAccount/get_open_url")
    @FormUrlEncoded
    Observable<String> h5OpenAccount(@Field("token") String token);

    /**
     * 获取沪港通开户信息
     *
     * @param token
     * @return 开户地址
     */
    @POST("/App/AccountUpgrade/hsgt")
    @FormUrlEncoded
    Observable<String> accountHSGTUpgrade(@Field("token") String token);

    /**
     * 获取开户账户列表
     *
     * @param token
     */
    @POST("/v1/OpenAccount/get_account_list")
    @FormUrlEncoded
    Observable<String> openAccountList(@Field("token") String token);

    /**
     * 设置交易密码
     *
     * @param token
     * @param psd
     */
    @POST("/trade/index/initialPwd")
    @FormUrlEncoded
    Observable<String> SetTradePwd(@Field("token") String token, @Field("password") String psd);

    /**
     * 修改交易密码
     *
     * @param token
     */
    @POST("/trade/index/chgPwd")
    @FormUrlEncoded
    Observable<String> changeTradePwd(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("old_pwd") String oldPwd, @Field("new_pwd") String newPwd);

    /**
     * 登录交易密码
     *
     * @param token
     * @param password
     */
    @POST("/trade/index/clientAuth")
    @FormUrlEncoded
    Observable<String> tradeLogin(@Field("token") String token, @Field("password") String password);

    /**
     * 设备注册
     *
     * @param userId
     * @param registrationId
     */
    @POST("/trade/index/resetPwd")
    @FormUrlEncoded
    Observable<String> deviceRegister(@Field("userId") String userId, @Field("registrationId") String registrationId);

    /**
     * 重置交易密码
     *
     * @param token
     */
    @POST("/trade/index/resetPwd")
    @FormUrlEncoded
    Observable<String> tradeResetPwd(@Field("token") String token);

    /**
     * 交易登录
     *
     * @param token
     * @param code
     * @param from
     */
    @POST("/trade/index/client2ndAuth")
    @FormUrlEncoded
    Observable<String> client2ndAuth(@Field("token") String token, @Field("sms_code") String code, @Field("random_code") String from);

    /**
     * 存入资金
     *
     * @param token
     * @param tradeToken
     * @param ccy
     * @param amount
     * @param mode
     * @param bank_name
     * @param bank_no
     * @param cash_time
     * @param image_id
     * @param remark
     */
    @POST("/trade/index/cashIn")
    @FormUrlEncoded
    Observable<String> cashIn(@Field("token") String token,
                       @Field("tradeToken") String tradeToken,
                       @Field("ccy") String ccy,
                       @Field("amount") String amount,
                       @Field("mode") String mode,
                       @Field("bank_name") String bank_name,
                       @Field("bank_no") String bank_no,
                       @Field("cash_time") String cash_time,
                       @Field("image_id") String image_id,
                       @Field("remark") String remark,
                       @Field("accept_bank") String accept_bank,
                       @Field("is_subset_bank") String is_subset_bank);

    /**
     * 取款
     *
     * @param token
     * @param ccy
     * @param amount
     * @param remark
     */
    @POST("/trade/index/cashOut")
    @FormUrlEncoded
    Observable<String> cashOut(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("ccy") String ccy, @Field("amount") String amount, @Field("remark") String remark);


    /**
     * 修改登录密码
     *
     * @param token
     * @param old_pwd
     * @param new_pwd
     */
    @POST("/user/index/chgPwd")
    @FormUrlEncoded
    Observable<String> changeUserPwd(@Field("token") String token, @Field("old_pwd") String old_pwd, @Field("new_pwd") String new_pwd);

    /**
     * 行情listview
     *
     * @param token
     * @param keyword
     * @param type
     */
    @POST("/quotes/stock/search")
    @FormUrlEncoded
    Observable<String> search(@Field("token") String token, @Field("keyword") String keyword, @Field("enable_index") String type);

    /**
     * 自选列表
     *
     * @param token
     * @param exchange
     */
    @GET("/quotes/optional/lists")
    Observable<String> optionalList(@Query("token") String token, @Query("exchange") String exchange);

    /**
     * 自选添加
     *
     * @param token
     * @param symbol
     * @param exchange
     */
    @POST("/quotes/optional/add")
    @FormUrlEncoded
    Observable<String> optionalAdd(@Field("token") String token, @Field("symbol") String symbol, @Field("exchange") String exchange);

    /**
     * 自选删除
     *
     * @param token
     * @param symbol
     */
    @POST("/quotes/optional/del")
    @FormUrlEncoded
    Observable<String> optionalDelete(@Field("token") String token, @Field("symbol") String symbol);

    /**
     * 置顶修改
     *
     * @param token
     * @param symbol
     */
    @POST("/quotes/optional/modify")
    @FormUrlEncoded
    Observable<String> optionalEdit(@Field("token") String token, @Field("symbol") String symbol);

    /**
     * 市场首页
     *
     * @param token
     * @param exchange
     */
    @GET("quotes/market/home")
    Observable<String> marketHome(@Query("token") String token, @Query("exchange") String exchange);

    /**
     * 市场列表
     *
     * @param token
     * @param market_id
     */
    @POST("/quotes/market/lists")
    @FormUrlEncoded
    Observable<String> marketList(@Field("token") String token, @Field("market_id") String market_id);

    /**
     * 板块列表
     *
     * @param token
     * @param plate_id
     */
    @POST("/quotes/plates/lists")
    @FormUrlEncoded
    Observable<String> platesList(@Field("token") String token, @Field("plate_id") String plate_id);

    /**
     * 热门股票
     *
     * @param limit
     */
    @GET("/api/WelmeVan/stocks")
    Observable<String> welmeVan(@Query("limit") String limit);

    /**
     * 行情滚动公告
     *
     * @param token
     */
    @GET("/quotes/stock/notice")
    Observable<String> marqueeQuoteNotice(@Query("token") String token);

    /**
     * 下单之前的费用信息
     *
     * @param token
     * @param bs_flag
     * @param product_code
     * @param price
     * @param qty
     */
    @GET("/trade/index/orderCharge")
    Observable<String> orderCharge(@Query("token") String token,
                            @Query("tradeToken") String tradeToken,
                            @Query("exchange_code") String exchange_code,
                            @Query("bs_flag") String bs_flag,
                            @Query("product_code") String product_code,
                            @Query("price") String price,
                            @Query("qty") String qty);


    /**
     * 下单之前的费用信息
     *
     * @param token
     * @param bs_flag
     * @param symbol
     * @param price
     * @param qty
     */
    @POST("/trade/index/orderCharge")
    @FormUrlEncoded
    Observable<String> orderCharge(@Field("token") String token, @Field("bs_flag") String bs_flag, @Field("symbol") String symbol, @Field("price") String price, @Field("qty") String qty, @Field("exchange") String exchange);

    /**
     * 下单
     *
     * @param token
     * @param exchange
     * @param bs_flag
     * @param symbol
     * @param order_type
     * @param price
     * @param qty
     * @param assets_type
     */
    @POST("/trade/index/orderActionAdd")
    @FormUrlEncoded
    Observable<String> addOrder(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("exchange") String exchange, @Field("bs_flag") String bs_flag,
                         @Field("symbol") String symbol, @Field("order_type") String order_type, @Field("price") String price, @Field("qty") String qty, @Field("asset_type") String assets_type);

    /**
     * 委托修改 qty数量 price价格
     *
     * @param token
     * @param orderNo
     * @param price
     * @param qty
     */
    @POST("/trade/index/orderActionUpdate")
    @FormUrlEncoded
    Observable<String> updateOrder(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("order_no") String orderNo, @Field("price") String price, @Field("qty") String qty);


    /**
     * 取消订单
     *
     * @param token
     * @param orderNo
     */
    @POST("/trade/index/orderActionCancel")
    @FormUrlEncoded
    Observable<String> cancelrder(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("order_no") String orderNo);


    /**
     * 当日委托列表
     *
     * @param token
     * @param category
     */
    @GET("/trade/index/todayOrder")
    Observable<String> todayOrder(@Query("token") String token, @Query("category") String category);

    /**
     * 委托详情
     *
     * @param token
     * @param orderNo
     */
    @GET("/trade/index/orderDetail")
    Observable<String> orderDetail(@Query("token") String token, @Query("order_no") String orderNo);

    /**
     * 历史委托列表
     *
     * @param token
     * @param from_trade_date 开始时间
     * @param to_trade_date   结束时间
     * @param category        委托类型
     * @param skip_order_id   跳过id
     */
    @GET("/trade/index/historyOrder")
    Observable<String> historyOrder(@Query("token") String token, @Query("tradeToken") String tradeToken, @Query("from_trade_date") String from_trade_date,
                             @Query("to_trade_date") String to_trade_date, @Query("category") String category,
                             @Query("skip_order_id") String skip_order_id, @Query("page_size") int page_size);


    /**
     * 净值数据列表
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/index/assets")
    Observable<String> getTotalAssets(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 明细表数据
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/cash/info")
    Observable<String> cashInfo(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 当前持有、冻结D币 转成美金外币转换率
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/cash/position")
    Observable<String> cashPosition(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * IPO详情
     *
     * @param ipo_id
     */
    @FormUrlEncoded
    @POST("/trade/ipo/detail")
    Observable<String> ipoDetail(@Field("ipo_id") String ipo_id);


    /**
     * 取消IPO申购
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/ipo/cancel")
    Observable<String> ipoCancel(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("exchange") String exchange, @Field("symbol") String symbol);


    /**
     * 发送用户反馈
     *
     * @param token
     * @param type    反馈类型
     * @param content 反馈内容
     */
    @POST("/user/feedback/add")
    @FormUrlEncoded
    Observable<String> feedback(@Field("token") String token, @Field("type") String type, @Field("content") String content);


    /**
     * 持仓
     *
     * @param token
     */
    @POST("/trade/index/portfolio")
    @FormUrlEncoded
    Observable<String> portfolio(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 持仓/总览收益(盈亏)
     *
     * @param token
     */
    @POST("/trade/index/portfolioHolding")
    @FormUrlEncoded
    Observable<String> portfolioHolding(@Field("token") String token, @Field("tradeToken") String tradeToken);


    /**
     * 根据持仓/Stock/ETF 返回 返回对应的  (Fund)us.Nysearca/QQQ 基金信息
     *
     * @param token
     * @param symbol
     * @param exchange
     */
    @POST("/trade/index/portfolioSymbol")
    @FormUrlEncoded
    Observable<String> portfolioSymbol(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("symbol") String symbol, @Field("exchange") String exchange);


    /**
     * 获取IPO信息列表
     *
     * @param token
     */
    @GET("/trade/ipo/lists")
    Observable<String> ipoList(@Query("token") String token);


    /**
     * 获取IPO委托信息列表
     */
    @GET("/trade/ipo/orders")
    Observable<String> ipoDetailNew(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size, @Query("type") int type);

    /**
     * IPO 新股日历
     *
     */
    @GET("/trade/ipo/plan_lists")
    Observable<String> ipoScheduleList(@Query("token") String token);


    /**
     * 提交IPO
     *
     * @param token
     * @param exchange
     * @param symbol
     * @param qty
     * @param loan_ratio
     */
    @POST("/trade/ipo/add")
    @FormUrlEncoded
    Observable<String> ipoAdd(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("exchange") String exchange, @Field("symbol") String symbol, @Field("qty") int qty, @Field("loan_ratio") double loan_ratio);

    /**
     * 分时定时轮训接口
     * exchange -> 交易所简称 (如US)
     * symbol -> 代码
     *
     * @param exchange
     * @param symbol
     */
    @GET("quotes/stock/detail")
    Observable<String> stockDetail(@Query("token") String token, @Query("symbol") String symbol, @Query("exchange") String exchange);

    /**
     * 日k数据
     *
     * @param token
     * @param symbol
     */
    @GET("quotes/stock/data")
    Observable<String> stockInfo(@Query("token") String token, @Query("symbol") String symbol);

    /**
     * 基本信息
     *
     * @param token
     * @param symbol
     */
    @GET("quotes/stock/get_info")
    Observable<String> stockInfos(@Query("token") String token, @Query("symbol") String symbol);

    /**
     * 基本信息
     *
     * @param token
     * @param symbols  只支持US的股票代码
     */
    @GET("quotes/stock/names")
    Observable<String> stockNames(@Query("token") String token, @Query("symbol") String symbols);

    /**
     * 修改用户信息
     * type -> 修改类型
     * content    -> 新的内容
     */
    @POST("/user/index/update")
    @FormUrlEncoded
    Observable<String> modifyUserInfo(@Field("token") String token, @Field("type") String type, @Field("content") String content);

    /**
     * 用户信息
     *
     * @param token
     * @param tradeToken
     */
    @POST("/user/index/info")
    @FormUrlEncoded
    Observable<String> info(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 登出
     *
     * @param token
     * @param registerId
     * @param platformType
     */
    @POST("/user/index/logout")
    @FormUrlEncoded
    Observable<String> loginOut(@Field("token") String token, @Field("register_id") String registerId, @Field("platformType") String platformType);

    /**
     * 股价提醒添加
     *
     * @param token
     * @param exchange
     * @param symbol
     * @param zd
     * @param dd
     * @param zf
     * @param df
     * @param frequency
     */
    @POST("/quotes/reminder/add")
    @FormUrlEncoded
    Observable<String> editMyTip(@Field("token") String token,
                          @Field("exchange") String exchange,
                          @Field("symbol") String symbol,
                          @Field("zd") String zd,
                          @Field("dd") String dd,
                          @Field("zf") String zf,
                          @Field("df") String df,
                          @Field("frequency") String frequency);

    /**
     * 股价提醒列表
     *
     * @param token
     * @param page
     * @param page_size
     */
    @GET("/quotes/reminder/lists")
    Observable<String> getMyTipList(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 股价提醒详情
     *
     * @param token
     * @param exchange
     * @param symbol
     */
    @POST("/quotes/reminder/detail")
    @FormUrlEncoded
    Observable<String> getStockTipDetails(@Field("token") String token, @Field("exchange") String exchange, @Field("symbol") String symbol);

    /**
     * D币转美元
     *
     * @param token
     * @param from_ccy -> D_HKD不加,美金加USD
     * @param to_ccy   -> D_HKD不加,美金加USD
     * @param qty      -> 金额
     */
    @POST("/trade/ib/swap")
    @FormUrlEncoded
    Observable<String> IBExchange(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("from_ccy") String from_ccy, @Field("to_ccy") String to_ccy, @Field("qty") double qty);

    /**
     * 换汇交易时间
     *
     * @param token
     */
    @POST("/trade/ib/is_open")
    @FormUrlEncoded
    Observable<String> getIBTradeTime(@Field("token") String token);

    /**
     * 换汇信息
     *
     * @param token
     */
    @POST("/trade/ib/ccy_exchanges")
    @FormUrlEncoded
    Observable<String> getExchangeInfo(@Field("token") String token);

    /**
     * 换汇汇率
     *
     * @param token
     * @param from_ccy -> D_HKD不加,美金加USD(母币)
     * @param to_ccy   -> D_HKD不加,美金加USD(子币)
     */
    @POST("/trade/ib/ccy_rate")
    @FormUrlEncoded
    Observable<String> getExchangeRate(@Field("token") String token, @Field("from_ccy") String from_ccy, @Field("to_ccy") String to_ccy);

    /**
     * 获取换汇单
     *
     * @param token
     * @param from_date 开始时间
     * @param to_date   结束时间
     */
    @POST("/trade/ib/ccy_orders")
    @FormUrlEncoded
    Observable<String> getSwapRecord(@Field("token") String token, @Field("from_date") String from_date, @Field("to_date") String to_date);


    /**
     * 获取当前兑换币种的还款方式
     *
     * @param token
     * @param ccy   币种
     */
    @POST("/trade/ib/instant_repay")
    @FormUrlEncoded
    Observable<String> getIBRepayStyle(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("ccy") String ccy);

    /**
     * 获取新手视频列表
     */
    @GET("/app/video/index")
    Observable<String> getVideoindex(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * 获取新闻列表
     */
    @GET("/news/api/headline")
    Observable<String> getHkNewsList(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize, @Query("version") String version, @Query("source") String source);

    /**
     * 获取大快看新闻列表
     */
    @GET("/news/api/feature")
    Observable<String> getDkkgNewsList(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * 获取实时快讯
     */
    @GET("/news/api/liveBroadcast")
    Observable<String> getLiveNewsList(@Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * 获取上市公告
     */
    @GET("/app/notice")
    Observable<String> getReportNewsList(@Query("p") String p);

    /**
     * 获取启动页广告
     */
    @GET("/app/startPic/index")
    Observable<String> startPic();


    /**
     * 获取启动页广告列表
     */
    @GET("/app/startPic/lists")
    Observable<String> getStartPicList(@Query("p") String p);

    /**
     * 获取支付方式
     */
    @GET("/trade/regal/pay_switch")
    Observable<String> cashInList(@Query("device") String device);

    /**
     * 利润结算
     *
     * @param token
     * @param tradeToken 交易Token
     * @param from_trade_date   从这个时间之后的
     * @param type              查询的类型
     */
    @GET("/trade/index/cashIo")
    Observable<String> cashIo(@Query("token") String token, @Query("tradeToken") String tradeToken, @Query("from_trade_date") String from_trade_date, @Query("type") String type);

    /**
     * 获取广告信息
     *
     * @param category_id
     */
    @GET("zbs/AdvertisePosition/getAds")
    Observable<String> getStockAdvertisementInfo(@Query("category_id") int category_id);

    /**
     * 获取推荐列表
     */
    @GET("/api/Article/recommendList")
    Observable<String> getNewInsider(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 获取重要公告(F10)
     * <p>
     * token、market (市场简称)、symbol、page, page_size
     */
    @GET("/quotes/stock/announcement")
    Observable<String> getStockAnnouncement(@Query("token") String token, @Query("market") String market, @Query("symbol") String symbol, @Query("page") String page, @Query("page_size") String page_size);

    /**
     * 获取基本信息你(F10)
     * <p>
     * token、market (市场简称)、symbol
     */
    @GET("/quotes/stock/base_info")
    Observable<String> getStockBaseInfo(@Query("token") String token, @Query("market") String market, @Query("symbol") String symbol);

    /**
     * 获取实时相关信息(F10)
     * <p>
     * market (市场简称)、symbol、page, num, fr
     */
    @GET("/api/StockNews/news")
    Observable<String> getStockNews(@Query("market") String market, @Query("symbol") String symbol, @Query("page") String page, @Query("num") String page_size, @Query("fr") String fr);

    /**
     * 获取消息中心
     *
     * @param fdToken
     */
    @POST("user/msg/top_lists")
    Observable<String> getMessageInfo(@Query("fdToken") String fdToken);

    /**
     * 获取消息列表
     *
     * @param fdToken
     */
    @POST("user/msg/lists")
    Observable<String> getMegList(@Query("fdToken") String fdToken, @Query("page") int page, @Query("page_size") int pagesize);

    /**
     * 企业融资
     */
    @GET("quotes/select/lists")
    Observable<String> selectList(@Query("token") String token, @Query("type") String type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 融资股票列表
     *
     * @param token
     * @param exchange
     */
    @GET("quotes/stock/marginList")
    Observable<String> fetchMarginStocks(@Query("token") String token, @Query("exchange") String exchange);

    /**
     * 上传文件
     *
     * @param token
     * @param file
     */
    @POST("/app/file/upload")
    @Multipart
    Observable<String> fileUpload(@Part("token") RequestBody token, @Part MultipartBody.Part file);


    /**
     * 删除文件
     *
     * @param token
     * @param image_id
     */
    @POST("/app/file/delete")
    @FormUrlEncoded
    Observable<String> fileDelete(@Field("token") String token, @Field("image_id") String image_id);

    /**
     * 增加消息
     */
    @POST("/app/message/add")
    @FormUrlEncoded
    Observable<String> addMessage(@Field("token") String token, @Field("room_id") String room_id, @Field("content") String content, @Field("content_type") int content_type);

    /**
     * 直播或者视频或投研报告分类
     *
     * @param token
     * @param cat_id    文章的分类id
     * @param page
     * @param page_size
     */
    @POST("/news/article/lists")
    @FormUrlEncoded
    Observable<String> articleList(@Field("token") String token, @Field("cat_id") String cat_id, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 视频关联产品
     *
     * @param token
     */
    @POST("/news/article/category")
    @FormUrlEncoded
    Observable<String> articleCategory(@Field("token") String token);

    /**
     * 直播或者视频或投研报告分类
     *
     * @param token
     * @param catId     文章的分类id
     * @param page      页码
     * @param page_size 每页条数
     */
    @POST("/news/article/live")
    @FormUrlEncoded
    Observable<String> articleLive(@Field("token") String token, @Field("cat_id") String catId, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 获取首页信息
     *
     */
    @GET("/api/HomePageNew/index")
    Observable<String> homePageInfo(@Query("token") String token);

    /**
     * 推送绑定
     */
    @POST("/user/message/bind")
    @FormUrlEncoded
    Observable<String> bind(@Field("token") String token, @Field("register_id") String register_id, @Field("platformType") String platformType);

    /**
     * 重置登录密码->发送手机号码获取验证码
     */
    @POST("/user/index/forgetPwd")
    @FormUrlEncoded
    Observable<String> forgetIBPwd(@Field("mobile") String mobile, @Field("region") String region, @Field("password") String password, @Field("type") int type, @Field("token") String token);

    /**
     * 重置登录密码->校验图片验证码
     */
    @POST("/user/index/verify")
    @FormUrlEncoded
    Observable<String> resetIBVerify(@Field("mobile") String mobile, @Field("region") String region, @Field("image_code") String code, @Field("type") int type, @Field("token") String token);

    /**
     * 重置登录密码->生成图片验证码
     */
    @POST("/user/index/imageCode")
    @FormUrlEncoded
    Observable<String> resetIBImageCode(@Field("useZh") int useZh, @Field("token") String token, @Field("type") int type);

    /**
     * 重置登录密码->校验验证码
     */
    @POST("/user/index/verifySms")
    @FormUrlEncoded
    Observable<String> resetIBVerifySms(@Field("mobile") String mobile, @Field("region") String region, @Field("captcha") String code, @Field("type") int type, @Field("token") String token);

    //获取当前交易日时间
    @GET("/app/date/current")
    Observable<String> nowTime(@Query("token") String token);

    /**
     * GET with token and p as query parameters. Unlike getMyTipList, which sends int page and
     * page_size to /quotes/reminder/lists, this call takes a single String p, so the caller
     * formats any number it carries. Retrofit leaves a null p out of the URL entirely, and the
     * request then carries only the token. The raw body comes back unparsed, like every other call
     * here.
     */
    @GET("/quotes/reminder/message")
    Observable<String> getQuoteMessageList(@Query("token") String token, @Query("p") String p);

    /**
     * Form POST that sends only token and symbol. editMyTip, which posts to /quotes/reminder/add,
     * and getStockTipDetails both send exchange alongside symbol. This call has no exchange field,
     * so the symbol string is the only key the server receives for the alert to remove. A null
     * symbol is dropped from the form body by Retrofit, which leaves just the token.
     */
    @POST("/quotes/reminder/delete")
    @FormUrlEncoded
    Observable<String> deleteMyTip(@Field("token") String token, @Field("symbol") String symbol);

    //IPO公司列表
    @POST("/trade/ipo/finish_lists")
    @FormUrlEncoded
    Observable<String> ipoFinishList(@Field("token") String token, @Field("type") int type);

    //股票风险测试
    @GET("/quotes/stock/risk")
    Observable<String> stockRisk(@Query("token") String token, @Query("exchange") String exchange, @Query("symbol") String symbol);

    //股票风险测试
    @POST("/quotes/stock/setrisk")
    @FormUrlEncoded
    Observable<String> setRisk(@Field("token") String token, @Field("exchange") String exchange, @Field("symbol") String symbol, @Field("read") Integer read);

    //衍生品风险测试情况
    @POST("/user/index/derivativeRisk")
    @FormUrlEncoded
    Observable<String> derivativeRisk(@Field("token") String token, @Field("derivative_risk") int derivativeRisk);

    //获取启动页图片
    @GET("/app/startPic/home")
    Observable<String> startPic(@Query("token") String token);

    //版本升级检查
    @GET("/app/version/upgrade")
    Observable<String> upgrade(@Query("token") String token);

    //获取市场状态和交易状态
    @GET("/app/index/getIpInfo")
    Observable<String> getIpInfo(@Query("token") String token);

    //获取交易设置
    @GET("app/setting/get_trade_setting")
    Observable<String> getTradeSetting(@Query("token") String token);

    /**
     * Calls under /kf/chat identify the user with ukey instead of the token used elsewhere in this
     * interface. This GET sends ukey, service_uid, msg_id and limit_num as query parameters, all
     * typed String, so the caller must convert any numeric value first. A null msg_id or limit_num
     * is omitted from the URL, not sent empty. chatSend and chatSwipe send the same ukey and
     * service_uid pair.
     */
    @GET("/kf/chat/history")
    Observable<String> chatHistory(@Query("ukey") String ukey, @Query("service_uid") String serviceUid, @Query("msg_id") String msgId, @Query("limit_num") String limitNum);

    /**
     * Form POST of four String fields, ukey, info, version and phone, to /kf/chat/log. Unlike
     * chatSend, it carries no service_uid or uid. Retrofit sends info only as form-encoded text,
     * so any structure it needs has to be built by the caller before the call.
     */
    @FormUrlEncoded
    @POST("/kf/chat/log")
    Observable<String> chatLog(@Field("ukey") String ukey, @Field("info") String info, @Field("version") String version, @Field("phone") String phone);

    /**
     * Form POST of a text chat message with six String fields. The parameter order matters here:
     * serviceUid comes before uid, while chatUpload and chatWithPic take uid before serviceUid.
     * Because the two arguments share a type in each method, swapping them still compiles and
     * silently sends each value under the other's field name. A null content or extra is dropped
     * from the body, not sent empty.
     */
    @FormUrlEncoded
    @POST("/kf/chat/send")
    Observable<String> chatSend(@Field("ukey") String ukey, @Field("service_uid") String serviceUid, @Field("uid") String uid, @Field("category") String category, @Field("content") String content, @Field("extra") String extra);

    /**
     * Takes the same parts in the same order as chatWithPic (ukey, uid, service_uid, from,
     * category, then the file) but posts to /kf/chat/upload. The text values are named parts of
     * type RequestBody, built the same way as in the other multipart calls in this interface. The file part
     * carries no name in its annotation.
     */
    @Multipart
    @POST("/kf/chat/upload")
    Observable<String> chatUpload(@Part("ukey") RequestBody ukey, @Part("uid") RequestBody uid, @Part("service_uid") RequestBody serviceUid, @Part("from") RequestBody from, @Part("category") RequestBody category, @Part MultipartBody.Part file);


    //推荐顾问
    @GET("/tougu/index/find")
    Observable<String> counselorFind(@Query("token") String token);

    //顾问列表
    @POST("/tougu/index/lists")
    @FormUrlEncoded
    Observable<String> counselorList(@Field("token") String token);


    //顾问
    @GET("/tougu/index/detail")
    Observable<String> counselorOne(@Query("token") String token, @Query("empId") String empId);

    //绑定顾问
    @POST("/tougu/index/bind")
    @FormUrlEncoded
    Observable<String> counselorBind(@Field("token") String token, @Field("empId") String empId);

    //顾问文章整合（最新，分析，观点，MAC眼，视频）
    @GET("/tougu/article/lists")
    Observable<String> counselorArticleList(@Query("token") String token, @Query("empId") String empId, @Query("type_id") String type_id, @Query("page") int page, @Query("page_size") int page_size);


    //股票名字校验
    @GET("/quotes/stock/closewarning")
    Observable<String> closeWarning(@Query("exchange") String exchange, @Query("symbol") String symbol);

    //埋点
    @GET("/ct_news/ct_news_click_log/add")
    Observable<String> logNewsClick(@Query("market") String market,
                             @Query("symbol") String symbol,
                             @Query("url") String url,
                             @Query("referer") String referer,
                             @Query("referer") String referer1,
                             @Query("frtype") String frtype,
                             @Query("format") String format);

    /**
     * 生成(校验)登录密码图片验证码
     */
    @POST("/user/index/imageCode")
    @FormUrlEncoded
    Observable<String> resetImageCode(@Field("useZh") int useZh);

    /**
     * 校验登录密码图片验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/index/verify")
    @FormUrlEncoded
    Observable<String> resetVerify(@Field("mobile") String mobile, @Field("region") String region, @Field("image_code") String code);

    /**
     * 校验登录密码短信验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/index/verifySms")
    @FormUrlEncoded
    Observable<String> resetVerifySms(@Field("mobile") String mobile, @Field("region") String region, @Field("captcha") String code);

    /**
     * Form POST of mobile, region and password to /user/index/forgetPwd. forgetIBPwd posts to the
     * same path but adds type and token; this variant leaves those fields out entirely rather than
     * sending them empty. resetImageCode, resetVerify and resetVerifySms relate to their resetIB
     * counterparts in the same way. The password goes into the body exactly as passed, altered
     * only by form URL encoding.
     */
    @POST("/user/index/forgetPwd")
    @FormUrlEncoded
    Observable<String> forgetPwd(@Field("mobile") String mobile, @Field("region") String region, @Field("password") String password);

    /**
     * 获取 视频分类
     */
    @GET("/app/video/category_list")
    Observable<String> getVideoCategories();

    /**
     * 根据 视频分类 和 翻页 获取 视频列表
     */
    @GET("/app/video/lists")
    Observable<String> getVideosByCategory(@Query("type") String type, @Query("category_id") String category_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 获取首页(猜你喜欢)
     */
    @GET("/app/video/index_category")
    Observable<String> getIndexVideoSnapshot(@Query("page_size") int page_size);

    /**
     * 获取即时消息列表
     */
    @GET("/message/lists")
    Observable<String> getSaxoMessageList(@Query("token") String token);


    /**
     * 已读即时消息列表
     */
    @POST("/message/read")
    @FormUrlEncoded
    Observable<String> readSaxoMessageList(@Field("token") String token, @Field("message_ids") String message_ids);

    /**
     * 聊天历史记录
     */
    @POST("/app/message/history")
    @FormUrlEncoded
    Observable<String> chatRoomHistoryMessageList(@Field("token") String token, @QueryMap Map<String, String> map);


    /**
     * 聊天房间号
     */
    @POST("/app/chatroom/lists")
    @FormUrlEncoded
    Observable<String> chatRoomList(@Field("token") String token);

    /**
     * 上传图片
     *
     * @param ukey
     * @param uid
     * @param serviceUid
     * @param from
     * @param category
     * @param file
     */
    @Multipart
    @POST("/kf/chat/chatWithPic")
    Observable<String> chatWithPic(@Part("ukey") RequestBody ukey,
                            @Part("uid") RequestBody uid,
                            @Part("service_uid") RequestBody serviceUid,
                            @Part("from") RequestBody from,
                            @Part("category") RequestBody category,
                            @Part MultipartBody.Part file);

    /**
     * 获取用户连接服务器信息
     *
     * @param ukey
     * @param agent
     */
    @GET("/zbs/user/userInfo")
    Observable<String> chatUserInfo(@Query("ukey") String ukey, @Query("agent") String agent);

    /**
     * 滑动标签消息
     *
     * @param ukey
     */
    @POST("/kf/chat/swipe")
    @FormUrlEncoded
    Observable<String> chatSwipe(@Field("ukey") String ukey, @Field("service_uid") String service_uid);

}
