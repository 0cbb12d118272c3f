/*
 * Bundles the toolbar, picture, navigation and animation settings on top of the library's
 * PictureSelectorStyle. None of the getters returns null. For an unset toolbar, picture config,
 * picture style or navigation style, the getter returns a fresh default object without storing it.
 * getAnimationStyle instead stores its default on the first call.
 */
package picture.config;

/**
 * @describe 图片相关配置对象
 */
public class PictureSelectorConfig extends com.luck.picture.lib.style.PictureSelectorStyle {
    public ToolbarStyle toolbarStyle;
    public PictureConfig pictureConfig;
    public PictureStyle pictureStyle;
    public NavigationStyle navigationStyle;
    public AnimationStyle animationStyle;

    public NavigationStyle getNavigationStyle() {
        // The fallback is a new object on every call and is not kept, so changes made to it are
        // lost; assign navigationStyle to keep them.
        return navigationStyle == null ? new NavigationStyle() : navigationStyle;
    }

    public ToolbarStyle getToolbarStyle() {
        return toolbarStyle == null ? new ToolbarStyle() : toolbarStyle;
    }

    public PictureConfig getPictureConfig() {
        return pictureConfig == null ? new PictureConfig() : pictureConfig;
    }

    public PictureStyle getPictureStyle() {
        return pictureStyle == null ? new PictureStyle() : pictureStyle;
    }

    public AnimationStyle getAnimationStyle() {
        if (animationStyle == null){
            animationStyle = AnimationStyle.createDefault();
        }
        return animationStyle;
    }

    public void setPictureStyle(PictureStyle pictureStyle) {
        this.pictureStyle = pictureStyle;
    }

    public void setPictureConfig(PictureConfig pictureConfig) {
        this.pictureConfig = pictureConfig;
    }

    public void setToolbarStyle(ToolbarStyle toolbarStyle) {
        this.toolbarStyle = toolbarStyle;
    }

    public void setAnimationStyle(AnimationStyle animationStyle) {
        this.animationStyle = animationStyle;
    }
}
