/*
 * Holds the settings for one web page screen: its URL, titles, injected data, right-hand action,
 * share info and many display and navigation flags. Callers read these through the IWebData
 * getters. Instances are usually made with a BaseBuilder chain, which creates the object
 * reflectively and then writes its public fields one call at a time. The object can cross a
 * Parcel: writeToParcel and the Parcel constructor must walk the same fields in the same order.
 */
package com.soltetec.newstar.module.webview.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.nortevio.logutil.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

/**
 * Data 容器, 用来传递数据
 *
 */
public class WebViewData implements IWebData {

    private static final String TAG = "WebViewData";

    /**
     * Besides being shown, the title is copied into the Share that rightAction() creates, so it
     * must be set before that call to take effect there.
     */
    public String title;
    public boolean isShowH5Title = false;

    public String subTitle;

    public String url;
    public String injectData;
    /**
     * Drives isCanResizeText and isCanShare, and crosses a Parcel as its enum ordinal, with -1
     * standing for null.
     */
    public RightAction rightAction;
    /**
     * May be created by BaseBuilder.rightAction, replaced by share(), and is the only object
     * immediatelyShowShare touches.
     */
    public Share share;

    // 页面是否可以重新load,
    public boolean reloadEnable = false;
    // page history back 逻辑
    public boolean usePageHistory = true;
    // back pressed default handler(super)
    public boolean handleBackPress = false;
    //是否显示标题栏下面的线 0显示 1不显示
    public int showTitleBarBottomLine = 0;
    //是否后面需要拼接token字段
    public boolean isNeedWithToken = true;
    //是否是有主题的
    public boolean hasTheme = false;

    //第二个分享按钮
    public boolean showRightSecondShare = false;

    //是否显示标题的更多图标
    public boolean showMoreIcon = false;

    //是否显示收藏图标
    public boolean showCollect = false;

    // 用来收集配置好的数据, 业务数据在必要的时候可以从这里获取.
    public HashMap<String, Object> otherData;

    /**
     * Exposed through isArticle() and set by the builder's isArticle(); carried through a Parcel
     * as one byte.
     */
    public boolean mIsArticle = false;

    /**
     * Crosses a Parcel through writeSerializable, so every value placed in this map must itself be
     * Serializable.
     */
    public HashMap<String, Object> sensorsData;
    public HashMap<String, String> sensorsViewArticleData;

    //是否需要添加loadAsset方法，默认为false
    public boolean hasLoadAsset = false;

    /**
     * Crosses a Parcel as its enum ordinal, or -1 when null, in the same way as rightAction.
     */
    public WebDataType dataType;

    public boolean isLoadHowMai = false;
    public String howMaiPathCode;
    public String howMaiProductCode;
    //是不是买点报告类型的H5
    public boolean isHowMaiReport = false;
    //新闻的id
    public String newsId;

    //是否允许滑动
    public boolean isEnableScrolling = true;
    //是否需要拼接参数 默认为true
    public boolean isNeedSpliceParams = true;

    //是否沉浸式状态栏
    public boolean isImmersionStatus = false;

    //是否隐藏toolbar
    public boolean isHideToolbar = false;

    //是否显示WebViewFragment的toolbar
    public boolean isShowWebViewFragmentToolbar = false;

    /**
     * Only dataType and url are set here; every other field keeps its declared default.
     * BaseBuilder finds this constructor reflectively by this exact (WebDataType, String)
     * signature, so subclasses built that way need one too.
     */
    public WebViewData(WebDataType dataType, String url) {
        this.dataType = dataType;
        this.url = url;
    }

    @Override
    public boolean canReload() {
        return reloadEnable;
    }

    @Override
    public boolean canUsePageHistory() {
        return usePageHistory;
    }

    @Override
    public WebDataType getDataType() {
        return dataType;
    }

    @Override
    public String getHowMaiPathCode() {
        return howMaiPathCode;
    }

    @Override
    public String getHowMaiProductCode() {
        return howMaiProductCode;
    }

