package com.lorneza.trade.core.api;

import java.util.Map;

import okhttp3.ac;
import okhttp3.x;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.f_2;

public interface ApiService {

    /**
     * 方案2:用户登录
     */
    @POST("/user/login")
    @FormUrlEncoded
    f_2<String> login(@Field("region") String region, @Field("mobile") String account, @Field("password") String password, @Field("image_code") String code);

    /**
     * 手机号码或邮箱是否存在
     */
    @POST("/user/index/exist")
    @FormUrlEncoded
    f_2<String> exist(@Field("mobile") String mobile);

    /**
     * 注册接口
     */
    @POST("/user/register/app")
    @FormUrlEncoded
    f_2<String> register(@Field("mobile") String mobile, @Field("region") String region, @Field("password") String password);

    /**
     * 生成(校验)图片验证码
     */
    @POST("/user/register/imageCode")
    @FormUrlEncoded
    f_2<String> imageCode(@Field("useZh") int useZh);

    /**
     * 校验图片验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/register/verify")
    @FormUrlEncoded
    f_2<String> registerVerify(@Field("mobile") String mobile, @Field("region") String region, @Field("image_code") String code);

    /**
     * 校验短信验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/register/verifySms")
    @FormUrlEncoded
    f_2<String> verifySms(@Field("mobile") String mobile, @Field("region") String region, @Field("captcha") String code);

    /**
     * 上传人脸识别结果
     *
     * @param token
     * @param delta
     * @param file
     */
    @POST("OpenAccount/verify_face")
    @Multipart
    f_2<String> uploadLiveResult(@Part("token") ac token, @Part("delta") ac delta, @Part x.b_2 file);

    /**
     * 身份证文件、或手持身份证文件MD5校验
     *
     * @param token
     */
    @POST("/user/index/validateIDCard")
    @FormUrlEncoded
    f_2<String> validateIDCard(@Field("token") String token, @Field("id_card") String idCard);

    /**
     * 香港身份证文件、或手持身份证文件MD5校验
     *
     * @param token
     */
    @POST("/user/index/validateIDCard")
    @FormUrlEncoded
    f_2<String> validateIDCardHK(@Field("token") String token, @Field("id_card") String idCard, @Field("random_code") String randomCode);

