/*
 * A mutable set of colours, sizes, texts and icon ids for the picker's title bar, item cells,
 * bottom bar and preview. Fields are public and start at Java defaults, except showPreviewBar,
 * which starts true. Getters and setters read or write single fields without checks. Some setters
 * near the end have generic names but write fields with different names.
 */
package picture.config;

/**
 * @describe 样式属性对象
 */
public class PictureStyle {
    public int statusBarColor;
    public int titleBarBackgroundColor;
    public int titleBarTextColor;
    public String titleText;
    public int titleBarBackIcon;
    public int titleBarRightIcon;
    public int titleTextSize;
    public String titleRightText;
    public int titleRightTextSize;
    public int titleBarHeight;
    /**
     * Stored as a String, unlike the icon fields, which hold int resource ids.
     */
    public String backgroundImage;
    public int itemBackgroundColor;
    public int itemTextColor;
    public int itemTextSize;
    public int selectedCountColor;
    /**
     * Null until assigned; getSelectedCountText returns it unchanged.
     */
    public String selectedCountText;
    public int bottomBarColor;
    public int bottomBarTextColor;
    public int bottomBarHeight;
    public int bottomBarTextSize;
    public int previewTextColor;
    public int previewBackgroundColor;
    /**
     * Starts true, so code must write false to this field to turn the preview bar off.
     */
    public boolean showPreviewBar = true;

    /**
     * Sizes are plain ints with no unit conversion here, so readers get whatever unit the caller
     * used.
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTitleBarHeight(int titleBarHeight) {
        this.titleBarHeight = titleBarHeight;
    }

    public void setBottomBarTextSize(int bottomBarTextSize) {
        this.bottomBarTextSize = bottomBarTextSize;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getItemTextSize() {
        return itemTextSize;
    }

    public int getItemBackgroundColor() {
        return itemBackgroundColor;
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public int getSelectedCountColor() {
        return selectedCountColor;
    }

    public String getSelectedCountText() {
        return selectedCountText;
    }

    public int getBottomBarColor() {
        return bottomBarColor;
    }

    public int getBottomBarTextColor() {
        return bottomBarTextColor;
    }

    public int getBottomBarHeight() {
        return bottomBarHeight;
    }

    public int getBottomBarTextSize() {
        return bottomBarTextSize;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getTitleBarBackgroundColor() {
        return titleBarBackgroundColor;
    }

    public int getTitleBarTextColor() {
        return titleBarTextColor;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getTitleBarBackIcon() {
        return titleBarBackIcon;
    }

    public int getTitleBarRightIcon() {
        return titleBarRightIcon;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public String getTitleRightText() {
        return titleRightText;
    }

    public int getTitleRightTextSize() {
        return titleRightTextSize;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    public int getPreviewTextColor() {
        return previewTextColor;
    }

    public int getPreviewBackgroundColor() {
        return previewBackgroundColor;
    }

    public boolean isShowPreviewBar() {
        return showPreviewBar;
    }

    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
    }

    public void setBottomBarHeight(int bottomBarHeight) {
        this.bottomBarHeight = bottomBarHeight;
    }

    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }


    /**
     * Holds a drawable resource id set through setCheckNumDrawable. This class defines no getter
     * for it, so readers use the field.
     */
    public int checkNumDrawable;

    /**
     * Writes itemTextColor, so it has the same effect as assigning that field, and
     * getItemTextColor reads it back.
     */
    public void setTextColor(int color) {
        this.itemTextColor = color;
    }

    /**
     * Writes selectedCountColor despite its name, and getSelectedCountColor returns the value.
     */
    public void setSelectedTextColor(int color) {
        this.selectedCountColor = color;
    }

    /**
     * Writes itemBackgroundColor only; for example, setBackgroundColor(c) followed by
     * getItemBackgroundColor() returns c.
     */
    public void setBackgroundColor(int color) {
        this.itemBackgroundColor = color;
    }

    public void setCheckNumDrawable(int drawableRes) {
        this.checkNumDrawable = drawableRes;
    }

    /**
     * Paired with setPreviewBackgroundColor below, and each of the two writes only its own preview
     * field.
     */
    public void setPreviewTextColor(int color) {
        this.previewTextColor = color;
    }

    public void setPreviewBackgroundColor(int color) {
        this.previewBackgroundColor = color;
    }
}
