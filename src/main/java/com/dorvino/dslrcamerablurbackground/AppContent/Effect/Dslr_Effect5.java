/*
 * Each particle stores only its birth time and starting motion. Its place, angle and opacity are
 * worked out from the elapsed time whenever the field view draws. A Runnable on the main looper
 * adds the particles owed by the emission rate each frame, drops those older than timeToLive, and
 * redraws the field. Speed and spin ranges are read when a particle is created, but acceleration
 * and fade are read on every draw, so changing them also alters particles already in flight.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Effect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Random;

/**
 * Particle emitter for the editor's live effect. emit() puts a drawing view into the layout with
 * the given id and, from the given screen point, sends out copies of one bitmap at a steady rate,
 * each with a random direction and speed, a steady acceleration, a random spin, and a fade over
 * the end of its life. updateEmitPoint() moves the source; stopEmitting() stops new particles.
 * Speeds are in pixels per millisecond, accelerations in pixels per square millisecond, angles in
 * degrees (270 is up), spins in degrees per second.
 */
public class Dslr_Effect5 {
    /**
     * About 30 frames a second.
     */
    private static final long FRAME_MS = 33;

    private final Activity activity;
    private final int maxParticles;
    private final Bitmap bitmap;
    private final long timeToLive;
    private final int parentViewId;
    private final Random random = new Random();
    /**
     * Filled and emptied by tick and read by ParticleField.onDraw.
     */
    private final ArrayList<Particle> particles = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private float accelerationX, accelerationY;
    private float speedMin, speedMax;
    private float rotationSpeedMin, rotationSpeedMax;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator;

    private ParticleField field;
    private float emitX, emitY;
    private float particlesPerMilli;
    private float pending;
    private boolean emitting;
    private long lastTick;

    public Dslr_Effect5(Activity activity, int maxParticles, Bitmap bitmap, long timeToLive, int parentViewId) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.bitmap = bitmap;
        this.timeToLive = timeToLive;
        this.parentViewId = parentViewId;
    }

    /**
     * Angles are in degrees with y growing downward, so 90 points down. For example, 0.0002 at 90
     * gives an accelerationX of about 0 and an accelerationY of 0.0002.
     */
    public void setAcceleration(float acceleration, int angle) {
        double rad = Math.toRadians(angle);
        accelerationX = (float) (acceleration * Math.cos(rad));
        accelerationY = (float) (acceleration * Math.sin(rad));
    }

    public void setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
    }

    public void setRotationSpeedRange(float min, float max) {
        rotationSpeedMin = min;
        rotationSpeedMax = max;
    }

    public void setFadeOut(long millis, Interpolator interpolator) {
        fadeOutMillis = millis;
        fadeOutInterpolator = interpolator;
    }

    /** Starts emitting particlesPerSecond particles from the screen point (x, y); one leaves at once. */
    public void emit(int x, int y, int particlesPerSecond) {
        // parentViewId must name a ViewGroup in the activity's layout, and each call adds another
        // field view.
        ViewGroup parent = (ViewGroup) activity.findViewById(parentViewId);
        field = new ParticleField(activity);
        parent.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // For example, 30 per second is 0.03 per millisecond, about one particle per 33 ms frame.
        particlesPerMilli = particlesPerSecond / 1000f;
        pending = 1;
        emitting = true;
        // Called after the field is added, so the point is converted against the parent the field
        // now has.
        updateEmitPoint(x, y);
        // Setting lastTick right before the first tick makes that tick's dt about 0, so only the
        // particle already owed leaves.
        lastTick = SystemClock.uptimeMillis();
        tick.run();
    }

    /** Moves the source to the screen point (x, y). */
    public void updateEmitPoint(int x, int y) {
        int[] origin = new int[2];
        // Before the first emit there is no field and the origin stays 0, 0, so the point is
        // stored unchanged.
        if (field != null && field.getParent() != null) {
            ((View) field.getParent()).getLocationOnScreen(origin);
        }
        emitX = x - origin[0];
        emitY = y - origin[1];
    }

    public void stopEmitting() {
        emitting = false;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            long dt = now - lastTick;
            lastTick = now;
            if (emitting) {
                pending += dt * particlesPerMilli;
                // Whole particles are taken out of pending and the fraction carries over to the
                // next tick. Nothing is added while maxParticles are alive.
                while (pending >= 1 && particles.size() < maxParticles) {
                    particles.add(new Particle(now));
                    pending -= 1;
                }
            }
            // Walking backwards keeps the indexes of the particles not yet visited valid while
            // removing.
            for (int i = particles.size() - 1; i >= 0; i--) {
                if (now - particles.get(i).born >= timeToLive) {
                    particles.remove(i);
                }
            }
            field.invalidate();
            // Runs while its view is shown and it still has something to do.
            if (field.getParent() != null && (emitting || !particles.isEmpty())) {
                // After stopEmitting, the loop keeps running until the last particle expires.
                handler.postDelayed(this, FRAME_MS);
            }
        }
    };

    private float between(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }

    private class Particle {
        final long born;
        final float x, y, speedX, speedY, rotation, rotationSpeed;

        Particle(long born) {
            this.born = born;
            x = emitX;
            y = emitY;
            // The direction is drawn over the full circle, so the speed range sets only how fast a
            // particle moves, not where it goes.
            double direction = random.nextFloat() * 2 * Math.PI;
            float speed = between(speedMin, speedMax);
            speedX = (float) (speed * Math.cos(direction));
            speedY = (float) (speed * Math.sin(direction));
            rotation = random.nextFloat() * 360;
            rotationSpeed = between(rotationSpeedMin, rotationSpeedMax);
        }

        void draw(Canvas canvas, long now, Matrix matrix, Paint paint) {
            // t is in milliseconds. With speedX 0.2 and accelerationX 0.0001, after 1000 ms the
            // particle is 200 + 50 = 250 px right of its start.
            float t = now - born;
            float px = x + speedX * t + accelerationX * t * t / 2;
            float py = y + speedY * t + accelerationY * t * t / 2;
            float left = timeToLive - t;
            float alpha = 1;
            // For example, with timeToLive 2000 and a 500 ms fade, at t = 1750 the remaining life
            // is 250 and progress is 0.5. Without an interpolator, alpha is then 0.5.
            if (fadeOutMillis > 0 && left < fadeOutMillis) {
                float progress = 1 - left / fadeOutMillis;
                alpha = 1 - (fadeOutInterpolator != null ? fadeOutInterpolator.getInterpolation(progress) : progress);
            }
            // Clamping at 0 stops an interpolator that overshoots 1 from giving a negative alpha.
            paint.setAlpha((int) (255 * Math.max(0, alpha)));
            matrix.reset();
            // Rotates about the bitmap's centre, then moves that centre onto px, py.
            matrix.postRotate(rotation + rotationSpeed * t / 1000, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
            matrix.postTranslate(px - bitmap.getWidth() / 2f, py - bitmap.getHeight() / 2f);
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    private class ParticleField extends View {
        private final Matrix matrix = new Matrix();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        ParticleField(Activity activity) {
            super(activity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Positions use the time of the draw rather than the time of the last tick.
            long now = SystemClock.uptimeMillis();
            for (Particle p : particles) {
                p.draw(canvas, now, matrix, paint);
            }
        }
    }
}
