/*
 * Holds at most one live-room emoji input fragment and forwards clicks, theme changes, callbacks,
 * messages and keyboard requests to it. Each forwarding method does nothing when no fragment is
 * attached. Instances come from Builder, whose withDraft creates the fragment with the draft text
 * in its arguments and attaches it.
 */
package com.nortevio.ytxemotionkeyboard;

import android.os.Bundle;
import android.view.View;

import com.nortevio.ytxemotionkeyboard.fragment.EmojiBaseFragment;

import event.ChartViewCallback;
import event.TradeDateUtils;

import app.theme.ThemeConfig;

import listener.LiveRoomBtnListener;

/**
 * 将调用转交给表情输入Fragment
 */
public class EmotionTextInputDelegate extends ChartViewCallback {

    /**
     * Set only by attachFragment; stays null until Builder.withDraft runs.
     */
    private EmotionTextInputLiveRoomFragment fragment;

    public void dispatchClick(View view) {
        if (fragment == null) {
            return;
        }

        fragment.handleClick(view);
    }

    public void dispatchEvent(ThemeConfig.ThemeMode themeMode){
        if (fragment == null) {
            return;
        }

        fragment.setThemeConfig(themeMode);
    }

    public EmotionTextInputLiveRoomFragment getFragment() {
        return fragment;
    }

    public void hideKeyboard() {
        if (null == fragment) {
            return;
        }

        // Asks the fragment to hide only when it reports an open keyboard.
        if (isKeyboardShown()) {
            fragment.hideKeyboard();
        }
    }

    public boolean isKeyboardShown() {
        if (fragment == null) {
            // Having no fragment counts as a closed keyboard.
            return false;
        }

        return fragment.isKeyboardOpen();
    }

    public void dispatchCallback(EmotionTextInputLiveRoomFragment.ClearCallback clearCallback,
            LiveRoomBtnListener inputListener) {
        if (fragment == null) {
            return;
        }

        fragment.setCallbacks(clearCallback, inputListener);
    }

    public void dispatchMessage(TradeDateUtils localMessage) {
        if (fragment == null) {
            return;
        }

        fragment.handleMessage(localMessage);
    }

    public static class Builder {

        private EmotionTextInputDelegate target;

        public Builder() {
            target = new EmotionTextInputDelegate();
        }

        public EmotionTextInputDelegate getTarget() {
            return target;
        }

        public Builder withDraft(String draft) {
            Bundle bundle = new Bundle();
            // Stored under the key "draft"; each call creates and attaches a new fragment,
            // replacing any earlier one.
            bundle.putString("draft", draft);
            attachFragment(target,
                    (EmotionTextInputLiveRoomFragment) EmojiBaseFragment.newFragment(EmotionTextInputLiveRoomFragment.class, bundle));
            return this;
        }

        public Builder withFlag(Boolean type) {
            return this;
        }
    }

    /**
     * Static so Builder can write the private field; returns the same fragment it stored.
     */
    private static EmotionTextInputLiveRoomFragment attachFragment(EmotionTextInputDelegate target,
            EmotionTextInputLiveRoomFragment fragment) {
        target.fragment = fragment;
        return fragment;
    }
}
