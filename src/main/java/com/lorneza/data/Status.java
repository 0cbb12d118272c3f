/*
 * Defines integer codes for an instrument's trading state, from invalid and normal trading through
 * auctions, pre- and post-market sessions, circuit-breaker halts, initialization and delisting.
 * Code that receives a status number compares it against these named constants.
 */
package com.lorneza.data;

/**
 * Interface fields are implicitly public static final. The codes run consecutively from 0x0001 to
 * 0x0018 with no zero value, so a status of 0 matches no named state.
 */
public interface Status {
    /* 无效，5902数据未上市 */
    int TypeInst_Trade_Invalid = 0x0001;

    /* 已恢复交易 */
    int TypeInst_Trade_Start = 0x0002;

    /* 正在开市 */
    int TypeInst_Trade_Ing = 0x0003;

    /* 挂牌完整数据,拥有挂牌价格，暂停时刻*/
    int TypeInst_Trade_Close = 0x0004;

    /* 暂停交易 */
    int TypeInst_Trade_Rest = 0x0005;

    /* 停牌时间未到时，或5905数据时间未到 */
    int TypeInst_Trade_Halted = 0x0006;

    /* 计算集合竞价中，表示服务器正后台计算集合竞价结果，此时，无法从
    服务器查询到数据，客户端需要反复请求，所以，此行为类似手动刷新，
    而移动端是依据类型自动刷新，逻辑与之不同，故单列出 */
    int TypeInst_Trade_OpenAuction = 0x0007;

    /* 盘中波动性中断集合竞价 */
    int TypeInst_Trade_VolatilityAuction = 0x0008;

    /* 盘中集合竞价 */
    int TypeInst_Trade_IntradayAuction = 0x0009;

    /* Closing Auction Session */
    int TypeInst_Trade_ClosingAuction = 0x000A;

    /* 已闭市，如休市 */
    int TypeInst_Trade_NoActiveSession = 0x000B;

    /* 盘前交易 */
    int TypeInst_Trade_PreMarket = 0x000C;

    /* 盘后交易 */
    int TypeInst_Trade_PostMarket = 0x000D;

    /* 盘中收市中 */
    int TypeInst_Trade_IntradayClose = 0x000E;

    /* 盘中交易，无交易，仅有挂牌 */
    int TypeInst_Trade_QuotationOnly = 0x000F;

    /* 1 小时熔断 */
    int TypeInst_Trade_Halted_OneHour = 0x0010;

    /* 当日熔断 */
    int TypeInst_Trade_Halted_OneDay = 0x0011;

    /* 连续熔断 */
    int TypeInst_Trade_Halted_Continuity = 0x0012;

    /* 暂停交易，待服务器后台数据校验完毕后切换标志为已恢复交易 */
    int TypeInst_Trade_Halted_Middle = 0x0013;

    /* 暂停交易，休市半天(港股半日市，周五等，客户端不需要自动刷新) */
    int TypeInst_Trade_Halted_HalfDay = 0x0014;

    /* 暂停交易(各个交易所暂停导致5905停牌时的暂停) */
    int TypeInst_Trade_Pause = 0x0015;

    /* 初始化(各个交易所因为尚未开始填充基础数据，数据若默认为0，则报此条. 填充完闭市数据，客户端认定为市场闭市) */
    int TypeInst_Trade_Initialize = 0x0016;

    /* 等待开盘(各个交易所基础数据填充完毕，但尚未开市，也就是今日开市时间未到，客户端将读取tStart，如果未到时间，则显示) */
    int TypeInst_Trade_WaitForStart = 0x0017;

    /* 今日退市，停盘(SGX因为日期切换后，自己定时更新) */
    int TypeInst_Trade_DelistStart = 0x0018;
}
