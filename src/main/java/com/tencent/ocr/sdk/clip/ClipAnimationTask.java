/*
 * Drives one linear animation of a value for a ClipView: each run reports the current position to
 * the owner, then reposts itself through the owner's handler until the duration has elapsed, so
 * one post starts a chain that ends on its own.
 */
package com.tencent.ocr.sdk.clip;

public class ClipAnimationTask implements Runnable {

    public final float durationMillis;

    public final long startTimeMillis;

    public final float startValue;

    public final float baseValue;

    public final float limitValue;

    public final float speed;

    public final ClipView owner;

    public ClipAnimationTask(ClipView owner,
                             float durationMillis,
                             long startTimeMillis,
                             float startValue,
                             float speed,
                             float baseValue,
                             float limitValue) {

        this.owner = owner;
        this.durationMillis = durationMillis;
        this.startTimeMillis = startTimeMillis;
        this.startValue = startValue;
        this.speed = speed;
        this.baseValue = baseValue;
        this.limitValue = limitValue;
    }

    @Override
    public void run() {

        final long currentTimeMillis = System.currentTimeMillis();
        // Elapsed time is capped at the duration so the last frame lands exactly on the end value;
        // e.g. start 100, speed 0.5, duration 200, elapsed 250 gives 200 and position 200.
        final float clampedTimeMillis = Math.min(durationMillis, currentTimeMillis - startTimeMillis);

        // linear motion without acceleration: position = startValue + speed * time
        final float position = startValue + speed * clampedTimeMillis;

        this.owner.onAnimationUpdate(position, this.baseValue, this.limitValue);

        // if the duration has not been reached yet, continue the animation
        if (clampedTimeMillis < durationMillis) {
            // Reaching the duration ends the chain, so a zero or negative duration yields a single
            // update.
            this.owner.handler.post(this);
        }
    }
}
