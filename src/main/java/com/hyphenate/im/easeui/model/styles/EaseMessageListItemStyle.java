package com.hyphenate.im.easeui.model.styles;

/**
 * How the rows of the chat message list look: whether they show the sender's avatar and nickname.
 */
public class EaseMessageListItemStyle {

    private boolean showAvatar = true;
    private boolean showUserNick;

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public boolean isShowUserNick() {
        return showUserNick;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }
}
