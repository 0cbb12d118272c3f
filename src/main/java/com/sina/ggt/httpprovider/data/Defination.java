/*
 * One playback definition with its play URL and a check flag, the only field that has a setter.
 */
package com.sina.ggt.httpprovider.data;

public class Defination {
    private String definition;
    private String playURL;
    private boolean check;

    public String getDefinition() {
        return definition;
    }

    public String getPlayURL() {
        return playURL;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
