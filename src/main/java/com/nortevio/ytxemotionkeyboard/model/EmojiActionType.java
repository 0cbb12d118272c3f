package com.nortevio.ytxemotionkeyboard.model;

/** What an emoji-panel tap asks for: insert an emoji, or delete one character before the cursor. */
public enum EmojiActionType {
    EMOJI,
    DELATE
}
