/*
 * Holds at most one cached player for the whole process, under a key built from the URL's scheme,
 * host and path plus the type string; query and fragment are dropped. setPlayer stores a player
 * under that key and releases the previous one first. hasCachedPlayer compares a URL against the
 * stored key, and the static release methods empty the slot.
 */
package com.tencent.liteav.demo.play;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;

class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private String mUrl;
    private IPlayer mPlayer;

    private PlayerManager() {
    }

    public static PlayerManager getPlayerManager() {
        return INSTANCE;
    }

    public boolean hasCachedPlayer(String url, String type) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            URI uri = new URI(url);
            String formatUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            formatUrl += type;
            return formatUrl.equals(mUrl);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setPlayer(String url, String type, IPlayer player) {
        String formatUrl = null;

        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            URI uri = new URI(url);
            formatUrl = uri.getScheme() + "://" + uri.getHost() + uri.getPath();
            formatUrl += type;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }


        // When the key is unchanged, the cached player stays and the passed player is neither
        // stored nor released.
        if (mUrl != null) {
            if (mUrl.equals(formatUrl)) {
                return;
            }
        }

        // Also reached when URI parsing failed, because formatUrl is then still null.
        if (TextUtils.isEmpty(formatUrl)) {
            return;
        }


        release();
        mUrl = formatUrl;
        mPlayer = player;

    }

    /**
     * With destory false, the player is only dropped from the slot and is not stopped or released;
     * the caller keeps it.
     */
    public static void release(boolean destory) {
        PlayerManager manager = getPlayerManager();
        if (manager.mPlayer != null && destory) {
            manager.mPlayer.stop();
            manager.mPlayer.release();
        }
        manager.mUrl = null;
        manager.mPlayer = null;
    }

    public static void release() {
        PlayerManager manager = getPlayerManager();
        if (manager.mPlayer != null) {
            manager.mPlayer.stop();
            manager.mPlayer.release();
        }
        manager.mUrl = null;
        manager.mPlayer = null;
    }

    public IPlayer getPlayer() {
        return mPlayer;
    }





}
