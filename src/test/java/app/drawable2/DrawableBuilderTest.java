/*
 * Builds a background with ripple off and no colour set, and checks that it is a state list whose
 * pressed item is ColorUtilsKt.darken of white while its default item stays white.
 */
package app.drawable2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableBuilderTest {

    @Test
    public void pressedStateShowsDarkenedShapeWhenRippleIsOff() {
        StateListDrawable drawable = (StateListDrawable) new DrawableBuilder(RuntimeEnvironment.getApplication())
                .setRipple(false).build();

        drawable.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(ColorUtilsKt.darken(Color.WHITE), ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor());
        // An empty state array matches no pressed item, so the state list falls back to its
        // default shape.
        drawable.setState(new int[0]);
        assertEquals(Color.WHITE, ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor());
    }
}
