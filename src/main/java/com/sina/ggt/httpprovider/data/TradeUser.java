/*
 * Holds a trading user's account profile as mutable fields with plain getters and setters. It can
 * move between Android components either by Java serialization or as a Parcelable. For parceling,
 * writeToParcel writes forty values in a fixed sequence, and the Parcel constructor reads them
 * back in that same sequence. CREATOR is the entry point Android uses to reach that constructor.
 * Two fields, derivative_risk and ip_info, are outside that sequence, so they do not survive a
 * parcel round trip. isHKAccount derives a flag from broker, and toString prints a fixed subset of
 * the fields.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TradeUser implements Serializable, Parcelable {

    /**
     * Broker code that marks a Hong Kong account; it is compared with equals against broker, so
     * the match is exact and case-sensitive.
     */
    private static final String HK_STOCK_BROKER = "FDHongKong";

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is a contract with TradeUser(Parcel): each value is read back
        // purely by position. Inserting, removing or reordering a line on one side without the
        // same change on the other shifts every later value into the wrong field, and pairing a
        // writeString with a readInt throws off all following reads.
        dest.writeString(uid);
        dest.writeString(full_name);
        dest.writeString(email);
        dest.writeString(trade_account);
        dest.writeString(nickname);
        dest.writeString(mobile);
        dest.writeString(trade_login);
        // process is one of six ints mixed into the string stream; the reader must use readInt at
        // exactly this position, not readString.
        dest.writeInt(process);
        dest.writeString(total_assets);
        dest.writeString(level);
        dest.writeString(notice);
        dest.writeString(bmp_notice);
        dest.writeString(open_account_url);
        dest.writeString(head_portrait);
        dest.writeString(push_id);
        dest.writeString(token);
        dest.writeString(phone_number_area);
        // broker, broker_name and broker_sub_name are written here, before account_type, even
        // though account_type is declared earlier; the stream follows this method's order, not the
        // declaration order.
        dest.writeString(broker);
        dest.writeString(broker_name);
        dest.writeString(broker_sub_name);
        dest.writeString(im_uid);
        dest.writeString(im_pwd);
        dest.writeString(adviser_id);
        dest.writeString(real_name);
        dest.writeString(last_four_idnumber);
        dest.writeString(user_region);
        dest.writeString(account_type);
        dest.writeString(account_type_intl);
        dest.writeString(related_audit_process);
        dest.writeString(upgrade_status);
        dest.writeString(upgrade_status_hsgt);
        dest.writeString(upload_video_status);
        // related_process is the second int, placed after the run of status strings, and must be
        // read back with readInt at the same spot.
        dest.writeInt(related_process);
        dest.writeString(avatar_status);
        dest.writeString(nickname_status);
        dest.writeInt(set_trade_pwd);
        dest.writeInt(user_status);
        dest.writeInt(second_auth);
        dest.writeInt(saxo_login);
        // saxo_login_url is the last of forty values (thirty-four strings and six ints);
        // derivative_risk and ip_info are never written, so a parcelled copy loses whatever they
        // held.
        dest.writeString(saxo_login_url);

    }

    public String getAccount_type() {
        return account_type;
    }

    public String getAccount_type_intl() {
        return account_type_intl;
    }

    public String getAdviser_id() {
        return adviser_id;
    }

    public String getAvatar_status() {
        return avatar_status;
    }

    public String getBmp_notice() {
        return bmp_notice;
    }

    public String getBroker() {
        return broker;
    }

    public String getBroker_name() {
        return broker_name;
    }

    public String getBroker_sub_name() {
        return broker_sub_name;
    }

    /**
     * Returns "0" for any instance on which setDerivative_risk was never called, including one
     * rebuilt from a Parcel, because the field initializer runs before the Parcel constructor body
     * and that body never assigns this field.
     */
    public String getDerivative_risk() {
        return derivative_risk;
    }

    public String getEmail() {
        return email;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getIm_pwd() {
        return im_pwd;
    }

    public String getIm_uid() {
        return im_uid;
    }

    /**
     * ip_info is not part of the parcel stream, so this returns null on a copy rebuilt by CREATOR
     * unless setIp_info is called on that copy.
     */
    public IpInfo getIp_info() {
        return ip_info;
    }

    public String getLast_four_idnumber() {
        return last_four_idnumber;
    }

    public String getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getNickname_status() {
        return nickname_status;
    }

    public String getNotice() {
        return notice;
    }

    public String getOpen_account_url() {
        return open_account_url;
    }

    public String getPhone_number_area() {
        return phone_number_area;
    }

    public int getProcess() {
        return process;
    }

    public String getPush_id() {
        return push_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRelated_audit_process() {
        return related_audit_process;
    }

    public int getRelated_process() {
        return related_process;
    }

    public int getSaxo_login() {
        return saxo_login;
    }

    public String getSaxo_login_url() {
        return saxo_login_url;
    }

    public int getSecond_auth() {
        return second_auth;
    }

    public int getSet_trade_pwd() {
        return set_trade_pwd;
    }

    public String getToken() {
        return token;
    }

    public String getTotal_assets() {
        return total_assets;
    }

    public String getTrade_account() {
        return trade_account;
    }

    public String getTrade_login() {
        return trade_login;
    }

    public String getUid() {
        return uid;
    }

    public String getUpgrade_status() {
        return upgrade_status;
    }

    public String getUpgrade_status_hsgt() {
        return upgrade_status_hsgt;
    }

    public String getUpload_video_status() {
        return upload_video_status;
    }

    public String getUser_region() {
        return user_region;
    }

    public int getUser_status() {
        return user_status;
    }

    /**
     * Example: broker "FDHongKong" gives true, while "fdhongkong", any other code, or a null
     * broker gives false. Because equals is called on the constant, a null broker returns false
     * instead of throwing.
     */
    public boolean isHKAccount() {
        return HK_STOCK_BROKER.equals(broker);
    }

    /**
     * Returns false for every instance; no field is consulted.
     */
    public boolean isOrgAccount() {
        return false;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAccount_type_intl(String account_type_intl) {
        this.account_type_intl = account_type_intl;
    }

    public void setAdviser_id(String adviser_id) {
        this.adviser_id = adviser_id;
    }

    public void setAvatar_status(String avatar_status) {
        this.avatar_status = avatar_status;
    }

    public void setBmp_notice(String bmp_notice) {
        this.bmp_notice = bmp_notice;
    }

    /**
     * Changing broker also changes what isHKAccount reports for this object.
     */
    public void setBroker(String broker) {
        this.broker = broker;
    }

    public void setBroker_name(String broker_name) {
        this.broker_name = broker_name;
    }

    public void setBroker_sub_name(String broker_sub_name) {
        this.broker_sub_name = broker_sub_name;
    }

    /**
     * The value set here lives only in this object and its Java-serialized form; writeToParcel
     * does not carry it, so a parcelled copy falls back to "0".
     */
    public void setDerivative_risk(String derivative_risk) {
        this.derivative_risk = derivative_risk;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public void setIm_pwd(String im_pwd) {
        this.im_pwd = im_pwd;
    }

    public void setIm_uid(String im_uid) {
        this.im_uid = im_uid;
    }

    /**
     * Like derivative_risk, this value is dropped when the object goes through writeToParcel and
     * CREATOR.
     */
    public void setIp_info(IpInfo ip_info) {
        this.ip_info = ip_info;
    }

    public void setLast_four_idnumber(String last_four_idnumber) {
        this.last_four_idnumber = last_four_idnumber;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNickname_status(String nickname_status) {
        this.nickname_status = nickname_status;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOpen_account_url(String open_account_url) {
        this.open_account_url = open_account_url;
    }

    public void setPhone_number_area(String phone_number_area) {
        this.phone_number_area = phone_number_area;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setRelated_audit_process(String related_audit_process) {
        this.related_audit_process = related_audit_process;
    }

    public void setRelated_process(int related_process) {
        this.related_process = related_process;
    }

    public void setSaxo_login(int saxo_login) {
        this.saxo_login = saxo_login;
    }

    public void setSaxo_login_url(String saxo_login_url) {
        this.saxo_login_url = saxo_login_url;
    }

    public void setSecond_auth(int second_auth) {
        this.second_auth = second_auth;
    }

    public void setSet_trade_pwd(int set_trade_pwd) {
        this.set_trade_pwd = set_trade_pwd;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotal_assets(String total_assets) {
        this.total_assets = total_assets;
    }

    public void setTrade_account(String trade_account) {
        this.trade_account = trade_account;
    }

    public void setTrade_login(String trade_login) {
        this.trade_login = trade_login;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpgrade_status(String upgrade_status) {
        this.upgrade_status = upgrade_status;
    }

    public void setUpgrade_status_hsgt(String upgrade_status_hsgt) {
        this.upgrade_status_hsgt = upgrade_status_hsgt;
    }

    public void setUpload_video_status(String upload_video_status) {
        this.upload_video_status = upload_video_status;
    }

    public void setUser_region(String user_region) {
        this.user_region = user_region;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    /**
     * Builds a string from twenty-two of the fields under the label User. String fields are
     * wrapped in single quotes, so a null one prints as 'null'. Fields such as derivative_risk,
     * ip_info, broker_name and the status fields are left out.
     */
    @Override
    public String toString() {
        return "User{" +
                "uid='" + uid + '\'' +
                ", full_name='" + full_name + '\'' +
                ", email='" + email + '\'' +
                ", trade_account='" + trade_account + '\'' +
                ", nickname='" + nickname + '\'' +
                ", mobile='" + mobile + '\'' +
                ", trade_login='" + trade_login + '\'' +
                ", process=" + process +
                ", total_assets='" + total_assets + '\'' +
                ", level='" + level + '\'' +
                ", notice='" + notice + '\'' +
                ", bmp_notice='" + bmp_notice + '\'' +
                ", open_account_url='" + open_account_url + '\'' +
                ", head_portrait='" + head_portrait + '\'' +
                ", push_id='" + push_id + '\'' +
                ", token='" + token + '\'' +
                ", phone_number_area='" + phone_number_area + '\'' +
                ", account_type='" + account_type + '\'' +
                ", broker='" + broker + '\'' +
                ", im_uid='" + im_uid + '\'' +
                ", im_pwd='" + im_pwd + '\'' +
                ", user_region='" + user_region + '\'' +
                '}';
    }

    /**
     * With the no-arg constructor every field starts as null or 0, except derivative_risk, which
     * has its own initializer.
     */
    private String uid;
    private String full_name;
    private String email;
    private String trade_account;
    private String nickname;
    private String mobile;
    private String trade_login;
    /**
     * process, related_process, set_trade_pwd, user_status, second_auth and saxo_login are ints,
     * so an unset value reads as 0 rather than null.
     */
    private int process;
    private String total_assets;
    private String level;
    private String notice;
    private String bmp_notice;
    private String open_account_url;
    private String head_portrait;
    private String push_id;
    private String token;
    private String phone_number_area;
    // 衍生品风险等级说明
    private String derivative_risk = "0";
    private String account_type;
    private String account_type_intl;
    private String broker;
    private String broker_name;
    private String broker_sub_name;
    private String im_uid;
    private String im_pwd;
    private String adviser_id;
    private String real_name;
    private String user_region;
    private String last_four_idnumber;
    /**
     * ip_info takes part in Java serialization along with the rest of the object, but not in the
     * Parcel stream.
     */
    private IpInfo ip_info;
    private String related_audit_process;
    private String upgrade_status;
    private String upgrade_status_hsgt;
    private String upload_video_status;
    private int related_process;
    private String avatar_status;
    private String nickname_status;
    private int set_trade_pwd;//是否已设置交易密码
    private int user_status;//用户状态
    private int second_auth;//用户是否通过二次认证
    private int saxo_login;
    private String saxo_login_url;


    /**
     * Leaves every field at its default: string fields and ip_info start null, ints start at 0,
     * and derivative_risk starts at "0".
     */
    public TradeUser() {}

    /**
     * Reads values strictly in the order writeToParcel wrote them. The Parcel carries no field
     * names, so this list must mirror that method line for line, including the position of each
     * readInt.
     */
    public TradeUser(Parcel in) {
        uid = in.readString();
        full_name = in.readString();
        email = in.readString();
        trade_account = in.readString();
        nickname = in.readString();
        mobile = in.readString();
        trade_login = in.readString();
        process = in.readInt();
        total_assets = in.readString();
        level = in.readString();
        notice = in.readString();
        bmp_notice = in.readString();
        open_account_url = in.readString();
        head_portrait = in.readString();
        push_id = in.readString();
        token = in.readString();
        phone_number_area = in.readString();
        broker = in.readString();
        broker_name = in.readString();
        broker_sub_name = in.readString();
        im_uid = in.readString();
        im_pwd = in.readString();
        adviser_id = in.readString();
        real_name = in.readString();
        last_four_idnumber = in.readString();
        user_region = in.readString();
        account_type = in.readString();
        account_type_intl = in.readString();
        related_audit_process = in.readString();
        upgrade_status = in.readString();
        upgrade_status_hsgt = in.readString();
        upload_video_status = in.readString();
        related_process = in.readInt();
        avatar_status = in.readString();
        nickname_status = in.readString();
        set_trade_pwd = in.readInt();
        user_status = in.readInt();
        second_auth = in.readInt();
        saxo_login = in.readInt();
        saxo_login_url = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild a TradeUser from the stream and newArray to
     * allocate typed arrays, whose slots start null.
     */
    public static final Creator<TradeUser> CREATOR = new Creator<TradeUser>() {
        @Override
        public TradeUser createFromParcel(Parcel in) {
            return new TradeUser(in);
        }

        @Override
        public TradeUser[] newArray(int size) {
            return new TradeUser[size];
        }
    };
}
