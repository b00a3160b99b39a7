/*
 * Drives the effect editor under Robolectric in its line mode and its sticker modes, chosen by the
 * "unique_id" extra. start puts a 300x200 bitmap of the single colour PHOTO into
 * Dslr_CoomonData.currentBitmap, so any pixel of the rendered mainview that differs from PHOTO
 * counts as drawn, and changed counts such pixels. Touches go straight to the drawing views in
 * their own coordinates, with a drag sent as ten even moves. The tests also rely on static state
 * shared between activities: currentBitmap, savedImagePath, imageShared and
 * Dslr_DrawView.canvasBitmap.
 */
package com.dorvino.dslrcamerablurbackground;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.dorvino.dslrcamerablurbackground.AppContent.Blur.activity.Dslr_Edit_activity;
import com.dorvino.dslrcamerablurbackground.AppContent.Effect.Dslr_DrawView;
import com.dorvino.dslrcamerablurbackground.AppContent.Effect.Dslr_EditActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.flask.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EffectEditorTest {
    /**
     * The only colour of the start photo; every check assumes drawn pixels differ from it.
     */
    static final int PHOTO = Color.rgb(120, 160, 200);

    /**
     * Each call builds a new activity and replaces currentBitmap, so one test may start several
     * editors in turn.
     */
    static Dslr_EditActivity start(String mode) {
        Bitmap p = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        p.eraseColor(PHOTO);
        Dslr_CoomonData.currentBitmap = p;
        Dslr_EditActivity a = Robolectric.buildActivity(Dslr_EditActivity.class,
                new Intent().putExtra("unique_id", mode)).setup().get();
        // the ad wait dialog closes by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return a;
    }

    /**
     * Moves in ten equal steps, e.g. x from 20 to 280 in steps of 26, with event times 1 ms apart
     * so each move is a new sample.
     */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /**
     * Sends only a touch down and no up; sticker modes are expected to stamp on the down alone.
     */
    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static Bitmap shot(Dslr_EditActivity a) {
        // Renders the mainview container, so the shot takes its size, not the photo's.
        View v = a.findViewById(R.id.mainview);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static Bitmap strip(Bitmap b, int y) {
        // A 24-pixel band from y - 12, e.g. rows 8 to 31 for y = 20; y must lie 12 or more inside
        // the top and bottom or createBitmap throws.
        return Bitmap.createBitmap(b, 0, y - 12, b.getWidth(), 24);
    }

    static int changed(Bitmap b) {
        // Compares exactly, so soft stroke edges count as changed too; zero means only the photo
        // shows.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        int n = 0;
        for (int p : px) if (p != PHOTO) n++;
        return n;
    }

    /** Opens the colour button's picker, touches the wheel and presses OK; returns the picked colour. */
    static int pickColour(Dslr_EditActivity a, float fx, float fy) {
        // fx and fy are fractions of the wheel's size, e.g. 0.9 on a 200-pixel-wide wheel touches
        // x = 180.
        a.findViewById(R.id.colorchangerbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = findWheel(d.getWindow().getDecorView());
        long t = SystemClock.uptimeMillis();
        float x = wheel.getWidth() * fx, y = wheel.getHeight() * fy;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after OK, so the tests can compare it with drawn pixels.
        return wheel.getSelectedColor();
    }

    static ColorPickerView findWheel(View v) {
        // Depth-first search; returns the first ColorPickerView found, and null for a leaf that is
        // not one.
        if (v instanceof ColorPickerView || !(v instanceof ViewGroup)) return v instanceof ColorPickerView ? (ColorPickerView) v : null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ColorPickerView w = findWheel(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** The job by use: line brushes, a sticker set, then "More" -> YES and share. */
    @Test
    public void linesStickersSaveAndShare() throws Exception {
        Dslr_EditActivity a = start("line");
        View line = a.findViewById(R.id.animview2);
        pickColour(a, 0.9f, 0.5f);
        int[] brushes = {R.id.line1btn, R.id.line2btn, R.id.line3btn, R.id.line4btn, R.id.line5btn, R.id.line6btn, R.id.line7btn};
        Bitmap[] strokes = new Bitmap[7];
        for (int i = 0; i < 7; i++) {
            a.findViewById(brushes[i]).performClick();
            // Strokes at y = 20, 47, … 182 lie 27 pixels apart, so each 24-pixel strip holds one
            // stroke only.
            int y = 20 + i * 27;
            drag(line, 20, y, line.getWidth() - 20, y);
            strokes[i] = strip(shot(a), y);
            assertTrue("brush " + (i + 1) + " draws", changed(strokes[i]) > 100);
        }
        // Compares all 21 pairs, so all seven brushes must draw differently.
        for (int i = 0; i < 7; i++)
            for (int j = i + 1; j < 7; j++)
                assertFalse("brush " + (i + 1) + " differs from " + (j + 1), strokes[i].sameAs(strokes[j]));

        // More then YES saves a jpeg, opens the blur editor with the result and leaves this editor
        // running.
        a.findViewById(R.id.morebtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Dslr_Edit_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(Dslr_CoomonData.savedImagePath).length() > 0);
        Bitmap result = Dslr_CoomonData.currentBitmap;
        // The saved picture takes the line view's width, not the start photo's 300.
        assertEquals(line.getWidth(), result.getWidth());
        assertNotEquals(PHOTO, result.getPixel(result.getWidth() / 2, 20));
        assertTrue(Dslr_EditActivity.imageShared); // the editor shows currentBitmap
        assertFalse(a.isFinishing());

        Dslr_EditActivity s = start("hearts");
        View stickers = s.findViewById(R.id.animview);
        s.findViewById(R.id.heart2btn).performClick();
        // The hearts drag runs along y = 40, and the checked band starts at x = 150.
        drag(stickers, 20, 40, stickers.getWidth() - 20, 40);
        // the drag stamps beyond the reach of the first stamp at x = 20
        assertTrue(changed(Bitmap.createBitmap(shot(s), 150, 28, 150, 24)) > 100);
        // Removed so the length check below reads a file written by the share.
        new File(Dslr_CoomonData.savedImagePath).delete();
        s.findViewById(R.id.sharebutton).performClick();
        assertEquals(Dslr_Edit_activity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(Dslr_CoomonData.savedImagePath).length() > 0);
        assertTrue(s.isFinishing());

        // a file where the gallery folder should be: the save says it failed and leaves no path;
        // the editor still gets the picture
        File gallery = new File(Environment.getExternalStorageDirectory(), Dslr_CoomonData.galleryFolderName);
        // As in the blur editor test, a plain file at the gallery path makes the save fail.
        Dslr_Edit_activity.deleteRecursive(gallery);
        assertTrue(gallery.createNewFile());
        Dslr_EditActivity f = start("hearts");
        f.findViewById(R.id.sharebutton).performClick();
        assertNull(Dslr_CoomonData.savedImagePath);
        assertEquals("Image Not Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Dslr_Edit_activity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        gallery.delete();
    }

    /** Line mode rules: picked colour and random switch, size slider, erase and reset. */
    @Test
    public void lineColourSizeEraseReset() {
        Dslr_EditActivity a = start("line");
        View line = a.findViewById(R.id.animview2);
        SwitchCompat random = a.findViewById(R.id.colorswitchrandom);
        a.findViewById(R.id.line1btn).performClick();
        int picked = pickColour(a, 0.2f, 0.5f);
        assertFalse(random.isChecked());
        drag(line, 20, 30, 280, 30);
        // With random colour off, the stroke's centre at (150, 30) must be exactly the picked
        // colour.
        assertEquals(picked, shot(a).getPixel(150, 30));

        random.performClick();
        assertTrue(random.isChecked());
        drag(line, 20, 60, 280, 60);
        drag(line, 20, 90, 280, 90);
        Bitmap b = shot(a);
        // With random on, strokes take neither the picked colour nor the same colour as each
        // other.
        assertNotEquals(picked, b.getPixel(150, 60));
        assertNotEquals(b.getPixel(150, 60), b.getPixel(150, 90));

        SeekBar seek = a.findViewById(R.id.seek);
        assertNotEquals(View.VISIBLE, seek.getVisibility());
        a.findViewById(R.id.linesizebutton).performClick();
        assertEquals(View.VISIBLE, seek.getVisibility());
        // Progress 2 and 30 give two vertical strokes at x = 100 and x = 200; row 150 is scanned
        // from 60 to 249, and pixels left of 150 count as the narrow stroke.
        seek.setProgress(2);
        drag(line, 100, 110, 100, 200);
        seek.setProgress(30);
        drag(line, 200, 110, 200, 200);
        b = shot(a);
        int narrow = 0, wide = 0;
        for (int x = 60; x < 250; x++) {
            if (b.getPixel(x, 150) != PHOTO) {
                if (x < 150) narrow++; else wide++;
            }
        }
        assertTrue("slider sets the width: " + narrow + " < " + wide, narrow < wide);

        // An eraser drag along y = 30 restores the photo there but leaves the stroke at y = 90;
        // reset then clears every stroke.
        a.findViewById(R.id.errasebutton).performClick();
        drag(line, 10, 30, 290, 30);
        assertEquals(PHOTO, shot(a).getPixel(150, 30));
        assertNotEquals(PHOTO, shot(a).getPixel(150, 90));
        a.findViewById(R.id.resetbutton).performClick();
        assertEquals(0, changed(shot(a)));
    }

    /** Sticker modes: each button moves its tick; stamps; erase clears a stamp; reset clears all; off-bitmap touches draw nothing. */
    @Test
    public void stickerSetsEraseReset() {
        // Each row holds the mode extra, the button id prefix and the button count, e.g. hearts
        // uses heart1btn to heart7btn with ticks heart1btndone to heart7btndone.
        String[][] modes = {{"hearts", "heart", "7"}, {"circle", "circle", "6"}, {"stars", "star", "4"},
                {"randoms", "random", "9"}, {"nature", "nature", "19"}};
        for (String[] m : modes) {
            Dslr_EditActivity a = start(m[0]);
            View v = a.findViewById(R.id.animview);
            int count = Integer.parseInt(m[2]);
            // Counting down from the last button makes each click move the tick away from where it
            // was.
            for (int i = count; i >= 1; i--) {
                a.findViewById(id(a, m[1] + i + "btn")).performClick();
                for (int j = 1; j <= count; j++) {
                    View tick = a.findViewById(id(a, m[1] + j + "btndone"));
                    assertEquals(m[0] + " button " + i + " tick " + j, i == j, tick.getVisibility() == View.VISIBLE);
                }
                tap(v, 150, 100);
                assertTrue(m[0] + " set " + i + " stamps", changed(shot(a)) > 100);
                a.findViewById(R.id.resetbutton).performClick();
                assertEquals(0, changed(shot(a)));
            }
            // A touch at (-10, -10) lies outside the bitmap and must draw nothing.
            tap(v, -10, -10);
            assertEquals(m[0] + " touch outside the photo", 0, changed(shot(a)));
            tap(v, 150, 100);
            // a dandelion stamp can be wide and flat, and sits from half its width above the finger
            assertTrue(m[0] + " stamps again", changed(shot(a)) > 0);
            a.findViewById(R.id.errasebutton).performClick();
            tap(v, 150, 100);
            // The 56-pixel square from (122, 72) to (177, 127) around the tap must be clear after
            // the eraser tap.
            assertEquals(m[0] + " erase", 0, changed(Bitmap.createBitmap(shot(a), 122, 72, 56, 56)));
            // erasing along a drag clears what the finger passes over
            a.findViewById(id(a, m[1] + "1btn")).performClick();
            // A stamp at x = 240 is checked in the column from x = 212 to 267, then the eraser
            // drag from 150 to 240 must clear the square there.
            tap(v, 240, 100);
            Bitmap column = shot(a);
            assertTrue(changed(Bitmap.createBitmap(column, 212, 0, 56, column.getHeight())) > 0);
            a.findViewById(R.id.errasebutton).performClick();
            drag(v, 150, 100, 240, 100);
            assertEquals(m[0] + " erase along a drag", 0, changed(Bitmap.createBitmap(shot(a), 212, 72, 56, 56)));
        }
    }

    /** The balloon set stamps its thirteen pictures in turn along a drag, each a different one. */
    @Test
    public void balloonStampsFollowTheirOrder() {
        Dslr_EditActivity a = start("randoms");
        // The "randoms" mode holds the balloon set.
        View v = a.findViewById(R.id.animview);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 100, 0));
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (int i = 1; i <= 13; i++) {
            // each move lands 180 px from the last stamp, beyond the largest balloon
            int x = i % 2 == 1 ? 240 : 60;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, 100, 0));
            // Each point's pixel, read from the shared canvasBitmap, must be a colour not seen
            // before, so all thirteen stamps differ.
            assertTrue("stamp " + i + " is new", seen.add(Dslr_DrawView.canvasBitmap.getPixel(x, 100)));
        }
    }

    static int id(Dslr_EditActivity a, String name) {
        // Returns 0 for an unknown name, and findViewById then gives null.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
