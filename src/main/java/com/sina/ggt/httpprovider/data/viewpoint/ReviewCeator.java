package com.sina.ggt.httpprovider.data.viewpoint;

/**
 * The author of a viewpoint comment. creatorType 1 marks the viewpoint's own author.
 */
public class ReviewCeator {
    private int creatorType;
    private String userCode;
    private String image;
    private String nickName;
    private boolean teacher;

    public int getCreatorType() {
        return creatorType;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getImage() {
        return image;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isTeacher() {
        return teacher;
    }
}
