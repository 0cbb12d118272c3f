package model;

/**
 * What a key of the emotion keyboard produced: an emoji to insert, or the delete key.
 */
public enum EmotionType {
    EMOJI,
    DELATE
}
