/*
 * Enumerates login screen states. Enum constants are single shared instances, so each mutable
 * message is shared by every user, and the last write wins.
 */
package com.soltetec.newstar.module.me.login

import user.UserInfo2

enum class LoginState(var message: UserInfo2) {
    //显示loading窗口
    SHOW_LOADING(UserInfo2()),
    //发送短信验证码成功
    SEND_SMS_SUCCESS(UserInfo2()),
    //发送短信验证码失败
    SEND_SMS_FAIL(UserInfo2()),
    //登录成功
    LOGIN_SUCCESS(UserInfo2()),
    //登录失败
    FAIL(UserInfo2()),
    //微信三方登录成功，但未绑定手机
    WX_LOGIN_SUCCESS_UNBIND(UserInfo2()),
    //黑名单
    BLACK_LIST(UserInfo2())
}
