package com.android.registrodegastos.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Short view animations. Visibility is set at once, so the view state does not wait for the
 * animation to end.
 */
public class AnimationUtils {

    private static final int DURATION = 300;

    /** Shows the view and fades it in. */
    public static void alphaIn(View view) {
        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    /** Fades the view out and makes it GONE; the parent keeps drawing the fade until it ends. */
    public static void alphaOut(View view) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /** Entrance of a dialog's content: it grows from 80% with a slight overshoot while fading in. */
    public static void animateAlphaBubble(View view, Context context) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(DURATION);
        set.setInterpolator(context, android.R.anim.overshoot_interpolator);
        view.startAnimation(set);
    }

    /** One full turn around the view's centre. */
    public static void rotate(View view) {
        Animation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(DURATION * 2);
        view.startAnimation(animation);
    }
}
