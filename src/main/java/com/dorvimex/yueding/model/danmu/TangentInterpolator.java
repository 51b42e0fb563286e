/*
 * Eases progress through tan over -π/4..π/4: 0→0, 0.5→0.5, 1→1, fastest at both ends and slowest
 * mid-way.
 */
package com.dorvimex.yueding.model.danmu;

import android.view.animation.Interpolator;

/**
 * 自定义的插值器
 */

public class TangentInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        double x = (input * 2 - 1) / (double) 4 * Math.PI;
        return (float) Math.tan(x) / 2 + 0.5f;
    }
}
