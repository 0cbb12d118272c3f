// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// a contact: user name and nick name.
package com.hyphenate.chat;

public class EMContact {

    protected String username;
    protected String nick;

    public EMContact() {
    }

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nick == null ? username : nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }
}
