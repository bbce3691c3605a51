/*
 * Maps animation progress to two shrinking hops with flat stretches between and after them. A view
 * using it jumps twice and settles instead of moving steadily.
 */
package app.animation;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {

    // Two parabolic bumps: peak 0.6 at 0.125 and peak 0.3 at 0.625, zero elsewhere.
    @Override
    public float getInterpolation(float input) {

        if (input < 0.25) {
            return -4 * 9.6F * (float) Math.pow(input - 0.125, 2) + 0.6F;
        } else if (input >= 0.5 && input < 0.75) {
            return -2 * 9.6F * (float) Math.pow(input - 0.625, 2) + 0.3F;
        } else {
            return 0;
        }

    }

}
