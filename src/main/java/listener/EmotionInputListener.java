package listener;

/** Told by the post keyboard when its panel opens or closes and when the input text changes. */
public interface EmotionInputListener {
    void onPanelShowChanged(boolean shown);

    void onInputTextChanged(String text);
}
