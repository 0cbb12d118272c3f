// Stand-in for BasePopup 3.x (io.github.razerdp:BasePopup, not served): util.animation.AnimationHelper,
// builds a popup's show or dismiss Animation from translation configs.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

public final class AnimationHelper {

    private AnimationHelper() {
    }

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static final class AnimationBuilder {

        private final List<TranslationConfig> translations = new ArrayList<>();

        AnimationBuilder() {
        }

        public AnimationBuilder withTranslation(TranslationConfig config) {
            if (config != null) {
                translations.add(config);
            }
            return this;
        }

        public Animation toShow() {
            return build();
        }

        private Animation build() {
            AnimationSet set = new AnimationSet(false);
            long duration = 0;
            for (TranslationConfig c : translations) {
                TranslateAnimation a = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, c.fromX, Animation.RELATIVE_TO_SELF, c.toX,
                        Animation.RELATIVE_TO_SELF, c.fromY, Animation.RELATIVE_TO_SELF, c.toY);
                a.setDuration(c.duration);
                a.setInterpolator(new DecelerateInterpolator());
                set.addAnimation(a);
                duration = Math.max(duration, c.duration);
            }
            set.setDuration(duration);
            set.setFillAfter(true);
            return set;
        }
    }
}
