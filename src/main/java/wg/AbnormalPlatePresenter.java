package wg;

import android.animation.TypeEvaluator;

/**
 * Moves a like bubble through its flight: the animator runs from getStartValue to getEndValue and
 * asks evaluate for each frame in between.
 */
public abstract class AbnormalPlatePresenter implements TypeEvaluator<FlyItem> {

    public abstract FlyItem getStartValue();

    public abstract FlyItem getEndValue();
}
