/*
 * Maps progress in [0, 1) to a curve rising from 0 to 1 over the first third, then falling back to
 * 0; other input yields 0.
 */
package stock2;

import android.animation.TimeInterpolator;

/**
 * A time interpolator that applies a "wave" of sine curves.
 */
public class WaveInterpolator implements TimeInterpolator {

  @Override public float getInterpolation(float input) {
    final int waves = 6;
    float periodOne = 1 / 3f;
    float periodTwo = 0.6666666f;
    float t = input * waves;
    if (t >= 0 && t < waves * (1 - periodTwo)) {
      return (float) (Math.sin(3.1416f / (waves * periodOne) * (t - waves * periodOne / 2f - 0)) * 0.5 + 0.5);
    } else if (t >= waves * (1 - periodTwo) && t < waves){
      // With t in [2, 6), this squared half sine gives 1 at t=2 and 0.25 at t=4, nearing 0 as t
      // nears 6.
      return (float) (Math.pow(Math.sin(3.1416f / (waves * periodTwo) * (t - 2.6666667f * waves / 2f - 0)) * 0.5 + 0.5, 2));
    }
    return 0;
  }
}
