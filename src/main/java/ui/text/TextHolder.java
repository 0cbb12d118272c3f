package ui.text;

public class TextHolder {

    public String text;

    // The first argument is accepted but not stored.
    public TextHolder(String label, String text) {
        // The text is stored as given, with no null check and no copy.
        this.text = text;
    }

}