    /**
     * 自动创建交易账号
     *
     * @param token
     */
    @POST("/OpenAccount/loginCreate")
    @FormUrlEncoded
    f_2<String> createTradeAccount(@Field("token") String token,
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
    f_2<String> getOpenAccountSingleStep(@Query("module") String module, @Field("token") String token);

    /**
     * module=signature is fixed in the relative URL, and Retrofit keeps a static query string
     * written in the annotation. This reaches the same OpenAccount/info endpoint as
     * getOpenAccountSingleStep called with module "signature". Only the token goes in the form
     * body, so callers can't change the module here.
     */
    @POST("OpenAccount/info?module=signature")
    @FormUrlEncoded
    f_2<String> getSignatureImg(@Field("token") String token);

    /**
     * 获取开户状态
     *
     * @param token
     */
    @POST("OpenAccount/status")
    @FormUrlEncoded
    f_2<String> getOpenAccountStatus(@Field("token") String token);

    /**
     * 手持证件验证通过,识别
     *
     * @param token
     */
    @POST("/OpenAccount/idcard_info")
    @FormUrlEncoded
    f_2<String> getOpenAccountIdcardInfo(@Field("token") String token);

    /**
     * 验证通过的手持证件和证件照片（正反面）
     *
     * @param token
     * @param file
     */
    @Multipart
    @POST("OpenAccount/upload_idcard")
    f_2<String> uploadIdCard(@Part("token") ac token, @Part("type") ac type, @Part x.b_2 file);

    /**
     * 修改证件信息
     *
     * @param token
     * @param map
     */
    @FormUrlEncoded
    @POST("OpenAccount/edit_idcard_info")
    f_2<String> finishCardVerify(@Field("token") String token, @FieldMap Map<String, String> map);

    /**
     * 提交用户录像.
     *
     * @param token
     * @param file
     */
    @Multipart
    @POST("/OpenAccount/upload_video")
    f_2<String> uploadVideo(@Part("token") ac token, @Part x.b_2 file);

    /**
     * 基本信息
     *
     * @param token
     */
    @POST("/OpenAccount/finish_userinfo")
    @FormUrlEncoded
    f_2<String> commitUserInfo(@Field("token") String token,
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
    f_2<String> commitWorkStatus(@FieldMap Map<String, String> params);

    /**
     * 财务信息
     *
     * @param params
     */
    @POST("OpenAccount/finish_finance")
    @FormUrlEncoded
    f_2<String> finishFinance(@FieldMap Map<String, String> params);

    /**
     * 投资经验/目标与需求
     *
     * @param params
     */
    @POST("OpenAccount/finish_experience")
    @FormUrlEncoded
    f_2<String> submitExperience(@FieldMap Map<String, String> params);

    /**
     * 风险
     *
     * @param params
     */
    @POST("OpenAccount/finish_risk")
    @FormUrlEncoded
    f_2<String> finishRiskStep(@FieldMap Map<String, String> params);

    /**
     * 获取潜在的见证人信息
     *
     * @param token
     * @param broker
     */
    @POST("/OpenAccount/witness_info")
    @FormUrlEncoded
    f_2<String> getWitnessInfo(@Field("token") String token, @Field("broker") String broker);

    /**
     * 完成证件步骤
     *
     * @param token
     */
    @POST("OpenAccount/finish_idcard")
    @FormUrlEncoded
    f_2<String> finishIDCard(@Field("token") String token);

    /**
     * 获取地区信息
     *
     * @param token
     */
    @POST("/app/area/query")
    @FormUrlEncoded
    f_2<String> getAreaStatus(@Field("token") String token);

    /**
     * 获取见证短信验证码
     *
     * @param token
     * @param broker
     * @param image_code
     */
    @POST("/OpenAccount/witness_sms")
    @FormUrlEncoded
    f_2<String> getWitnessSms(@Field("token") String token, @Field("broker") String broker, @Field("image_code") String image_code);

    /**
     * 电子签名
     *
     * @param token
     * @param file
     */
    @Multipart
    @POST("OpenAccount/upload_signature")
    f_2<String> signatureUpload(@Part("token") ac token, @Part x.b_2 file);

    /**
     * 完成电子签名
     *
     * @param token
     */
    @POST("OpenAccount/finish_signature")
    @FormUrlEncoded
    f_2<String> finishSignature(@Field("token") String token);

    /**
     * 创建账户
     *
     * @param token
     */
    @POST("/user/register/openAccount")
    @FormUrlEncoded
    f_2<String> openAccount(@Field("token") String token);

    /**
     * 账户升级
     *
     * @param token
     */
    @POST("/app/account_upgrade")
    @FormUrlEncoded
    f_2<String> accountUpgrade(@Field("token") String token);

    /**
     * 获取子银行列表
     *
     * @param token
     */
    @POST("/v1/OpenAccount/get_bank_subset")
    @FormUrlEncoded
    f_2<String> getSubsetBank(@Field("token") String token);

    /**
     * 获取开户地址
     *
     * @param token
     *
     */
    @POST("/v1/OpenAccount/get_open_url")
    @FormUrlEncoded
    f_2<String> h5OpenAccount(@Field("token") String token);

    /**
     * 获取沪港通开户信息
     *
     * @param token
     * @return 开户地址
     */
    @POST("/App/AccountUpgrade/hsgt")
    @FormUrlEncoded
    f_2<String> accountHSGTUpgrade(@Field("token") String token);

    /**
     * 获取开户账户列表
     *
     * @param token
     */
    @POST("/v1/OpenAccount/get_account_list")
    @FormUrlEncoded
    f_2<String> openAccountList(@Field("token") String token);

    /**
     * 设置交易密码
     *
     * @param token
     * @param psd
     */
    @POST("/trade/index/initialPwd")
    @FormUrlEncoded
    f_2<String> SetTradePwd(@Field("token") String token, @Field("password") String psd);

    /**
     * 修改交易密码
     *
     * @param token
     */
    @POST("/trade/index/chgPwd")
    @FormUrlEncoded
    f_2<String> changeTradePwd(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("old_pwd") String oldPwd, @Field("new_pwd") String newPwd);

    /**
     * 登录交易密码
     *
     * @param token
     * @param password
     */
    @POST("/trade/index/clientAuth")
    @FormUrlEncoded
    f_2<String> tradeLogin(@Field("token") String token, @Field("password") String password);

    /**
     * 设备注册
     *
     * @param userId
     * @param registrationId
     */
    @POST("/trade/index/resetPwd")
    @FormUrlEncoded
    f_2<String> deviceRegister(@Field("userId") String userId, @Field("registrationId") String registrationId);

    /**
     * 重置交易密码
     *
     * @param token
     */
    @POST("/trade/index/resetPwd")
    @FormUrlEncoded
    f_2<String> tradeResetPwd(@Field("token") String token);

    /**
     * 交易登录
     *
     * @param token
     * @param code
     * @param from
     */
    @POST("/trade/index/client2ndAuth")
    @FormUrlEncoded
    f_2<String> client2ndAuth(@Field("token") String token, @Field("sms_code") String code, @Field("random_code") String from);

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
    f_2<String> cashIn(@Field("token") String token,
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
    f_2<String> cashOut(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("ccy") String ccy, @Field("amount") String amount, @Field("remark") String remark);


    /**
     * 修改登录密码
     *
     * @param token
     * @param old_pwd
     * @param new_pwd
     */
    @POST("/user/index/chgPwd")
    @FormUrlEncoded
    f_2<String> changeUserPwd(@Field("token") String token, @Field("old_pwd") String old_pwd, @Field("new_pwd") String new_pwd);

    /**
     * 行情listview
     *
     * @param token
     * @param keyword
     * @param type
     */
    @POST("/quotes/stock/search")
    @FormUrlEncoded
    f_2<String> search(@Field("token") String token, @Field("keyword") String keyword, @Field("enable_index") String type);

    /**
     * 自选列表
     *
     * @param token
     * @param exchange
     */
    @GET("/quotes/optional/lists")
    f_2<String> optionalList(@Query("token") String token, @Query("exchange") String exchange);

    /**
     * 自选添加
     *
     * @param token
     * @param symbol
     * @param exchange
     */
    @POST("/quotes/optional/add")
    @FormUrlEncoded
    f_2<String> optionalAdd(@Field("token") String token, @Field("symbol") String symbol, @Field("exchange") String exchange);

    /**
     * 自选删除
     *
     * @param token
     * @param symbol
     */
    @POST("/quotes/optional/del")
    @FormUrlEncoded
    f_2<String> optionalDelete(@Field("token") String token, @Field("symbol") String symbol);

    /**
     * 置顶修改
     *
     * @param token
     * @param symbol
     */
    @POST("/quotes/optional/modify")
    @FormUrlEncoded
    f_2<String> optionalEdit(@Field("token") String token, @Field("symbol") String symbol);

    /**
     * 市场首页
     *
     * @param token
     * @param exchange
     */
    @GET("quotes/market/home")
    f_2<String> marketHome(@Query("token") String token, @Query("exchange") String exchange);

    /**
     * 市场列表
     *
     * @param token
     * @param market_id
     */
    @POST("/quotes/market/lists")
    @FormUrlEncoded
    f_2<String> marketList(@Field("token") String token, @Field("market_id") String market_id);

    /**
     * 板块列表
     *
     * @param token
     * @param plate_id
     */
    @POST("/quotes/plates/lists")
    @FormUrlEncoded
    f_2<String> platesList(@Field("token") String token, @Field("plate_id") String plate_id);

    /**
     * 热门股票
     *
     * @param limit
     */
    @GET("/api/WelmeVan/stocks")
    f_2<String> welmeVan(@Query("limit") String limit);

    /**
     * 行情滚动公告
     *
     * @param token
     */
    @GET("/quotes/stock/notice")
    f_2<String> marqueeQuoteNotice(@Query("token") String token);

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
    f_2<String> orderCharge(@Query("token") String token,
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
    f_2<String> orderCharge(@Field("token") String token, @Field("bs_flag") String bs_flag, @Field("symbol") String symbol, @Field("price") String price, @Field("qty") String qty, @Field("exchange") String exchange);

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
    f_2<String> addOrder(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("exchange") String exchange, @Field("bs_flag") String bs_flag,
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
    f_2<String> updateOrder(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("order_no") String orderNo, @Field("price") String price, @Field("qty") String qty);


    /**
     * 取消订单
     *
     * @param token
     * @param orderNo
     */
    @POST("/trade/index/orderActionCancel")
    @FormUrlEncoded
    f_2<String> cancelrder(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("order_no") String orderNo);


    /**
     * 当日委托列表
     *
     * @param token
     * @param category
     */
    @GET("/trade/index/todayOrder")
    f_2<String> todayOrder(@Query("token") String token, @Query("category") String category);

    /**
     * 委托详情
     *
     * @param token
     * @param orderNo
     */
    @GET("/trade/index/orderDetail")
    f_2<String> orderDetail(@Query("token") String token, @Query("order_no") String orderNo);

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
    f_2<String> historyOrder(@Query("token") String token, @Query("tradeToken") String tradeToken, @Query("from_trade_date") String from_trade_date,
                             @Query("to_trade_date") String to_trade_date, @Query("category") String category,
                             @Query("skip_order_id") String skip_order_id, @Query("page_size") int page_size);


    /**
     * 净值数据列表
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/index/assets")
    f_2<String> getTotalAssets(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 明细表数据
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/cash/info")
    f_2<String> cashInfo(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 当前持有、冻结D币 转成美金外币转换率
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/cash/position")
    f_2<String> cashPosition(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * IPO详情
     *
     * @param ipo_id
     */
    @FormUrlEncoded
    @POST("/trade/ipo/detail")
    f_2<String> ipoDetail(@Field("ipo_id") String ipo_id);


    /**
     * 取消IPO申购
     *
     * @param token
     */
    @FormUrlEncoded
    @POST("/trade/ipo/cancel")
    f_2<String> ipoCancel(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("exchange") String exchange, @Field("symbol") String symbol);


    /**
     * 发送用户反馈
     *
     * @param token
     * @param type    反馈类型
     * @param content 反馈内容
     */
    @POST("/user/feedback/add")
    @FormUrlEncoded
    f_2<String> feedback(@Field("token") String token, @Field("type") String type, @Field("content") String content);


    /**
     * 持仓
     *
     * @param token
     */
    @POST("/trade/index/portfolio")
    @FormUrlEncoded
    f_2<String> portfolio(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 持仓/总览收益(盈亏)
     *
     * @param token
     */
    @POST("/trade/index/portfolioHolding")
    @FormUrlEncoded
    f_2<String> portfolioHolding(@Field("token") String token, @Field("tradeToken") String tradeToken);


    /**
     * 根据持仓/Stock/ETF 返回 返回对应的  (Fund)us.Nysearca/QQQ 基金信息
     *
     * @param token
     * @param symbol
     * @param exchange
     */
    @POST("/trade/index/portfolioSymbol")
    @FormUrlEncoded
    f_2<String> portfolioSymbol(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("symbol") String symbol, @Field("exchange") String exchange);


    /**
     * 获取IPO信息列表
     *
     * @param token
     */
    @GET("/trade/ipo/lists")
    f_2<String> ipoList(@Query("token") String token);


    /**
     * 获取IPO委托信息列表
     */
    @GET("/trade/ipo/orders")
    f_2<String> ipoDetailNew(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size, @Query("type") int type);

    /**
     * IPO 新股日历
     *
     */
    @GET("/trade/ipo/plan_lists")
    f_2<String> ipoScheduleList(@Query("token") String token);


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
    f_2<String> ipoAdd(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("exchange") String exchange, @Field("symbol") String symbol, @Field("qty") int qty, @Field("loan_ratio") double loan_ratio);

    /**
     * 分时定时轮训接口
     * exchange -> 交易所简称 (如US)
     * symbol -> 代码
     *
     * @param exchange
     * @param symbol
     */
    @GET("quotes/stock/detail")
    f_2<String> stockDetail(@Query("token") String token, @Query("symbol") String symbol, @Query("exchange") String exchange);

    /**
     * 日k数据
     *
     * @param token
     * @param symbol
     */
    @GET("quotes/stock/data")
    f_2<String> stockInfo(@Query("token") String token, @Query("symbol") String symbol);

    /**
     * 基本信息
     *
     * @param token
     * @param symbol
     */
    @GET("quotes/stock/get_info")
    f_2<String> stockInfos(@Query("token") String token, @Query("symbol") String symbol);

    /**
     * 基本信息
     *
     * @param token
     * @param symbols  只支持US的股票代码
     */
    @GET("quotes/stock/names")
    f_2<String> stockNames(@Query("token") String token, @Query("symbol") String symbols);

    /**
     * 修改用户信息
     * type -> 修改类型
     * content    -> 新的内容
     */
    @POST("/user/index/update")
    @FormUrlEncoded
    f_2<String> modifyUserInfo(@Field("token") String token, @Field("type") String type, @Field("content") String content);

    /**
     * 用户信息
     *
     * @param token
     * @param tradeToken
     */
    @POST("/user/index/info")
    @FormUrlEncoded
    f_2<String> info(@Field("token") String token, @Field("tradeToken") String tradeToken);

    /**
     * 登出
     *
     * @param token
     * @param registerId
     * @param platformType
     */
    @POST("/user/index/logout")
    @FormUrlEncoded
    f_2<String> loginOut(@Field("token") String token, @Field("register_id") String registerId, @Field("platformType") String platformType);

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
    f_2<String> editMyTip(@Field("token") String token,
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
    f_2<String> getMyTipList(@Query("token") String token, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 股价提醒详情
     *
     * @param token
     * @param exchange
     * @param symbol
     */
    @POST("/quotes/reminder/detail")
    @FormUrlEncoded
    f_2<String> getStockTipDetails(@Field("token") String token, @Field("exchange") String exchange, @Field("symbol") String symbol);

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
    f_2<String> IBExchange(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("from_ccy") String from_ccy, @Field("to_ccy") String to_ccy, @Field("qty") double qty);

    /**
     * 换汇交易时间
     *
     * @param token
     */
    @POST("/trade/ib/is_open")
    @FormUrlEncoded
    f_2<String> getIBTradeTime(@Field("token") String token);

    /**
     * 换汇信息
     *
     * @param token
     */
    @POST("/trade/ib/ccy_exchanges")
    @FormUrlEncoded
    f_2<String> getExchangeInfo(@Field("token") String token);

    /**
     * 换汇汇率
     *
     * @param token
     * @param from_ccy -> D_HKD不加,美金加USD(母币)
     * @param to_ccy   -> D_HKD不加,美金加USD(子币)
     */
    @POST("/trade/ib/ccy_rate")
    @FormUrlEncoded
    f_2<String> getExchangeRate(@Field("token") String token, @Field("from_ccy") String from_ccy, @Field("to_ccy") String to_ccy);

    /**
     * 获取换汇单
     *
     * @param token
     * @param from_date 开始时间
     * @param to_date   结束时间
     */
    @POST("/trade/ib/ccy_orders")
    @FormUrlEncoded
    f_2<String> getSwapRecord(@Field("token") String token, @Field("from_date") String from_date, @Field("to_date") String to_date);


    /**
     * 获取当前兑换币种的还款方式
     *
     * @param token
     * @param ccy   币种
     */
    @POST("/trade/ib/instant_repay")
    @FormUrlEncoded
    f_2<String> getIBRepayStyle(@Field("token") String token, @Field("tradeToken") String tradeToken, @Field("ccy") String ccy);

    /**
     * 获取新手视频列表
     */
    @GET("/app/video/index")
    f_2<String> getVideoindex(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * 获取新闻列表
     */
    @GET("/news/api/headline")
    f_2<String> getHkNewsList(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize, @Query("version") String version, @Query("source") String source);

    /**
     * 获取大快看新闻列表
     */
    @GET("/news/api/feature")
    f_2<String> getDkkgNewsList(@Query("type") String type, @Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * 获取实时快讯
     */
    @GET("/news/api/liveBroadcast")
    f_2<String> getLiveNewsList(@Query("page") String page, @Query("pagesize") String pagesize);

    /**
     * 获取上市公告
     */
    @GET("/app/notice")
    f_2<String> getReportNewsList(@Query("p") String p);

    /**
     * 获取启动页广告
     */
    @GET("/app/startPic/index")
    f_2<String> startPic();


    /**
     * 获取启动页广告列表
     */
    @GET("/app/startPic/lists")
    f_2<String> getStartPicList(@Query("p") String p);

    /**
     * 获取支付方式
     */
    @GET("/trade/regal/pay_switch")
    f_2<String> cashInList(@Query("device") String device);

    /**
     * 利润结算
     *
     * @param token
     * @param tradeToken 交易Token
     * @param from_trade_date   从这个时间之后的
     * @param type              查询的类型
     */
    @GET("/trade/index/cashIo")
    f_2<String> cashIo(@Query("token") String token, @Query("tradeToken") String tradeToken, @Query("from_trade_date") String from_trade_date, @Query("type") String type);

    /**
     * 获取广告信息
     *
     * @param category_id
     */
    @GET("zbs/AdvertisePosition/getAds")
    f_2<String> getStockAdvertisementInfo(@Query("category_id") int category_id);

    /**
     * 获取推荐列表
     */
    @GET("/api/Article/recommendList")
    f_2<String> getNewInsider(@Query("page") int page, @Query("page_size") int page_size);

    /**
     * 获取重要公告(F10)
     * <p>
     * token、market (市场简称)、symbol、page, page_size
     */
    @GET("/quotes/stock/announcement")
    f_2<String> getStockAnnouncement(@Query("token") String token, @Query("market") String market, @Query("symbol") String symbol, @Query("page") String page, @Query("page_size") String page_size);

    /**
     * 获取基本信息你(F10)
     * <p>
     * token、market (市场简称)、symbol
     */
    @GET("/quotes/stock/base_info")
    f_2<String> getStockBaseInfo(@Query("token") String token, @Query("market") String market, @Query("symbol") String symbol);

    /**
     * 获取实时相关信息(F10)
     * <p>
     * market (市场简称)、symbol、page, num, fr
     */
    @GET("/api/StockNews/news")
    f_2<String> getStockNews(@Query("market") String market, @Query("symbol") String symbol, @Query("page") String page, @Query("num") String page_size, @Query("fr") String fr);

    /**
     * 获取消息中心
     *
     * @param fdToken
     */
    @POST("user/msg/top_lists")
    f_2<String> getMessageInfo(@Query("fdToken") String fdToken);

    /**
     * 获取消息列表
     *
     * @param fdToken
     */
    @POST("user/msg/lists")
    f_2<String> getMegList(@Query("fdToken") String fdToken, @Query("page") int page, @Query("page_size") int pagesize);

    /**
     * 企业融资
     */
    @GET("quotes/select/lists")
    f_2<String> selectList(@Query("token") String token, @Query("type") String type, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 融资股票列表
     *
     * @param token
     * @param exchange
     */
    @GET("quotes/stock/marginList")
    f_2<String> fetchMarginStocks(@Query("token") String token, @Query("exchange") String exchange);

    /**
     * 上传文件
     *
     * @param token
     * @param file
     */
    @POST("/app/file/upload")
    @Multipart
    f_2<String> fileUpload(@Part("token") ac token, @Part x.b_2 file);


    /**
     * 删除文件
     *
     * @param token
     * @param image_id
     */
    @POST("/app/file/delete")
    @FormUrlEncoded
    f_2<String> fileDelete(@Field("token") String token, @Field("image_id") String image_id);

    /**
     * 增加消息
     */
    @POST("/app/message/add")
    @FormUrlEncoded
    f_2<String> addMessage(@Field("token") String token, @Field("room_id") String room_id, @Field("content") String content, @Field("content_type") int content_type);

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
    f_2<String> articleList(@Field("token") String token, @Field("cat_id") String cat_id, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 视频关联产品
     *
     * @param token
     */
    @POST("/news/article/category")
    @FormUrlEncoded
    f_2<String> articleCategory(@Field("token") String token);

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
    f_2<String> articleLive(@Field("token") String token, @Field("cat_id") String catId, @Field("page") String page, @Field("page_size") String page_size);

    /**
     * 获取首页信息
     *
     */
    @GET("/api/HomePageNew/index")
    f_2<String> homePageInfo(@Query("token") String token);

    /**
     * 推送绑定
     */
    @POST("/user/message/bind")
    @FormUrlEncoded
    f_2<String> bind(@Field("token") String token, @Field("register_id") String register_id, @Field("platformType") String platformType);

    /**
     * 重置登录密码->发送手机号码获取验证码
     */
    @POST("/user/index/forgetPwd")
    @FormUrlEncoded
    f_2<String> forgetIBPwd(@Field("mobile") String mobile, @Field("region") String region, @Field("password") String password, @Field("type") int type, @Field("token") String token);

    /**
     * 重置登录密码->校验图片验证码
     */
    @POST("/user/index/verify")
    @FormUrlEncoded
    f_2<String> resetIBVerify(@Field("mobile") String mobile, @Field("region") String region, @Field("image_code") String code, @Field("type") int type, @Field("token") String token);

    /**
     * 重置登录密码->生成图片验证码
     */
    @POST("/user/index/imageCode")
    @FormUrlEncoded
    f_2<String> resetIBImageCode(@Field("useZh") int useZh, @Field("token") String token, @Field("type") int type);

    /**
     * 重置登录密码->校验验证码
     */
    @POST("/user/index/verifySms")
    @FormUrlEncoded
    f_2<String> resetIBVerifySms(@Field("mobile") String mobile, @Field("region") String region, @Field("captcha") String code, @Field("type") int type, @Field("token") String token);

    //获取当前交易日时间
    @GET("/app/date/current")
    f_2<String> nowTime(@Query("token") String token);

    /**
     * Quote reminder messages, read with GET, so token and p both travel in the query string. p is
     * typed as String, so the caller converts any page number before the call. A null p leaves the
     * parameter out.
     */
    @GET("/quotes/reminder/message")
    f_2<String> getQuoteMessageList(@Query("token") String token, @Query("p") String p);

    /**
     * Unlike the reminder add and detail calls, which also send exchange, deletion sends only
     * token and symbol. Whatever symbol string the caller passes is the whole key in this request.
     * A null symbol drops the field and leaves just the token in the body.
     */
    @POST("/quotes/reminder/delete")
    @FormUrlEncoded
    f_2<String> deleteMyTip(@Field("token") String token, @Field("symbol") String symbol);

    //IPO公司列表
    @POST("/trade/ipo/finish_lists")
    @FormUrlEncoded
    f_2<String> ipoFinishList(@Field("token") String token, @Field("type") int type);

    //股票风险测试
    @GET("/quotes/stock/risk")
    f_2<String> stockRisk(@Query("token") String token, @Query("exchange") String exchange, @Query("symbol") String symbol);

    //股票风险测试
    @POST("/quotes/stock/setrisk")
    @FormUrlEncoded
    f_2<String> setRisk(@Field("token") String token, @Field("exchange") String exchange, @Field("symbol") String symbol, @Field("read") Integer read);

    //衍生品风险测试情况
    @POST("/user/index/derivativeRisk")
    @FormUrlEncoded
    f_2<String> derivativeRisk(@Field("token") String token, @Field("derivative_risk") int derivativeRisk);

    //获取启动页图片
    @GET("/app/startPic/home")
    f_2<String> startPic(@Query("token") String token);

    //版本升级检查
    @GET("/app/version/upgrade")
    f_2<String> upgrade(@Query("token") String token);

    //获取市场状态和交易状态
    @GET("/app/index/getIpInfo")
    f_2<String> getIpInfo(@Query("token") String token);

    //获取交易设置
    @GET("app/setting/get_trade_setting")
    f_2<String> getTradeSetting(@Query("token") String token);

    /**
     * Like the other /kf/chat calls, this one is keyed by ukey rather than the token used
     * elsewhere. msg_id and limit_num are passed as Strings, so the caller formats the numbers.
     * Passing null for either omits it from the query string.
     */
    @GET("/kf/chat/history")
    f_2<String> chatHistory(@Query("ukey") String ukey, @Query("service_uid") String serviceUid, @Query("msg_id") String msgId, @Query("limit_num") String limitNum);

    /**
     * Form post keyed by ukey rather than token. info, version and phone go as plain form fields.
     * A null value for any of them removes that field from the encoded body instead of sending it
     * empty.
     */
    @FormUrlEncoded
    @POST("/kf/chat/log")
    f_2<String> chatLog(@Field("ukey") String ukey, @Field("info") String info, @Field("version") String version, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("/kf/chat/send")
    f_2<String> chatSend(@Field("ukey") String ukey, @Field("service_uid") String serviceUid, String uid, @Field("category") String category, @Field("content") String content, String extra);

    /**
     * Takes the same parts in the same order as chatWithPic (ukey, uid, service_uid, from,
     * category, then the file) but posts to /kf/chat/upload. The text values are named parts of
     * type ac, built the same way as in the other multipart calls in this interface. The file part
     * carries no name in its annotation.
     */
    @Multipart
    @POST("/kf/chat/upload")
    f_2<String> chatUpload(@Part("ukey") ac ukey, @Part("uid") ac uid, @Part("service_uid") ac serviceUid, @Part("from") ac from, @Part("category") ac category, @Part x.b_2 file);


    //推荐顾问
    @GET("/tougu/index/find")
    f_2<String> counselorFind(@Query("token") String token);

    //顾问列表
    @POST("/tougu/index/lists")
    @FormUrlEncoded
    f_2<String> counselorList(@Field("token") String token);


    //顾问
    @GET("/tougu/index/detail")
    f_2<String> counselorOne(@Query("token") String token, @Query("empId") String empId);

    //绑定顾问
    @POST("/tougu/index/bind")
    @FormUrlEncoded
    f_2<String> counselorBind(@Field("token") String token, @Field("empId") String empId);

    //顾问文章整合（最新，分析，观点，MAC眼，视频）
    @GET("/tougu/article/lists")
    f_2<String> counselorArticleList(@Query("token") String token, @Query("empId") String empId, @Query("type_id") String type_id, @Query("page") int page, @Query("page_size") int page_size);


    //股票名字校验
    @GET("/quotes/stock/closewarning")
    f_2<String> closeWarning(@Query("exchange") String exchange, @Query("symbol") String symbol);

    //埋点
    @GET("/ct_news/ct_news_click_log/add")
    f_2<String> logNewsClick(@Query("market") String market,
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
    f_2<String> resetImageCode(@Field("useZh") int useZh);

    /**
     * 校验登录密码图片验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/index/verify")
    @FormUrlEncoded
    f_2<String> resetVerify(@Field("mobile") String mobile, @Field("region") String region, @Field("image_code") String code);

    /**
     * 校验登录密码短信验证码
     *
     * @param mobile
     * @param region
     * @param code
     */
    @POST("/user/index/verifySms")
    @FormUrlEncoded
    f_2<String> resetVerifySms(@Field("mobile") String mobile, @Field("region") String region, @Field("captcha") String code);

    /**
     * Shares the /user/index/forgetPwd path with forgetIBPwd. This variant sends only mobile,
     * region and password, with no type or token fields. Anything the server does differently for
     * the two calls can depend only on those missing fields. Keep the three field names identical
     * to forgetIBPwd so both requests stay comparable.
     */
    @POST("/user/index/forgetPwd")
    @FormUrlEncoded
    f_2<String> forgetPwd(@Field("mobile") String mobile, @Field("region") String region, @Field("password") String password);

    /**
     * 获取 视频分类
     */
    @GET("/app/video/category_list")
    f_2<String> getVideoCategories();

    /**
     * 根据 视频分类 和 翻页 获取 视频列表
     */
    @GET("/app/video/lists")
    f_2<String> getVideosByCategory(@Query("type") String type, @Query("category_id") String category_id, @Query("page") int page, @Query("page_size") int page_size);

    /**
     * 获取首页(猜你喜欢)
     */
    @GET("/app/video/index_category")
    f_2<String> getIndexVideoSnapshot(@Query("page_size") int page_size);

    /**
     * 获取即时消息列表
     */
    @GET("/message/lists")
    f_2<String> getSaxoMessageList(@Query("token") String token);


    /**
     * 已读即时消息列表
     */
    @POST("/message/read")
    @FormUrlEncoded
    f_2<String> readSaxoMessageList(@Field("token") String token, @Field("message_ids") String message_ids);

    /**
     * 聊天历史记录
     */
    @POST("/app/message/history")
    @FormUrlEncoded
    f_2<String> chatRoomHistoryMessageList(@Field("token") String token, @QueryMap Map<String, String> map);


    /**
     * 聊天房间号
     */
    @POST("/app/chatroom/lists")
    @FormUrlEncoded
    f_2<String> chatRoomList(@Field("token") String token);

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
    f_2<String> chatWithPic(@Part("ukey") ac ukey,
                            @Part("uid") ac uid,
                            @Part("service_uid") ac serviceUid,
                            @Part("from") ac from,
                            @Part("category") ac category,
                            @Part x.b_2 file);

    /**
     * 获取用户连接服务器信息
     *
     * @param ukey
     * @param agent
     */
    @GET("/zbs/user/userInfo")
    f_2<String> chatUserInfo(@Query("ukey") String ukey, @Query("agent") String agent);

    /**
     * 滑动标签消息
     *
     * @param ukey
     */
    @POST("/kf/chat/swipe")
    @FormUrlEncoded
    f_2<String> chatSwipe(@Field("ukey") String ukey, @Field("service_uid") String service_uid);

}
