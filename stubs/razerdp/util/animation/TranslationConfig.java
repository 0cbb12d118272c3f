// Stand-in for BasePopup 3.x (io.github.razerdp:BasePopup, not served): util.animation.TranslationConfig,
// a slide given in fractions of the view's own size (FROM_* slide in, TO_* slide out).
package razerdp.util.animation;

public class TranslationConfig {

    public static final TranslationConfig FROM_TOP = new TranslationConfig(0, 0, -1, 0);
    public static final TranslationConfig TO_TOP = new TranslationConfig(0, 0, 0, -1);

    final float fromX;
    final float toX;
    final float fromY;
    final float toY;
    long duration = 300;

    public TranslationConfig(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public TranslationConfig duration(long duration) {
        TranslationConfig copy = new TranslationConfig(fromX, toX, fromY, toY);
        copy.duration = duration;
        return copy;
    }
}
