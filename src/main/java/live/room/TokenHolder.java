/*
 * Keeps one token string in a shared static instance. clear empties it, and the getter and setter
 * read and replace it without checks.
 */
package live.room;

import java.util.ArrayList;

public class TokenHolder {
    public static TokenHolder instance = new TokenHolder();


    public TokenHolder() {
        new ArrayList<String>();
    }


    public static TokenHolder getInstance() {
        return instance;
    }

    public String token = "";

    public void clear() {
        token = "";
    }

    /**
     * 取得Token
     */
    public String getToken() {
        return token;
    }

    /**
     * 设定Token
     */
    public void setToken(String token) {
        this.token = token;
    }
}
