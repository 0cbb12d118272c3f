/*
 * Gson-mapped push payload: body carries display text and sound, light and vibrate flags as
 * strings, extra carries the jump link, and the is-methods turn the string flags into booleans.
 */
package com.nortevio.silver.support.getui;

import com.nortevio.silver.INoproguard;

public class GetuiMessage implements INoproguard {

    public String displayType;
    public Body body;
    public Extra extra;

    /**
     * Body must be non-null. Example: a missing playSound gives true, "false" gives false, and
     * "FALSE" gives true because equals is case-sensitive; vibrate, by contrast, is on only for
     * exactly "true".
     */
    public boolean isPlaySound() {
        return body.playSound == null || !body.playSound.equals("false");
    }

    public boolean isPlayLights() {
        return body.playLights == null || !body.playLights.equals("false");
    }

    public boolean isPlayVibrate() {
        return body.playVibrate != null && body.playVibrate.equals("true");
    }

    public class Body implements INoproguard {
        public String title;
        public String text;
        public String afterOpen;
        public String ticker;
        public String sound;
        public String playSound;
        public String playLights;
        public String playVibrate;
    }

    public class Extra implements INoproguard {
        public String jump;
    }
}
