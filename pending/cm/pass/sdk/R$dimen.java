/*
 * Holds Android resource ids for the dimension values of the umcsdk screens as int constants, one
 * per named dimension.
 */
package cm.pass.sdk;

/**
 * Names are sorted alphabetically and each id is one more than the previous, from
 * umcsdk_btn_height to umcsdk_version_margin. Code should reference the constant and never the raw
 * number.
 */
public final class R$dimen {
    public static final int umcsdk_btn_height = 2131165971;
    public static final int umcsdk_capaids_margin = 2131165972;
    public static final int umcsdk_dimen_eight = 2131165973;
    public static final int umcsdk_dimen_fifteen = 2131165974;
    public static final int umcsdk_dimen_ten = 2131165975;
    public static final int umcsdk_dimen_twenty = 2131165976;
    public static final int umcsdk_font_eighteen = 2131165977;
    public static final int umcsdk_font_eleven = 2131165978;
    public static final int umcsdk_font_fourteen = 2131165979;
    public static final int umcsdk_font_seventeen = 2131165980;
    public static final int umcsdk_font_sixteen = 2131165981;
    public static final int umcsdk_font_ten = 2131165982;
    public static final int umcsdk_font_thirteen = 2131165983;
    /**
     * The name umcsdk_font_twenteen is used as spelled, and renaming it changes every reference to
     * it.
     */
    public static final int umcsdk_font_twenteen = 2131165984;
    public static final int umcsdk_loginbtn_left = 2131165985;
    public static final int umcsdk_loginbtn_margin = 2131165986;
    public static final int umcsdk_min_width = 2131165987;
    public static final int umcsdk_mobilelogo_margin = 2131165988;
    public static final int umcsdk_padding_account = 2131165989;
    public static final int umcsdk_padding_container = 2131165990;
    public static final int umcsdk_server_checkbox_size = 2131165991;
    public static final int umcsdk_server_clause_margin = 2131165992;
    public static final int umcsdk_smscode_login_margin = 2131165993;
    public static final int umcsdk_smscode_margin = 2131165994;
    public static final int umcsdk_title_height = 2131165995;
    public static final int umcsdk_version_margin = 2131165996;
}
