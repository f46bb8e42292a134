/*
 * Maps animation progress to a damped cosine around 1: amplitude sets how slowly the swing decays,
 * frequency how fast it swings.
 */
package com.android.registrodegastos.utils;

import android.view.animation.Interpolator;

/**
 * Damped bounce: 1 - e^(-t / amplitude) * cos(frequency * t). It overshoots and settles at 1.
 */
public class BounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At time 0 this is 1 - 1·1 = 0; with amplitude 0.2 and frequency 20, time 1 gives 1 -
        // 0.0067·0.408 ≈ 0.997.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
