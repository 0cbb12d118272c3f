package com.sina.ggt.httpprovider.data;

/**
 * An icon of an icon box: its name, image and link content.
 */
public class IconListInfo {
    private String content;
    private boolean expand;
    private String iconUrl;
    private String name;
    private String isNeedLogin;
    private boolean showExpand;
    private Integer id;
    private String jumpType;
    private String positionType;
    private java.util.List<Integer> permissionList;

    public Integer getId() {
        return id;
    }

    public String getJumpType() {
        return jumpType;
    }

    public String getPositionType() {
        return positionType;
    }

    public java.util.List<Integer> getPermissionList() {
        return permissionList;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * "1" in isNeedLogin means the icon's page needs a logged-in user.
     */
    public boolean needLogin() {
        return "1".equals(isNeedLogin);
    }

    /**
     * Whether the icon is the expand/collapse button of the icon box rather than a link.
     */
    public boolean showExpand() {
        return showExpand;
    }
}