    @Override
    public String getInjectData() {
        return injectData;
    }

    @Override
    public String getNewsId() {
        return newsId;
    }

    @Override
    public Map<String, Object> getOtherData() {
        return otherData;
    }

    @Override
    public RightAction getRightAction() {
        return rightAction;
    }

    @Override
    public Share getShare() {
        return share;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean handleBackPress() {
        return handleBackPress;
    }

    @Override
    public boolean hasLoadAsset() {
        return hasLoadAsset;
    }

    @Override
    public boolean hasTheme() {
        return hasTheme;
    }

    @Override
    public boolean isArticle() {
        return mIsArticle;
    }

    /**
     * Text resizing is offered only when the right action is TEXT_RESIZE.
     */
    @Override
    public boolean isCanResizeText() {
        return rightAction == RightAction.TEXT_RESIZE;
    }

    /**
     * Sharing needs both a matching action and a share object. For example, SHARE_NEW with share
     * still null returns false. rightAction() avoids that case for SHARE_NEW by creating a Share,
     * but not for the other two actions.
     */
    @Override
    public boolean isCanShare() {
        return (rightAction == RightAction.SHARE_NEW
                || rightAction == RightAction.OPTIONAL_STOCK_SETTING
                || rightAction == RightAction.INTELLIGENT_LOOK) && share != null;
    }

    @Override
    public boolean isEnableScrolling() {
        return isEnableScrolling;
    }

    @Override
    public boolean isHideToolbar() {
        return isHideToolbar;
    }

    @Override
    public boolean isHowMaiReport() {
        return isHowMaiReport;
    }

    @Override
    public boolean isImmersionStatus() {
        return isImmersionStatus;
    }

    @Override
    public boolean isLoadHowMai() {
        return isLoadHowMai;
    }

    @Override
    public boolean isNeedSpliceParams() {
        return isNeedSpliceParams;
    }

    @Override
    public boolean isNeedWithToken() {
        return isNeedWithToken;
    }

    /**
     * Only 0 means show; the builder writes 0 for true and 1 for false, and any other non-zero
     * value read from a Parcel also hides the line.
     */
    @Override
    public boolean isShowBottomLine() {
        return showTitleBarBottomLine == 0;
    }

    @Override
    public boolean isShowCollect() {
        return showCollect;
    }

    /**
     * @return 是否显示H5标题
     */
    @Override
    public boolean isShowH5Title() {
        return isShowH5Title;
    }

    @Override
    public boolean isShowMoreIcon() {
        return showMoreIcon;
    }

    @Override
    public boolean isShowRightSecondShare() {
        return showRightSecondShare;
    }

    @Override
    public boolean isShowWebViewFragmentToolbar() {
        return isShowWebViewFragmentToolbar;
    }

    public void setHandleBackPress(boolean handleBackPress) {
        this.handleBackPress = handleBackPress;
    }

    @Override
    public void setShowH5Title(boolean showH5Title) {
        this.isShowH5Title = showH5Title;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsePageHistory(boolean usePageHistory) {
        this.usePageHistory = usePageHistory;
    }

    /**
     * Android uses this to rebuild instances on the receiving side; both methods just delegate to
     * the Parcel constructor or a plain array.
     */
    public static final Parcelable.Creator<WebViewData> CREATOR
            = new Parcelable.Creator<WebViewData>() {
        @Override
        public WebViewData createFromParcel(Parcel in) {
            return new WebViewData(in);
        }

        @Override
        public WebViewData[] newArray(int size) {
            return new WebViewData[size];
        }
    };

    /**
     * Returns 0 because none of the written fields carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format. The Parcel constructor reads by position, so
     * adding, removing or reordering a field on one side without the other shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enums are sent as their ordinal, with -1 for null. Reordering the RightAction or
        // WebDataType constants changes what a stored number means. For example, ordinal 2 is read
        // back as values()[2], whatever constant sits there then.
        dest.writeInt(this.rightAction == null ? -1 : this.rightAction.ordinal());
        dest.writeInt(this.dataType != null ? this.dataType.ordinal() : -1);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.url);
        dest.writeString(this.injectData);
        // writeParcelable also records null, so a missing share survives the round trip as null.
        dest.writeParcelable(this.share, flags);
        // Booleans go out as one byte each, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.reloadEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.usePageHistory ? (byte) 1 : (byte) 0);
        dest.writeByte(this.handleBackPress ? (byte) 1 : (byte) 0);
        // The three maps are written whole through Java serialization, so their contents are
        // copied rather than shared with the receiver.
        dest.writeSerializable(this.sensorsData);
        dest.writeSerializable(this.sensorsViewArticleData);
        dest.writeSerializable(this.otherData);
        dest.writeByte(this.isShowH5Title ? (byte) 1 : (byte) 0);
        // Written as an int, not a byte, because the field holds an int flag rather than a
        // boolean.
        dest.writeInt(showTitleBarBottomLine);
        dest.writeByte(this.isNeedWithToken ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasTheme ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showRightSecondShare ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMoreIcon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showCollect ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mIsArticle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLoadAsset ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLoadHowMai ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHowMaiReport ? (byte) 1 : (byte) 0);
        dest.writeString(this.howMaiPathCode);
        dest.writeString(this.howMaiProductCode);
        dest.writeString(this.newsId);
        dest.writeByte(this.isEnableScrolling ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNeedSpliceParams ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isImmersionStatus ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHideToolbar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowWebViewFragmentToolbar ? (byte) 1 : (byte) 0);
    }

    @Override
    public HashMap<String, Object> getSensorData() {
        return this.sensorsData;
    }

    @Override
    public HashMap<String, String> getSensorViewArticleData() {
        return this.sensorsViewArticleData;
    }

    /**
     * Mirrors writeToParcel field for field. Any value out of step with the writer's order would
     * be read into the wrong field.
     */
    public WebViewData(Parcel in) {
        int tmpRightAction = in.readInt();
        // -1 becomes null. Any other number indexes values() directly, so an ordinal outside the
        // current enum range throws rather than giving null.
        this.rightAction = tmpRightAction == -1 ? null : RightAction.values()[tmpRightAction];
        int tmpDataType = in.readInt();
        this.dataType = tmpDataType == -1 ? null : WebDataType.values()[tmpDataType];
        this.title = in.readString();
        this.subTitle = in.readString();
        this.url = in.readString();
        this.injectData = in.readString();
        // Share's own class loader is passed so readParcelable can find the Share type when
        // unpacking.
        this.share = in.readParcelable(Share.class.getClassLoader());
        this.reloadEnable = in.readByte() != 0;
        this.usePageHistory = in.readByte() != 0;
        this.handleBackPress = in.readByte() != 0;
        // Sensor
        this.sensorsData = (HashMap<String, Object>) in.readSerializable();
        // readSerializable returns an untyped Serializable, so these casts are unchecked and rely
        // on the writer having sent maps of these exact key and value types.
        this.sensorsViewArticleData = (HashMap<String, String>) in.readSerializable();
        this.otherData = (HashMap<String, Object>) in.readSerializable();
        this.isShowH5Title = in.readByte() != 0;
        this.showTitleBarBottomLine = in.readInt();
        this.isNeedWithToken = in.readByte() != 0;
        this.hasTheme = in.readByte() != 0;
        this.showRightSecondShare = in.readByte() != 0;
        this.showMoreIcon = in.readByte() != 0;
        this.showCollect = in.readByte() != 0;
        this.mIsArticle = in.readByte() != 0;
        this.hasLoadAsset = in.readByte() != 0;
        this.isLoadHowMai = in.readByte() != 0;
        this.isHowMaiReport = in.readByte() != 0;
        this.howMaiPathCode = in.readString();
        this.howMaiProductCode = in.readString();
        this.newsId = in.readString();
        this.isEnableScrolling = in.readByte() != 0;
        this.isNeedSpliceParams = in.readByte() != 0;
        this.isImmersionStatus = in.readByte() != 0;
        this.isHideToolbar = in.readByte() != 0;
        this.isShowWebViewFragmentToolbar = in.readByte() != 0;
    }

    /**
     * 抽象建造者
     */
    public static abstract class BaseBuilder<T extends WebViewData> {
        /**
         * Set once by the constructor and returned by build(); every setter below writes into it,
         * so they all depend on construction having succeeded.
         */
        private T webData;

        /**
         * Looks up T's (WebDataType, String) constructor and invokes it with the given arguments.
         * On any of the four reflection failures the exception is only logged and webData stays
         * null, so build() returns null.
         */
        public BaseBuilder(Class<T> mClass, WebDataType dataType, String url) {
            try {
                Constructor<T> declaredConstructor = mClass.getDeclaredConstructor(WebDataType.class, String.class);
                // Lets the lookup use a constructor that is not public in T.
                declaredConstructor.setAccessible(true);
                this.webData = declaredConstructor.newInstance(dataType, url);
            } catch (NoSuchMethodException e) {
                // Each failure is logged as text and the constructor continues without rethrowing.
                Logger.error(e.toString());
            } catch (IllegalAccessException e) {
                Logger.error(e.toString());
            } catch (InstantiationException e) {
                Logger.error(e.toString());
            } catch (InvocationTargetException e) {
                Logger.error(e.toString());
            }
        }

        /**
         * Returns the instance the setters have been changing, not a copy; calling setters after
         * build() still changes the returned object.
         */
        public T build() {
            return this.webData;
        }

        public BaseBuilder<T> canReload(boolean reloadEnable) {
            this.webData.reloadEnable = reloadEnable;
            return this;
        }

        public BaseBuilder<T> canShowH5Title(boolean showH5Title) {
            this.webData.isShowH5Title = showH5Title;
            return this;
        }

        public BaseBuilder<T> handleBackPress(boolean handleBackPress) {
            this.webData.handleBackPress = handleBackPress;
            return this;
        }

        public BaseBuilder<T> hasLoadAssert(boolean hasLoadAsset) {
            this.webData.hasLoadAsset = hasLoadAsset;
            return this;
        }

        public BaseBuilder<T> hasTheme(boolean hasTheme) {
            this.webData.hasTheme = hasTheme;
            return this;
        }

        /**
         * Only changes a Share that already exists, so call it after share() or after a
         * rightAction() that created one; before that it does nothing.
         */
        public BaseBuilder<T> immediatelyShowShare(boolean immediately) {
            Share share = this.webData.share;
            if (share != null) {
                share.immediately = immediately;
            }
            return this;
        }

        public BaseBuilder<T> injectData(String injectData) {
            this.webData.injectData = injectData;
            return this;
        }

        public BaseBuilder<T> isArticle(boolean isArticle) {
            this.webData.mIsArticle = isArticle;
            return this;
        }

        public BaseBuilder<T> isNeedWithToken(boolean isNeedWithToken) {
            this.webData.isNeedWithToken = isNeedWithToken;
            return this;
        }

        /**
         * The string is turned into a RightAction by RightAction.fromValue. For SHARE_NEW with no
         * share yet, a Share is made from the current title, title and url. For example,
         * title("A").url("u") followed by this call gives Share("A", "A", "u"), while calling it
         * first gives a null title and the constructor's url.
         */
        public BaseBuilder<T> rightAction(String actionValue) {
            this.webData.rightAction = RightAction.fromValue(actionValue);
            // An existing share, for example from an earlier share() call, is kept and not
            // replaced.
            if (this.webData.rightAction == RightAction.SHARE_NEW && this.webData.share == null) {
                this.webData.share = new Share(this.webData.title,
                        this.webData.title, this.webData.url);
            }
            return this;
        }

        public BaseBuilder<T> setEnableScrolling(boolean enableScrolling) {
            this.webData.isEnableScrolling = enableScrolling;
            return this;
        }

        public BaseBuilder<T> setHideToolbar(boolean hideToolbar) {
            this.webData.isHideToolbar = hideToolbar;
            return this;
        }

        public BaseBuilder<T> setHowMaiPathCode(String code) {
            this.webData.howMaiPathCode = code;
            return this;
        }

        public BaseBuilder<T> setHowMaiProductCode(String code) {
            this.webData.howMaiProductCode = code;
            return this;
        }

        public BaseBuilder<T> setHowMaiReport(boolean isReport) {
            this.webData.isHowMaiReport = isReport;
            return this;
        }

        public BaseBuilder<T> setImmersionStatus(boolean immersionStatus) {
            this.webData.isImmersionStatus = immersionStatus;
            return this;
        }

        public BaseBuilder<T> setIsLoadHowMai(boolean isLoadHowMai) {
            this.webData.isLoadHowMai = isLoadHowMai;
            return this;
        }

        public BaseBuilder<T> setNeedSpliceParams(boolean isNeedSpliceParams) {
            this.webData.isNeedSpliceParams = isNeedSpliceParams;
            return this;
        }

        public BaseBuilder<T> setNewsId(String newsId) {
            this.webData.newsId = newsId;
            return this;
        }

        public BaseBuilder<T> setShowWebViewFragmentToolBar(boolean showToolBar) {
            this.webData.isShowWebViewFragmentToolbar = showToolBar;
            return this;
        }

        public BaseBuilder<T> share(Share share) {
            this.webData.share = share;
            return this;
        }

        public BaseBuilder<T> showCollect(boolean showCollect) {
            this.webData.showCollect = showCollect;
            return this;
        }

        public BaseBuilder<T> showMoreIcon(boolean moreIcon) {
            this.webData.showMoreIcon = moreIcon;
            return this;
        }

        public BaseBuilder<T> showRightSecondShare(boolean showRightSecondShare) {
            this.webData.showRightSecondShare = showRightSecondShare;
            return this;
        }

        /**
         * Turns the boolean into the int flag: true becomes 0 and false becomes 1, which
         * isShowBottomLine maps back to true and false.
         */
        public BaseBuilder<T> showTitleBarBottomLine(boolean showTitleBarBottomLine) {
            if (showTitleBarBottomLine) {
                this.webData.showTitleBarBottomLine = 0;
            } else {
                this.webData.showTitleBarBottomLine = 1;
            }
            return this;
        }

        public BaseBuilder<T> subTitle(String subTitle) {
            this.webData.subTitle = subTitle;
            return this;
        }

        public BaseBuilder<T> title(String title) {
            this.webData.title = title;
            return this;
        }

        /**
         * Changes only the page URL; a Share that rightAction() already created keeps the URL it
         * was given then.
         */
        public BaseBuilder<T> url(String url) {
            this.webData.url = url;
            return this;
        }

        public BaseBuilder<T> usePageHistory(boolean usePageHistory) {
            this.webData.usePageHistory = usePageHistory;
            return this;
        }

        /**
         * Stores the map reference itself, so later changes the caller makes to it before
         * parcelling are still seen here.
         */
        public BaseBuilder<T> viewArticleSensorsData(HashMap<String, String> data) {
            this.webData.sensorsViewArticleData = data;
            return this;
        }

        public BaseBuilder<T> withOtherData(HashMap<String, Object> otherData) {
            this.webData.otherData = otherData;
            return this;
        }

        /**
         * The map is kept by reference and later written with writeSerializable, so its values
         * must be Serializable for the Parcel round trip.
         */
        public BaseBuilder<T> withSensorsData(HashMap<String, Object> data) {
            this.webData.sensorsData = data;
            return this;
        }
    }

    /**
     * Plain builder for WebViewData itself; subclasses of WebViewData use their own BaseBuilder
     * subclass with their class object.
     */
    public static class Builder extends BaseBuilder<WebViewData> {
        public Builder(WebDataType dataType, String url) {
            // Passing WebViewData.class makes the reflective lookup find the public (WebDataType,
            // String) constructor of this class.
            super(WebViewData.class, dataType, url);
        }
    }
}
