/*
 * A mutable set of title-bar and status-bar settings: visibility flags, colours, sizes, texts and
 * icon resource ids. Fields are public and start at Java defaults, and each accessor reads or
 * writes one field. Several setters near the end are aliases that write fields with other names,
 * so two setters can overwrite each other.
 */
package picture.config;

public class ToolbarStyle {

    /**
     * isTitleBarVisible returns false until this field is assigned.
     */
    public boolean titleBarVisible;
    public int titleHeight;
    /**
     * Written by both setToolbarColor and setBackgroundColor, so the later call wins.
     */
    public int toolbarColor;
    public String title;
    public int titleTextSize;
    public String titleRightText;
    public int rightTextSize;
    public int rightTextColor;
    public boolean statusBarEnabled;
    public int statusBarHeight;
    public boolean rightTextVisible;
    /**
     * Written by both setBackIconRes and setBackResource, while setBackIcon writes leftIcon
     * instead.
     */
    public int backIconRes;
    public int rightBackIcon;
    public int leftTextSize;
    public int rightIcon;
    public int leftBackground;
    public int leftIcon;
    public int titleBarPadding;
    public int leftTextColor;
    /**
     * Kept apart from toolbarColor; neither colour setter changes it.
     */
    public int titleBarColor;
    public int titleBarTextSize;

    public void setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public int getBackIconRes() {
        return backIconRes;
    }

    public int getLeftTextColor() {
        return leftTextColor;
    }

    public int getRightBackIcon() {
        return rightBackIcon;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public int getTitleBarTextSize() {
        return titleBarTextSize;
    }

    public int getTitleBarPadding() {
        return titleBarPadding;
    }

    public String getTitleRightText() {
        return titleRightText;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getLeftIcon() {
        return leftIcon;
    }

    public int getLeftBackground() {
        return leftBackground;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getLeftTextSize() {
        return leftTextSize;
    }

    public int getToolbarColor() {
        return toolbarColor;
    }

    public int getRightTextSize() {
        return rightTextSize;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public boolean isStatusBarEnabled() {
        return statusBarEnabled;
    }

    public boolean isRightTextVisible() {
        return rightTextVisible;
    }

    public boolean isTitleBarVisible() {
        return titleBarVisible;
    }

    public void setRightTextVisible(boolean rightTextVisible) {
        this.rightTextVisible = rightTextVisible;
    }

    public void setBackIconRes(int backIconRes) {
        this.backIconRes = backIconRes;
    }

    public void setRightBackIcon(int rightBackIcon) {
        this.rightBackIcon = rightBackIcon;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public void setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
    }


    /**
     * Set through setTitleColor and setStatusBarColor below. This class defines no getters for
     * them, so readers use the fields.
     */
    public int titleTextColor;
    public int statusBarColor;

    public void setBackgroundColor(int color) {
        this.toolbarColor = color;
    }

    public void setTitleColor(int color) {
        this.titleTextColor = color;
    }

    public void setBackResource(int backIconRes) {
        this.backIconRes = backIconRes;
    }

    public void setStatusBarColor(int color) {
        this.statusBarColor = color;
    }

    /**
     * Writes leftIcon rather than backIconRes, so getBackIconRes is unchanged; for example,
     * setBackIcon(r) makes getLeftIcon() return r.
     */
    public void setBackIcon(int icon) {
        this.leftIcon = icon;
    }
}
