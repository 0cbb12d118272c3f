/*
 * Builds a ShapeDrawableBuilder drawable with ripple off and checks that it is a
 * StateListDrawable. The pressed state must show a GradientDrawable coloured
 * ColorGradient.darken(white), and the empty state must show plain white.
 */
package app.ui.shape;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import app.util.ColorGradient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShapeDrawableBuilderTest {

    @Test
    public void pressedStateShowsDarkenedShapeWhenRippleIsOff() {
        StateListDrawable drawable = (StateListDrawable) new ShapeDrawableBuilder(RuntimeEnvironment.getApplication())
                .setRippleEnabled(false).build();

        // setState picks the item whose state set matches, and getCurrent returns it.
        drawable.setState(new int[]{android.R.attr.state_pressed});
        assertEquals(ColorGradient.darken(Color.WHITE), ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor());
        // An empty state array matches only the item with no required states, the unpressed shape.
        drawable.setState(new int[0]);
        assertEquals(Color.WHITE, ((GradientDrawable) drawable.getCurrent()).getColor().getDefaultColor());
    }
}
