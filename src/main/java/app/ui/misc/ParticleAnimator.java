/*
 * A ValueAnimator carrying a two-dimensional grid of particles, each holding position, radius,
 * paint, alpha, color and its own Random.
 */
package app.ui.misc;

import android.animation.ValueAnimator;
import android.graphics.Paint;

import java.util.Random;

public class ParticleAnimator extends ValueAnimator {
    public Particle[][] particles;

    public class Particle {
        public float x;
        public float y;
        public float radius;
        public Paint paint;
        public int alpha;
        public int color;
        public Random random;
    }
}
