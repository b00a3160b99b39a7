/*
 * Presents a full-screen thank-you screen with three image buttons: one opens this app's store
 * listing, one closes the app's activities in this task, and one returns to Dslr_SplashScreen.
 * onCreate wires each button to its own listener class and, 200 ms later, starts a frame-by-frame
 * star animation on the ratingbar image. The back key is disabled, so the screen is left only
 * through one of the buttons.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.dslrcamerablurbackground.R;

public class Dslr_ThankyouActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView; here that also happens before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_s_layout_thanks);
        ImageView rateView = (ImageView) findViewById(R.id.exit_rate);
        ImageView exitView = (ImageView) findViewById(R.id.exit_dialog_exit);
        ImageView cancelView = (ImageView) findViewById(R.id.exit_dialog_cancel);
        rateView.setOnClickListener(new RateAppListener());
        exitView.setOnClickListener(new ExitAppListener());
        cancelView.setOnClickListener(new GoToFirstSplashListener());
        (new Handler()).postDelayed((new Dslr_ThankyouActivity.RatingAnimationRunnable((ImageView) findViewById(R.id.ratingbar))), 200L);
    }

    /**
     * Left empty so the back key does nothing; the user must choose rate, exit or cancel.
     */
    public void onBackPressed() {

    }

    class RateAppListener implements View.OnClickListener {
        public void onClick(View v) {
            StringBuilder marketUrl = (new StringBuilder()).append("market://details?id=")
                    .append(Dslr_ThankyouActivity.this.getPackageName());
            try {
                Dslr_ThankyouActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl.toString())));
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(Dslr_ThankyouActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
            }
        }
    }

    class ExitAppListener implements View.OnClickListener {
        /**
         * finishAffinity needs API 16 or later.
         */
        @RequiresApi(api = 16)
        public void onClick(View v) {
            // Finishes this activity and every activity beneath it in the task that shares its
            // affinity, which leaves the app.
            Dslr_ThankyouActivity.this.finishAffinity();
        }
    }

    /**
     * Opens the first splash again and finishes this screen so it does not stay under the new one.
     */
    class GoToFirstSplashListener implements View.OnClickListener {
        public void onClick(View v) {
            Dslr_ThankyouActivity.this.startActivity(new Intent(Dslr_ThankyouActivity.this, Dslr_SplashScreen.class));
            Dslr_ThankyouActivity.this.finish();
        }
    }

    // Plays the star frames three times, once.
    class RatingAnimationRunnable implements Runnable {
        /**
         * The ratingbar image found in onCreate; its drawable is replaced each time run executes.
         */
        final ImageView ratingView;

        RatingAnimationRunnable(ImageView ratingView) {
            this.ratingView = ratingView;
        }

        /**
         * Runs on the main thread after the 200 ms delay, because the Handler created in onCreate
         * uses the main looper, so it may touch the view directly.
         */
        public void run() {
            AnimationDrawable ratingAnimation = new AnimationDrawable();
            // Eighteen frames of 500 ms each give 9000 ms for the whole sequence.
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r6), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r1), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r2), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r3), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r4), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r5), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r6), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r1), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r2), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r3), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r4), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r5), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r6), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r1), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r2), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r3), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r4), 500);
            ratingAnimation.addFrame(getResources().getDrawable(R.mipmap.r5), 500);
            // One-shot stops after the final frame, r5, and keeps it on screen instead of looping
            // back to r6.
            ratingAnimation.setOneShot(true);
            this.ratingView.setImageDrawable(ratingAnimation);
            ratingAnimation.start();
        }
    }
}
