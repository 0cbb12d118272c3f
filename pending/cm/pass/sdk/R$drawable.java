/*
 * Holds Android resource ids for the umcsdk drawables, such as button states, loading images and
 * check images, as int constants.
 */
package cm.pass.sdk;

/**
 * Ids rise by one per entry in alphabetical name order. Because they are static final ints,
 * referencing classes copy the values when they are compiled, so a changed value only takes effect
 * after those classes are rebuilt.
 */
public final class R$drawable {
    public static final int umcsdk_check_image = 2131233661;
    public static final int umcsdk_dialog_loading = 2131233662;
    public static final int umcsdk_exception_bg = 2131233663;
    public static final int umcsdk_exception_icon = 2131233664;
    public static final int umcsdk_get_smscode_btn_bg = 2131233665;
    public static final int umcsdk_load_complete_w = 2131233666;
    public static final int umcsdk_load_dot_white = 2131233667;
    public static final int umcsdk_loading = 2131233668;
    public static final int umcsdk_login_btn_bg = 2131233669;
    public static final int umcsdk_login_btn_normal = 2131233670;
    public static final int umcsdk_login_btn_press = 2131233671;
    public static final int umcsdk_login_btn_unable = 2131233672;
    public static final int umcsdk_mobile_logo = 2131233673;
    public static final int umcsdk_return_bg = 2131233674;
    public static final int umcsdk_shape_input = 2131233675;
    public static final int umcsdk_sms_normal = 2131233676;
    public static final int umcsdk_sms_press = 2131233677;
    public static final int umcsdk_sms_unable = 2131233678;
    public static final int umcsdk_toast_bg = 2131233679;
    public static final int umcsdk_uncheck_image = 2131233680;
}
