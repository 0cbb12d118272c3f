/*
 * Gives the nickname of the author of the comment being replied to, and whether that author is a
 * teacher.
 */
package com.sina.ggt.httpprovider.data.viewpoint;

public class ParentCeator {
    private String nickName;
    private boolean teacher;

    public String getNickName() {
        return nickName;
    }

    public boolean isTeacher() {
        return teacher;
    }
}
