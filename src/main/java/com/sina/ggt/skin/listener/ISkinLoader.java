package com.sina.ggt.skin.listener;

/**
 * A skin source that observers attach to; notifySkinUpdate tells each of them the new theme.
 */
public interface ISkinLoader {

    void attach(ISkinUpdate observer);

    void detach(ISkinUpdate observer);

    void notifySkinUpdate();
}
