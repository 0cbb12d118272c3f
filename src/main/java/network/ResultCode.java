package network;

/**
 * Request outcome; RESP codes are server-side errors, RESPUNCONNECT means no network.
 */
public enum ResultCode {
    SUCCESS, // 成功
    FAIL,    // 失败

    RESP200, // 服务器200错误
    RESP588, // 服务错误
    RESPUNCONNECT,// 无网络可用
    SERVICEDOWN//服务器宕机
}
