package app.textsize;

/**
 * Told by the text size seek bar which section (text size step, smallest first) the thumb
 * settled on.
 */
public interface SectionChangeListener {

    void setTextSize(int progress);
}
