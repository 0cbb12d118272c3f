/*
 * Lists the numeric action codes a web page can send to native code. Each constant carries its
 * number twice: as a Gson @SerializedName string, so JSON holding the code as a string
 * deserializes straight to the constant, and as the int field, which fromCode scans. The numbers
 * have gaps (15–17, 19–39, 49–50, 56–60, 83), and ShareGame (86) is declared after KeepImage (87),
 * so ordinal() does not follow the code values.
 */
package com.soltetec.newstar.module.webview;

import com.google.gson.annotations.SerializedName;

/**
 * H5调用Android的枚举
 */
public enum JsActionCode {
    /**
     * The serialized name and the constructor argument must carry the same number, since Gson
     * matches on the string while fromCode matches on the int. None is also fromCode's fallback.
     */
    @SerializedName("0")
    None(0),

    @SerializedName("1")
    Buy(1),

    @SerializedName("2")
    RecogniseSuccess(2),

    @SerializedName("3")
    RiskAccessSuccess(3),

    @SerializedName("4")
    ABORT_Risk_Access(4),

    @SerializedName("5")
    Login(5),

    @SerializedName("6")
    ShowImage(6),

    @SerializedName("7")
    bindPhone(7),

    @SerializedName("8")
    QuoteDetail(8),

    @SerializedName("9")
    PublisherDetail(9),

    @SerializedName("10")
    PlateList(10),

    @SerializedName("11")
    GoMiniProgram(11),

    @SerializedName("12")
    GoNordeBexStock(12),

    @SerializedName("13")
    JumpNativeBrowser(13),

    @SerializedName("14")
    JumpOpenAccount(14),

    @SerializedName("18")
    MediaController(18),

    @SerializedName("40")
    MessageCenter(40),

    @SerializedName("41")
    SupportInfo(41),

    @SerializedName("42")
    ColumnDetail(42),

    @SerializedName("43")
    PDF(43),

    @SerializedName("44")
    CONCERN(44),

    @SerializedName("45")
    SaveQrCodeToWechat(45),

    @SerializedName("46")
    CopyNameToWechat(46),

    @SerializedName("47")
    ShareTdActivity(47),

    @SerializedName("48")
    JumpToMiniProgram(48),

    @SerializedName("51")
    HaveOpenNotify(51),

    @SerializedName("52")
    GoSettingNotify(52),

    @SerializedName("53")
    getDeviceInfo(53),

    @SerializedName("54")
    GetParameter(54),
    @SerializedName("55")
    copyMail(55),
    @SerializedName("61")
    LivingRoom(61),
    @SerializedName("62")
    HeadlineRecommend(62),
    @SerializedName("63")
    StockRadio(63),
    @SerializedName("64")
    IntegralCenter(64),
    @SerializedName("65")
    ChooseStock(65),
    @SerializedName("66")
    FromTaskCenter(66),
    @SerializedName("67")
    SetTitleBarColor(67),
    @SerializedName("68")
    BackPressListener(68),
    @SerializedName("69")
    GetCommentInfo(69),
    @SerializedName("70")
    VisitAlbumPermission(70),
    @SerializedName("71")
    StorageSetting(71),
    @SerializedName("72")
    SaveQrCodeToSaoYiSao(72),
    @SerializedName("73")
    ImagePreview(73),
    @SerializedName("74")
    YingMi(74),
    @SerializedName("75")
    OPEN_PRIVACY(75),

    @SerializedName("76")
    OPEN_PRIVACY_CONTENT_HEIGHT(76),

    @SerializedName("77")
    COMPLIANCE_DIALOG(77), // 合规弹窗

    @SerializedName("78")
    OpenApplets(78),
    @SerializedName("79")
    GetTitleAndContent(79),
    @SerializedName("80")
    UpdateDialog(80),
    @SerializedName("81")
    AuthorizeLogin(81), // android用于授权登录
    @SerializedName("82")
    TouristToShowPrivacyDialog(82),
    @SerializedName("84")
    BottomDialog(84),

    @SerializedName("85")
    ShareDialog(85),
    @SerializedName("87")
    KeepImage(87),
    /**
     * ShareGame's 86 is below KeepImage's 87 though declared later; lookups go by value, so
     * declaration order only affects ordinal() and the order values() returns.
     */
    @SerializedName("86")
    ShareGame(86);

    public int code;

    /**
     * Scans values() in declaration order and returns the first constant whose code equals the
     * argument. An unknown number such as 15 or -1 gives None rather than null, so callers need no
     * null check.
     */
    public static JsActionCode fromCode(int code) {
        for (JsActionCode action : values()) {
            if (code == action.getCode()) {
                return action;
            }
        }
        return None;
    }

    JsActionCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
