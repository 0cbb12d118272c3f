/*
 * Holds a user account record as 32 string fields and lets Android pass it between components
 * through a Parcel. writeToParcel writes every field in declaration order, and the Parcel
 * constructor reads them back in that same order. The platform calls the CREATOR field to rebuild
 * instances and arrays from a parcel. A Parcel carries no field names, so the write list and the
 * read list must stay aligned position by position.
 */
package com.lorneza.data;

import android.os.Parcel;
import android.os.Parcelable;

public class XlggTradeUser implements Parcelable{

    /**
     * All fields are public, mutable and unvalidated, and any of them may be null; writeString and
     * readString carry a null through a parcel as null.
     */
    public String account_type;
    public String push_id;
    public String real_name;
    public String upload_video_status;
    public String uid;
    public String upgrade_status;
    public String last_four_idnumber;
    public String nickname;
    public String nickname_status;
    public String email;
    public String trade_login;
    public String head_portrait;
    public String notice;
    public String phone_number_area;
    public String process;
    public String account_type_intl;
    public String related_process;
    public String level;
    public String related_audit_process;
    public String trade_account;
    public String broker_name;
    public String mobile;
    public String bmp_notice;
    public String user_region;
    public String broker;
    public String im_uid;
    public String avatar_status;
    public String full_name;
    public String open_account_url;
    public String adviser_id;
    public String im_pwd;
    public String upgrade_status_hsgt;

    @Override
    public int describeContents() {
        // Returns 0 because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout. A field added, removed or moved here must change
        // at the same position in the Parcel constructor, or every later value is read into the
        // wrong member.
        dest.writeString(this.account_type);
        dest.writeString(this.push_id);
        dest.writeString(this.real_name);
        dest.writeString(this.upload_video_status);
        dest.writeString(this.uid);
        dest.writeString(this.upgrade_status);
        dest.writeString(this.last_four_idnumber);
        dest.writeString(this.nickname);
        dest.writeString(this.nickname_status);
        dest.writeString(this.email);
        dest.writeString(this.trade_login);
        dest.writeString(this.head_portrait);
        dest.writeString(this.notice);
        dest.writeString(this.phone_number_area);
        dest.writeString(this.process);
        dest.writeString(this.account_type_intl);
        dest.writeString(this.related_process);
        dest.writeString(this.level);
        dest.writeString(this.related_audit_process);
        dest.writeString(this.trade_account);
        dest.writeString(this.broker_name);
        dest.writeString(this.mobile);
        dest.writeString(this.bmp_notice);
        dest.writeString(this.user_region);
        dest.writeString(this.broker);
        dest.writeString(this.im_uid);
        dest.writeString(this.avatar_status);
        dest.writeString(this.full_name);
        dest.writeString(this.open_account_url);
        dest.writeString(this.adviser_id);
        dest.writeString(this.im_pwd);
        dest.writeString(this.upgrade_status_hsgt);
    }

    /**
     * Leaves every field null, for callers that fill the fields directly.
     */
    public XlggTradeUser() {
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, so the parcel must come from that
     * method; one mismatched position shifts all later values.
     */
    public XlggTradeUser(Parcel in) {
        this.account_type = in.readString();
        this.push_id = in.readString();
        this.real_name = in.readString();
        this.upload_video_status = in.readString();
        this.uid = in.readString();
        this.upgrade_status = in.readString();
        this.last_four_idnumber = in.readString();
        this.nickname = in.readString();
        this.nickname_status = in.readString();
        this.email = in.readString();
        this.trade_login = in.readString();
        this.head_portrait = in.readString();
        this.notice = in.readString();
        this.phone_number_area = in.readString();
        this.process = in.readString();
        this.account_type_intl = in.readString();
        this.related_process = in.readString();
        this.level = in.readString();
        this.related_audit_process = in.readString();
        this.trade_account = in.readString();
        this.broker_name = in.readString();
        this.mobile = in.readString();
        this.bmp_notice = in.readString();
        this.user_region = in.readString();
        this.broker = in.readString();
        this.im_uid = in.readString();
        this.avatar_status = in.readString();
        this.full_name = in.readString();
        this.open_account_url = in.readString();
        this.adviser_id = in.readString();
        this.im_pwd = in.readString();
        this.upgrade_status_hsgt = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name when unparceling, so it must keep
     * this name and these modifiers.
     */
    public static final Creator<XlggTradeUser> CREATOR = new Creator<XlggTradeUser>() {
        @Override
        public XlggTradeUser createFromParcel(Parcel source) {
            return new XlggTradeUser(source);
        }

        @Override
        public XlggTradeUser[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform then fills when
            // reading typed arrays.
            return new XlggTradeUser[size];
        }
    };
}
