/*
 * Models one banner or pop-up activity: display fields, a link, a guide content block and a list
 * of ideas entries. Its helper methods derive what callers read by falling back from the banner's
 * own fields to the first ideas entry, and getLink adds an adid query parameter to mini-program
 * links. The object crosses screens as a Parcelable, and BannerDataAdapter parses it from JSON,
 * tolerating a guideContent that is a bare number instead of an object.
 */
package com.sina.ggt.httpprovider.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerData implements Parcelable {
    public String activityType; //活动类型

    public long endTime; //结束时间[timestamp]

    public String image; //配图

    public String userType; //用户类型

    public long showTime; //显示时间[timestamp]

    public String title; //标题

    public String shareDescription; //分享描述文字

    public String position;//显示位置

    public int id;

    public List<String> adviserLabelCodes;

    public String activityStatus;

    public List<String> appImageUrlList;//app启动图URL地址列表

    public long updateTime;

    public String updateUser;

    public String detailImage;//活动详情

    public String hiddenStatus;//是否隐藏活动

    public String guideType; //跳转类型

    public String firstPopup; //首次应用弹出（1-是）

    public List<Integer> showPermissions;

    public BannerGuideContent guideContent; //跳转详情内容

    public int sort; //排序

    public String buttonImage; //开启按钮

    public String popupFrequency;//弹出频率

    public int needLogin;

    public String skipTime;

    public String newsUrlType;

    public String ideasCode;

    public List<BannerIdeas> ideasList;

    public String[] businessLabels;

    public String businessLabel;


    public String getKey() {
        if (null != ideasList && !ideasList.isEmpty()) {
            // String concatenation, not addition: id 12 and idea id "7" give "127"; with no ideas
            // the key is just "12".
            return id + ideasList.get(0).id;
        } else {
            return String.valueOf(id);
        }
    }

    /**
     * Calls equals on the GuideType constant's value, so a null guideType gives false instead of
     * an exception.
     */
    public boolean isNative() {
        return GuideType.NATIVE.guideType.equals(guideType);
    }

    public boolean isMiniProgram() {
        return GuideType.MINIGRAMP.guideType.equals(guideType);
    }

    /**
     * Accepts either the constant's own value or the literal name in any letter case, so both
     * encodings match.
     */
    public boolean isOfficial() {
        return GuideType.OFFICIAL_ACCOUNT_NOTIFY.guideType.equals(guideType)
                || "OFFICIAL_ACCOUNT_NOTIFY".equalsIgnoreCase(guideType);
    }

    /**
     * Because && binds before ||, this is true when guideType is null, or when it is "0" or "NULL"
     * and link is empty; guideType "0" with a non-empty link counts as configured.
     */
    public boolean noConfig() {
        return guideType == null
                || ("0".equals(guideType) || "NULL".equals(guideType)) && TextUtils.isEmpty(link);
    }

    public boolean showPopInFirst() {
        return "1".equals(firstPopup);
    }

    public boolean needLogin() {
        return needLogin == 1;
    }

    /**
     * Prefers the banner's own image, then the first idea's photoUrl, and gives "" instead of null
     * when hasImage finds neither.
     */
    public String getImageUrl() {
        if (hasImage()) {
            if (!TextUtils.isEmpty(image)) {
                return image;
            } else {
                return ideasList.get(0).photoUrl;
            }
        }

        return "";
    }

    public String getBangImageUrl() {
        if (hasImage()) {
            if (!TextUtils.isEmpty(image)) {
                return image;
            } else {
                // Reached when image is empty but the first idea has a photoUrl; that idea's
                // bangUrl is returned as is and may still be empty.
                return ideasList.get(0).bangUrl;
            }
        }

        return "";
    }

    /**
     * The single label wins when non-empty; otherwise the first array entry is used, and with
     * neither the field's own null or empty value is returned.
     */
    public String getBusinessLabel() {
        String businessLabel = this.businessLabel;
        if (!TextUtils.isEmpty(this.businessLabel)) {
            businessLabel = this.businessLabel;
        } else {
            if (null != businessLabels && businessLabels.length > 0) {
                businessLabel = businessLabels[0];
            }
        }
        return businessLabel;
    }

    /**
     * Same fallback as getBusinessLabel, from ideasCode to the first idea's ideasCode; getLink
     * embeds the result as adid.
     */
    public String getIdCode() {
        String ideasCode = this.ideasCode;
        if (!TextUtils.isEmpty(this.ideasCode)) {
            ideasCode = this.ideasCode;
        } else {
            if (null != ideasList && !ideasList.isEmpty()) {
                ideasCode = ideasList.get(0).ideasCode;
            }
        }

        return ideasCode;
    }

    /**
     * True when image is non-empty or the first idea has a non-empty photoUrl; the image getters
     * rely on it so ideasList.get(0) runs only on a non-empty list.
     */
    public boolean hasImage() {
        return null != ideasList && !ideasList.isEmpty() && !TextUtils.isEmpty(ideasList.get(0).photoUrl)
                || !TextUtils.isEmpty(image);
    }

    /**
     * Private, unlike the other fields, so reads go through getLink for the adid form or
     * getOriginalLink for the raw value; the parcel carries the raw value.
     */
    private String link;

    public String getLink() {
        if (TextUtils.isEmpty(link)) {
            return link;
        } else if (link.contains("miniprogram")){
            // Example: with id code "A9", a link ending in "?p=1" gains "&adid=A9", and a link
            // with no query gains "?adid=A9".
            StringBuilder params = new StringBuilder();
            params.append("adid")
                    .append("=")
                    .append(getIdCode());
            try {
                return appendUri(link, params.toString()).toString();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // Reached only when the link can't be parsed as a URI; the raw link is returned
            // without adid.
            return link;
        } else{
            return link;
        }
    }

    public boolean isMiniprogramLink() {
        return !TextUtils.isEmpty(link) && link.contains("miniprogram");
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getOriginalLink() {
        return link;
    }

    /**
     * Joins the new pair onto any existing query with "&" and rebuilds the URI from its parts;
     * getQuery gives the decoded query and the five-argument constructor quotes characters that
     * are illegal in a URI.
     */
    public URI appendUri(String uri, String appendQuery) throws URISyntaxException {
        URI oldUri = new URI(uri);

        String newQuery = oldUri.getQuery();
        if (newQuery == null) {
            newQuery = appendQuery;
        } else {
            newQuery += "&" + appendQuery;
        }

        return new URI(oldUri.getScheme(), oldUri.getAuthority(), oldUri.getPath(), newQuery, oldUri.getFragment());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order differs from declaration order and must match the Parcel constructor one for
     * one, so a new field goes at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityType);
        dest.writeString(this.image);
        dest.writeLong(this.endTime);
        dest.writeLong(this.showTime);
        dest.writeString(this.title);
        dest.writeString(this.shareDescription);
        dest.writeString(this.link);
        dest.writeString(this.detailImage);
        dest.writeString(this.hiddenStatus);
        dest.writeString(this.guideType);
        dest.writeString(this.firstPopup);
        dest.writeParcelable(this.guideContent, flags);
        dest.writeString(this.buttonImage);
        dest.writeList(this.showPermissions);
        dest.writeInt(this.sort);
        dest.writeString(this.updateUser);
        dest.writeString(this.position);
        dest.writeStringList(this.adviserLabelCodes);
        dest.writeInt(this.id);
        dest.writeLong(this.updateTime);
        dest.writeString(this.activityStatus);
        dest.writeString(this.userType);
        dest.writeString(this.popupFrequency);
        dest.writeInt(this.needLogin);
        dest.writeString(this.skipTime);
        dest.writeString(this.newsUrlType);
        dest.writeString(this.ideasCode);
        dest.writeString(this.businessLabel);
        dest.writeTypedList(this.ideasList);
        dest.writeStringArray(this.businessLabels);
    }

    public BannerData() {
    }

    /**
     * Reads in exactly writeToParcel's order; showPermissions needs a fresh list because readList
     * fills an existing one, and ideasList uses BannerIdeas.CREATOR for each entry.
     */
    public BannerData(Parcel in) {
        this.activityType = in.readString();
        this.image = in.readString();
        this.endTime = in.readLong();
        this.showTime = in.readLong();
        this.title = in.readString();
        this.shareDescription = in.readString();
        this.link = in.readString();
        this.detailImage = in.readString();
        this.hiddenStatus = in.readString();
        this.guideType = in.readString();
        this.firstPopup = in.readString();
        this.guideContent = in.readParcelable(BannerGuideContent.class.getClassLoader());
        this.buttonImage = in.readString();
        this.showPermissions = new ArrayList<Integer>();
        in.readList(this.showPermissions, Integer.class.getClassLoader());
        this.sort = in.readInt();
        this.updateUser = in.readString();
        this.position = in.readString();
        this.adviserLabelCodes = in.createStringArrayList();
        this.id = in.readInt();
        this.updateTime = in.readLong();
        this.activityStatus = in.readString();
        this.userType = in.readString();
        this.popupFrequency = in.readString();
        this.needLogin = in.readInt();
        this.skipTime = in.readString();
        this.newsUrlType = in.readString();
        this.ideasCode = in.readString();
        this.businessLabel = in.readString();
        this.ideasList = in.createTypedArrayList(BannerIdeas.CREATOR);
        this.businessLabels = in.createStringArray();
    }

    public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel source) {
            return new BannerData(source);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };

    /**
     * Gson deserializer for BannerData that falls back step by step when the plain parse fails.
     */
    @NBSInstrumented
    public static class BannerDataAdapter implements JsonDeserializer<BannerData> {

        @Override
        public BannerData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            BannerData bannerData = null;
            // A fresh Gson has no adapter registered, so parsing BannerData.class with it doesn't
            // re-enter this deserializer.
            Gson gson = new Gson();
            try {
                bannerData = NBSGsonInstrumentation.fromJson(gson, json.toString(), BannerData.class);
            } catch (JsonSyntaxException e) {
                // The whole-object parse failed, so the object is re-read with org.json to take
                // guideContent out and parse it on its own.
                String jsonString = json.toString();
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException exception) {
                    // The element isn't a JSON object, so an empty BannerData is returned instead
                    // of throwing.
                    return new BannerData();
                }
                // optString gives guideContent's raw text, for example an object's JSON text or
                // "5" for a number.
                String temp = jsonObject.optString("guideContent");
                jsonObject.remove("guideContent");
                try {
                    bannerData = NBSGsonInstrumentation.fromJson(gson,
                            NBSJSONObjectInstrumentation.toString(jsonObject), BannerData.class);
                    // Reaching this line means the rest of the object parsed; a non-object
                    // guideContent throws here and goes to the catch below.
                    bannerData.guideContent = NBSGsonInstrumentation.fromJson(gson, temp, BannerGuideContent.class);
                } catch (JsonSyntaxException ex) {
                    // guideContent 可能是一个数字（小程序类型），此时手动解析
                    try {
                        StringReader reader = new StringReader(temp);
                        JsonReader jsonReader = new JsonReader(reader);
                        // Lenient mode lets the reader peek a bare top-level value such as 5.
                        jsonReader.setLenient(true);
                        if (jsonReader.peek() == JsonToken.NUMBER) {
                            BannerGuideContent content = new BannerGuideContent();
                            // Example: {"id":3,"guideContent":5} gives temp "5", the rest parses
                            // with id 3, and guideContent becomes a BannerGuideContent whose only
                            // set field is miniProgramType 5.
                            content.miniProgramType = Integer.parseInt(temp);
                            if (bannerData == null) {
                                bannerData = NBSGsonInstrumentation.fromJson(gson,
                                        NBSJSONObjectInstrumentation.toString(jsonObject), BannerData.class);
                            }
                            bannerData.guideContent = content;
                        }
                    } catch (IOException exception) {
                        // 解析失败时忽略 guideContent
                    }
                }
            }

            // Every path that left bannerData null ends here, so a returned value is never null.
            if (bannerData == null) {
                bannerData = new BannerData();
            }
            return bannerData;
        }
    }

}
