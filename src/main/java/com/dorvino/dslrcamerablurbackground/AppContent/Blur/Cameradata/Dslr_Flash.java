/*
 * Handles a shutter press. It plays the system shutter click, shows a flash overlay and fades it
 * out, and starts a capture on the static Dslr_CameraActivity.cameraView with a Dslr_Capture that
 * wraps the activity.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaActionSound;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

public class Dslr_Flash implements View.OnClickListener {

    final Dslr_CameraActivity activity;
    final MediaActionSound shutterSound;
    final View flashView;

    public Dslr_Flash(Dslr_CameraActivity act, MediaActionSound sound, View flashView) {
        this.activity = act;
        this.shutterSound = sound;
        this.flashView = flashView;
    }

    /**
     * Only onAnimationEnd has a body; the other two callbacks are required by the interface.
     */
    class FlashAnimationListener implements Animation.AnimationListener {
        FlashAnimationListener() {
        }

        @Override
        public void onAnimationEnd(Animation anim) {
            // The overlay is hidden once the fade ends.
            Dslr_Flash.this.flashView.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    @TargetApi(16)
    public void onClick(View v) {
        this.shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        // The overlay shows at full opacity before fading.
        this.flashView.setVisibility(View.VISIBLE);
        // The alpha goes from 1 to 0 over 500 ms on a decelerating curve, so the overlay fades
        // fastest at the start and lingers faintly near the end.
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(500);
        anim.setAnimationListener(new FlashAnimationListener());
        this.flashView.startAnimation(anim);
        // The capture is requested right after the fade starts, without waiting for it to finish.
        Dslr_CameraActivity.cameraView.capture(new Dslr_Capture(this.activity));
    }
}
