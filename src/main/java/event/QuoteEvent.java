package event;

import android.view.View;

import com.nortevio.ytxemotionkeyboard.EmotionTextInputCommentsFragment;

/**
 * Keyboard helper of the live room's comment area: holds the comment input fragment
 * (EmotionTextInputCommentsFragment) that the host adds to its keyboard container, passes the
 * host's callbacks to it and reports whether the input (soft keyboard or emotion panel) is open.
 * Made with {@code new QuoteEvent.Builder().configure().setEnabled(true).build()}.
 */
public class QuoteEvent {

    private final EmotionTextInputCommentsFragment inputFragment;
    private final boolean enabled;
    private View contentView;
    private boolean followed;
    private boolean tipHidden;

    private QuoteEvent(Builder builder) {
        this.enabled = builder.enabled;
        this.inputFragment = new EmotionTextInputCommentsFragment();
    }

    /** The view above the keyboard (the comment list), which the keyboard must not cover. */
    public void bindContentView(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public EmotionTextInputCommentsFragment getInputFragment() {
        return inputFragment;
    }

    public void setInputCallback(InputCallback inputCallback) {
        inputFragment.setInputCallback(inputCallback);
    }

    public void setIconClickListener(IconClickListener listener) {
        inputFragment.setIconClickListener(listener);
    }

    /** Whether the soft keyboard or the emotion panel is open; never while disabled. */
    public boolean isInputShowing() {
        return enabled && inputFragment.isAdded()
                && (inputFragment.keyboardVisible || inputFragment.softKeyboardVisible || inputFragment.isEmotionPanelShown());
    }

    /** Closes the soft keyboard and the emotion panel. */
    public void hideInput() {
        if (inputFragment.isAdded()) {
            inputFragment.hideKeyboard();
        }
    }

    /** The follow tip above the input was closed; it stays closed. */
    public void hideTip() {
        tipHidden = true;
    }

    public boolean isTipHidden() {
        return tipHidden;
    }

    /** Whether the viewer follows the room's teacher. */
    public void setFollowed(Boolean followed) {
        this.followed = followed != null && followed;
    }

    public boolean isFollowed() {
        return followed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {
        private boolean enabled;

        public Builder configure() {
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public QuoteEvent build() {
            return new QuoteEvent(this);
        }
    }
}
