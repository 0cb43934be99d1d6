// Stand-in for MPAndroidChart (com.github.mikephil.charting.animation.Easing); not the library's code.
package com.github.mikephil.charting.animation;

public class Easing {

    /** Easing curves for chart animations. */
    public enum EasingOption {
        EaseInOutQuad;

        /** Maps the elapsed fraction t (0..1) to the animation phase (0..1). */
        public float apply(float t) {
            return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
        }
    }
}
