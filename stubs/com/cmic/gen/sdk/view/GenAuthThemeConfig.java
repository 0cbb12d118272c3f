// Stand-in for the China Mobile one-click login SDK (not served by any registry): the look of the
// authorisation page, built with Builder. Only the setters the app calls; the values are kept for
// the page, which never opens while the carrier's service can't be reached.
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    private final View contentView;
    private final int windowWidth;
    private final int windowHeight;
    private final int windowBottom;
    private final boolean privacyState;
    private final String logBtnText;
    private final GenLoginClickListener loginClickListener;
    private final GenCheckBoxListener checkBoxListener;
    private final GenCheckedChangeListener checkedChangeListener;

    /**
     * Copies only nine of the Builder's settings; the rest (animations, offsets, check-box images,
     * number and privacy styling, status bar and so on) stay in the Builder and reach nothing,
     * whereas the SDK applies them to the authorisation page.
     */
    private GenAuthThemeConfig(Builder b) {
        contentView = b.contentView;
        windowWidth = b.windowWidth;
        windowHeight = b.windowHeight;
        windowBottom = b.windowBottom;
        privacyState = b.privacyState;
        logBtnText = b.logBtnText;
        loginClickListener = b.loginClickListener;
        checkBoxListener = b.checkBoxListener;
        checkedChangeListener = b.checkedChangeListener;
    }

    public View getContentView() {
        return contentView;
    }

    public static class Builder {
        private View contentView;
        private String authPageActIn, authPageExitIn, authPageActOut, authPageExitOut;
        private int windowWidth, windowHeight, windowX, windowY, windowBottom;
        private String checkedImgPath, uncheckedImgPath;
        private int checkBoxWidth, checkBoxHeight, checkBoxLocation;
        private String checkTipText;
        private int clauseLayoutResID;
        private String clauseReturnId;
        private GenCheckBoxListener checkBoxListener;
        private GenCheckedChangeListener checkedChangeListener;
        private int logBtnWidth, logBtnHeight, logBtnMarginLeft, logBtnMarginRight, logBtnOffsetY;
        private GenLoginClickListener loginClickListener;
        private String logBtnImgPath;
        private String logBtnText;
        private int logBtnTextColor, logBtnTextSize;
        private boolean logBtnTextBold;
        private int navColor, navTextColor, navTextSize;
        private int numFieldOffsetY, numberColor, numberSize;
        private boolean numberBold;
        private String[] privacy;
        private boolean privacyBookSymbol, privacyState;
        private int privacyMarginLeft, privacyMarginRight, privacyOffsetY;
        private int privacyTextSize, clauseBaseColor, clauseColor;
        private boolean privacyGravityCenter, privacyTextBold;
        private int statusBarColor;
        private boolean statusBarLight, webDomStorage;

        public Builder setAuthContentView(View view) {
            contentView = view;
            return this;
        }

        public Builder setAuthPageActIn(String enterAnim, String exitAnim) {
            authPageActIn = enterAnim;
            authPageExitIn = exitAnim;
            return this;
        }

        public Builder setAuthPageActOut(String enterAnim, String exitAnim) {
            authPageActOut = enterAnim;
            authPageExitOut = exitAnim;
            return this;
        }

        public Builder setAuthPageWindowMode(int width, int height) {
            windowWidth = width;
            windowHeight = height;
            return this;
        }

        public Builder setAuthPageWindowOffset(int x, int y) {
            windowX = x;
            windowY = y;
            return this;
        }

        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) {
            checkedImgPath = checked;
            uncheckedImgPath = unchecked;
            checkBoxWidth = width;
            checkBoxHeight = height;
            return this;
        }

        public Builder setCheckBoxLocation(int location) {
            checkBoxLocation = location;
            return this;
        }

        public Builder setCheckTipText(String text) {
            checkTipText = text;
            return this;
        }

        public Builder setClauseLayoutResID(int layoutResID, String returnId) {
            clauseLayoutResID = layoutResID;
            clauseReturnId = returnId;
            return this;
        }

        public Builder setGenCheckBoxListener(GenCheckBoxListener listener) {
            checkBoxListener = listener;
            return this;
        }

        public Builder setGenCheckedChangeListener(GenCheckedChangeListener listener) {
            checkedChangeListener = listener;
            return this;
        }

        public Builder setLogBtn(int width, int height) {
            logBtnWidth = width;
            logBtnHeight = height;
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            loginClickListener = listener;
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            logBtnImgPath = path;
            return this;
        }

        public Builder setLogBtnMargin(int left, int right) {
            logBtnMarginLeft = left;
            logBtnMarginRight = right;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            logBtnText = text;
            logBtnTextColor = color;
            logBtnTextSize = size;
            logBtnTextBold = bold;
            return this;
        }

        public Builder setNavColor(int color) {
            navColor = color;
            return this;
        }

        public Builder setNavTextColor(int color) {
            navTextColor = color;
            return this;
        }

        public Builder setNavTextSize(int size) {
            navTextSize = size;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setNumberColor(int color) {
            numberColor = color;
            return this;
        }

        public Builder setNumberSize(int size, boolean bold) {
            numberSize = size;
            numberBold = bold;
            return this;
        }

        /** The agreement text (with $$运营商条款$$ for the carrier's terms) and up to four named links. */
        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) {
            privacy = new String[]{text, name1, url1, name2, url2, name3, url3, name4, url4};
            return this;
        }

        public Builder setPrivacyBookSymbol(boolean withBookSymbol) {
            privacyBookSymbol = withBookSymbol;
            return this;
        }

        public Builder setPrivacyMargin(int left, int right) {
            privacyMarginLeft = left;
            privacyMarginRight = right;
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            privacyOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            privacyState = checked;
            return this;
        }

        public Builder setPrivacyText(int size, int baseColor, int clauseColor, boolean gravityCenter, boolean bold) {
            privacyTextSize = size;
            clauseBaseColor = baseColor;
            this.clauseColor = clauseColor;
            privacyGravityCenter = gravityCenter;
            privacyTextBold = bold;
            return this;
        }

        public Builder setStatusBar(int color, boolean lightColor) {
            statusBarColor = color;
            statusBarLight = lightColor;
            return this;
        }

        public Builder setWebDomStorage(boolean enabled) {
            webDomStorage = enabled;
            return this;
        }

        public Builder setWindowBottom(int bottom) {
            windowBottom = bottom;
            return this;
        }

        public GenAuthThemeConfig build() {
            return new GenAuthThemeConfig(this);
        }
    }
}
