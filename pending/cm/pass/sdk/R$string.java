/*
 * Holds Android resource ids for the umcsdk text strings as int constants to pass to resource
 * lookups. They cover login, SMS code, permission, network and version messages.
 */
package cm.pass.sdk;

/**
 * Entries are alphabetical by name and the ids mostly rise by one, but not everywhere, so no id
 * should be computed from another.
 */
public final class R$string {
    public static final int umcsdk_account_login = 2131822605;
    public static final int umcsdk_account_name = 2131822606;
    public static final int umcsdk_auto_login = 2131822607;
    public static final int umcsdk_auto_login_ing = 2131822608;
    public static final int umcsdk_capability = 2131822609;
    public static final int umcsdk_capaids_text = 2131822610;
    /**
     * The id jumps from 2131822610 to 2131822612 here, which shows the numbering has gaps.
     */
    public static final int umcsdk_cmcc_wap = 2131822612;
    public static final int umcsdk_cmcc_wifi = 2131822613;
    public static final int umcsdk_get = 2131822614;
    public static final int umcsdk_get_sms_code = 2131822615;
    public static final int umcsdk_getphonenumber_timeout = 2131822616;
    public static final int umcsdk_getsmscode_failure = 2131822617;
    public static final int umcsdk_hint_passwd = 2131822618;
    public static final int umcsdk_hint_username = 2131822619;
    public static final int umcsdk_local_mobile = 2131822620;
    public static final int umcsdk_login = 2131822621;
    public static final int umcsdk_login_account_info_expire = 2131822622;
    public static final int umcsdk_login_failure = 2131822623;
    public static final int umcsdk_login_ing = 2131822624;
    public static final int umcsdk_login_limit = 2131822625;
    public static final int umcsdk_login_other_number = 2131822626;
    public static final int umcsdk_login_owner_number = 2131822627;
    public static final int umcsdk_login_success = 2131822628;
    public static final int umcsdk_network_error = 2131822629;
    public static final int umcsdk_oauth_version_name = 2131822630;
    public static final int umcsdk_openapi_error = 2131822631;
    public static final int umcsdk_other_wap = 2131822632;
    public static final int umcsdk_other_wifi = 2131822633;
    public static final int umcsdk_permission = 2131822634;
    public static final int umcsdk_permission_no = 2131822635;
    public static final int umcsdk_permission_ok = 2131822636;
    public static final int umcsdk_permission_tips = 2131822637;
    public static final int umcsdk_phonenumber_failure = 2131822638;
    public static final int umcsdk_pref_about = 2131822639;
    public static final int umcsdk_pref_item1 = 2131822640;
    public static final int umcsdk_pref_item2 = 2131822641;
    public static final int umcsdk_pref_value1 = 2131822642;
    public static final int umcsdk_pref_value2 = 2131822643;
    public static final int umcsdk_sms_login = 2131822644;
    public static final int umcsdk_smscode_error = 2131822645;
    public static final int umcsdk_smscode_wait_time = 2131822646;
    public static final int umcsdk_smslogin_failure = 2131822647;
    public static final int umcsdk_sure = 2131822648;
    public static final int umcsdk_switch_account = 2131822649;
    public static final int umcsdk_verify_identity = 2131822650;
    /**
     * As static final ints, these values are copied into referencing classes when those are
     * compiled, so a changed id only takes effect after they are rebuilt.
     */
    public static final int umcsdk_version_name = 2131822651;
}
