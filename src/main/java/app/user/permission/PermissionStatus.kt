/*
 * Maps each authorization state to a fixed integer code, running from 0 for unauthorized to 3 for
 * expired.
 */
package app.user.permission

enum class PermissionStatus(var code: Int, label: String) {
    /**
     * 未授权
     */
    UNAUTHORIZED(0, "未授权"),

    /**
     * 正式授权
     */
    ANTHORIZED(1, "正式授权"),

    /**
     * 试用授权
     */
    TRIAL_AUTHORIZATION(2, "试用授权"),

    /**
     * 已过期
     */
    EXPIRE(3, "已过期");
}
