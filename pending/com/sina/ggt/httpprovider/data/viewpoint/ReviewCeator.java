package com.sina.ggt.httpprovider.data.viewpoint;

public class ReviewCeator {
    private String image;
    private String nickName;
    private boolean teacher;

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
