package com.hyphenate.im.easeui.domain;

/**
 * One emoji of the chat input's emoji panels: a normal emoji (shown as text or a small icon) or a
 * big expression (an icon, from a resource or a file path, sent as its own message).
 */
public class EaseEmojicon {

    public enum Type {
        /** A small emoji inserted into the text. */
        NORMAL,
        /** A big expression sent on its own. */
        BIG_EXPRESSION
    }

    private int icon;
    private int bigIcon;
    private String iconPath;
    private String bigIconPath;
    private String emojiText;
    private String name;
    private String identityCode;
    private Type type = Type.NORMAL;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText) {
        this.icon = icon;
        this.emojiText = emojiText;
    }

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this(icon, emojiText);
        this.type = type;
    }

    /** Resource id of the small icon; 0 when there is none. */
    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    /** File path of the icon when it is not a resource; may be null. */
    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getBigIconPath() {
        return bigIconPath;
    }

    public void setBigIconPath(String bigIconPath) {
        this.bigIconPath = bigIconPath;
    }

    /** The text the emoji stands for in a message. */
    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
