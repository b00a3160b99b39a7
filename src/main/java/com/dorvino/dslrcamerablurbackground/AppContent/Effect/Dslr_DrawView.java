/*
 * Paints effect stamps, which are image frames loaded from drawable resources, onto a shared
 * off-screen bitmap as the user touches, and shows that bitmap on screen. onSizeChanged creates
 * canvasBitmap and its Canvas, and onDraw copies the bitmap to the view. onTouchEvent reads the
 * effect number set through setButtonTextValue and calls loadEffectBitmaps to refill the frame
 * slots at a freshly randomized size. On a down event it places bitmapFrame23 centered on the
 * finger; on a move event drawOnMove cycles through the slots that the reload changed, stamping
 * only once the finger has travelled a frame's width. The value 666 turns both paths into an
 * eraser, and because buttonTextValue and canvasBitmap are static, every instance shares the
 * selected effect and the drawn image.
 */
package com.dorvino.dslrcamerablurbackground.AppContent.Effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorvino.dslrcamerablurbackground.R;

// Drawing view holding frame bitmaps, paint and dash-effect state, and random offset helpers.
public class Dslr_DrawView extends View {
    /**
     * Paint used only by the erase paths in onTouchEvent. It is rebuilt with CLEAR transfer mode
     * on every erase event and replaces the previous instance, so no other code should hold on to
     * it expecting it to stay the same.
     */
    Paint drawPaint;
    /**
     * Stroke paint created with DITHER_FLAG. The constructor then adds STROKE style and the dash
     * pattern, which works because Java runs field initializers before the constructor body.
     */
    Paint strokePaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Frame slots filled by loadEffectBitmaps. Every effect except 12 and 16 starts with
     * bitmapFrame23, continues through 24 to 29, then wraps to bitmapFrame1 and upward, which is
     * the same order frameSlots returns. An effect's resources _1, _2, _3 therefore line up with
     * the order in which drawOnMove cycles them. A slot keeps its bitmap until a later load
     * overwrites it, and bitmapFrame23 is both the single frame used on a down event and the
     * fallback for drawOnMove.
     */
    Bitmap bitmapFrame1;
    Bitmap bitmapFrame10;
    Bitmap bitmapFrame11;
    Bitmap bitmapFrame12;
    Bitmap bitmapFrame13;
    Bitmap bitmapFrame14;
    Bitmap bitmapFrame15;
    Bitmap bitmapFrame16;
    Bitmap bitmapFrame17;
    Bitmap bitmapFrame18;
    Bitmap bitmapFrame19;
    Bitmap bitmapFrame2;
    Bitmap bitmapFrame20;
    Bitmap bitmapFrame21;
    Bitmap bitmapFrame22;
    Bitmap bitmapFrame23;
    Bitmap bitmapFrame24;
    Bitmap bitmapFrame25;
    Bitmap bitmapFrame26;
    Bitmap bitmapFrame27;
    Bitmap bitmapFrame28;
    Bitmap bitmapFrame29;
    Bitmap bitmapFrame3;
    Bitmap bitmapFrame4;
    Bitmap bitmapFrame5;
    Bitmap bitmapFrame6;
    Bitmap bitmapFrame7;
    Bitmap bitmapFrame8;
    Bitmap bitmapFrame9;
    /**
     * Canvas bound to canvasBitmap by onSizeChanged; every stamp and erase goes through it. It
     * belongs to one instance while canvasBitmap is static, so if another instance resizes,
     * canvasBitmap points to that instance's new bitmap while this canvas still targets the old
     * one, and stamps made here stop appearing in onDraw.
     */
    private Canvas canvas;
    /**
     * Position of the last placed stamp, or of the down event. drawOnMove measures the finger's
     * distance from this point and only moves it forward after placing a stamp, so slow drags add
     * up distance across events instead of starting over at each one.
     */
    float lastTouchX = 0;
    float lastTouchY = 0;
    /**
     * Counts the stamps placed by drawOnMove. It is taken modulo the current frame-set size to
     * pick the next frame, and nothing resets it, so a sequence continues where it stopped, even
     * across gestures and effect changes.
     */
    int frameIndex = 0;
    /**
     * Static, so it is shared by every instance and set only through setButtonTextValue.
     * loadEffectBitmaps has a branch for each of 0 to 49 and for 666; any other value reloads
     * nothing and leaves the slots as they were.
     */
    static int buttonTextValue;// selected effect
    /**
     * Latest event coordinates in view pixels. They are stored as fields so drawOnMove can read
     * them without parameters, and they are overwritten at the start of every onTouchEvent.
     */
    float touchX;
    float touchY;
    /**
     * Shared image that all drawing lands on and that onDraw shows. It is public and static, so
     * any code can read or replace it. It stays null until onSizeChanged creates it, and its size
     * matches the view, so a touch at x equal to the width or beyond fails the bounds probe in
     * onTouchEvent.
     */
    public static Bitmap canvasBitmap;
    private float alphaLevel;
    /**
     * Separate height used by effects 20 and 26, which scale to bitmapSize by bitmapHeight, so
     * their stamps can be non-square.
     */
    private int bitmapHeight;
    /**
     * Side length for the current effect, rerolled by each loadEffectBitmaps call that reaches a
     * randomly sized branch. It is a float but is only ever assigned ints from the random helpers,
     * so the (int) casts in loadEffectBitmaps never drop a fraction.
     */
    float bitmapSize = 0;
    float offset = 0;
    /**
     * Dash pattern of 10 on, 20 off, 30 on and 40 off, repeating every 100 pixels along a stroked
     * path and starting at phase 0. The constructor applies it to strokePaint.
     */
    private PathEffect dashEffect = new DashPathEffect(new float[]{10, 20, 30, 40}, 0);

    /**
     * Two-argument constructor, the form that layout inflation calls. It only configures
     * strokePaint; canvasBitmap and canvas are not created until the view is measured and
     * onSizeChanged runs.
     */
    public Dslr_DrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setPathEffect(dashEffect);

    }

    /**
     * Selects the effect for all instances at once, since buttonTextValue is static. It only
     * records the number, without range checks; frames are loaded on the next touch event, so
     * switching effects does no loading until the user draws.
     */
    public static void setButtonTextValue(int value){
        // Logs the selection to standard output, which Android forwards to the system log.
        System.out.println("Button Text value is :"+value);
        buttonTextValue = value;
    }

    // Random value in [0, range); the helpers below add a fixed base offset.
    public static int randomBelow(int range) {
        // Math.random() returns a value in [0.0, 1.0), so the product stays below range, and the
        // cast truncates toward zero: for range 60 the result is 0 to 59. The dots effect adds 22
        // to this, giving sizes 22 to 81. A range of 0 yields 0.
        return (int) (Math.random() * range);
    }

    /**
     * Base 25 plus a random part below belowX. With belowX 90 and random 0.5, the result is 25 +
     * 45 = 70, and the full range is 25 to 114. Most effects use this helper with 90, 70 or 60, so
     * their stamps are never smaller than 25 pixels.
     */
    public static int randomOffset25(int belowX) {
        return (int)(25 + Math.random()*(belowX));
    }

    /**
     * Base 40. Only circles 1 uses it, with belowX 120, which gives sizes from 40 to 159.
     */
    public static int randomOffset40(int belowX) {
        return (int)(40 + Math.random()*(belowX));
    }

    /**
     * Base 20. Bubble 1 and the three galaxy effects call it with 60, giving 20 to 79, the lowest
     * minimum among the randomly sized effects.
     */
    public static int randomOffset20(int belowX) {
        return (int)(20 + Math.random()*(belowX));
    }

    /**
     * Same formula as randomOffset40, in a separate method. Effects 24, 37, 39, 40, 41 and 43 use
     * it with 100, 140, 60 or 40; for example, 40 plus a part below 140 gives 40 to 179 for the
     * feathers.
     */
    public static int randomOffset40Alt(int belowX) {
        return (int)(40 + Math.random()*(belowX));
    }

    /**
     * Base 50. Effects 20 and 26 call it twice with 120, once for width and once for height, and
     * each result lands in 50 to 169, so a stamp can be as uneven as 50 by 169.
     */
    public static int randomOffset50(int belowX) {
        return (int)(50 + Math.random()*(belowX));
    }

    /**
     * Same formula as randomOffset50. Only grass 1 uses it, with 80, giving sizes from 50 to 129.
     */
    public static int randomOffset50Alt(int belowX) {
        return (int)(50 + Math.random()*(belowX));
    }

    /**
     * Base 80. Pach 1 uses it with 120, so its stamps run from 80 to 199, the largest random sizes
     * in loadEffectBitmaps.
     */
    public static int randomOffset80(int belowX) {
        return (int)(80 + Math.random()*(belowX));
    }

    /**
     * Base 60. Phone 1 uses it with 80, giving sizes from 60 to 139.
     */
    public static int randomOffset60(int belowX) {
        return (int)(60 + Math.random()*(belowX));
    }

    /**
     * Base 30 plus a random part below belowX; for example, belowX 50 with random 0.2 gives 30 +
     * 10 = 40.
     */
    public static int randomOffset30(int belowX) {
        return (int)(30 + Math.random()*(belowX));
    }

    /**
     * Requires canvasBitmap to be assigned first (onSizeChanged); since it is static, clearing it
     * affects all instances.
     */
    public void clearBitmap(){
        // Sets every pixel to fully transparent in place. The same bitmap and canvas stay valid,
        // so later stamps land on the cleared image.
        canvasBitmap.eraseColor(Color.TRANSPARENT);
        // invalidate schedules onDraw so the cleared image reaches the screen.
        invalidate();
        // System.gc only requests a collection; the runtime may ignore it, and nothing here
        // depends on it running.
        System.gc();
    }

    /**
     * Captures the view as drawn. Enabling and building the drawing cache runs the normal draw
     * pass, which includes the background and onDraw painting canvasBitmap. The result is taken
     * before the cache is turned off, because turning it off releases the cache bitmap.
     */
    public Bitmap getBitmap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        // Bitmap.createBitmap(source) returns an immutable bitmap with the cache's contents. It
        // needs getDrawingCache to return a bitmap, which requires the view to have a non-zero
        // size.
        Bitmap bmp = Bitmap.createBitmap(this.getDrawingCache());
        this.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Draws the shared canvasBitmap at the view's top-left, at its own size and with no paint, so
     * the screen shows exactly what touch handling has drawn. This needs canvasBitmap to be
     * non-null, so onSizeChanged must have run first.
     */
    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap, 0, 0, null);
    }

    /**
     * Called by the framework when the view first gets its size and again on each later size
     * change. Each call replaces canvasBitmap with a new blank bitmap of exactly width by height,
     * so anything drawn before the change is discarded rather than scaled.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // ARGB_8888 keeps an alpha channel, which the transparent clear and the CLEAR-mode eraser
        // rely on. It uses 4 bytes per pixel, so a 1080 by 1920 view needs about 8.3 MB.
        canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The Canvas is bound to this particular bitmap, so it has to be recreated along with the
        // bitmap; otherwise drawing would go to the previous bitmap.
        canvas = new Canvas(canvasBitmap);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        // These coordinates are relative to the view's top-left, which matches canvasBitmap's
        // pixels because onDraw draws it at (0, 0).
        touchX = event.getX();
        touchY = event.getY();

        // Reloads the frames for the current effect on every event, down and move alike, so the
        // size is rerolled each time. On a move, drawOnMove reloads once more to find out which
        // slots changed.
        loadEffectBitmaps();
        
        try {
            // Bounds probe: getPixel throws when x or y falls outside 0 to width-1 or 0 to
            // height-1, and a null canvasBitmap throws as well; the catch below handles both. The
            // cast truncates toward zero, so x = -0.5 becomes 0 and passes.
            canvasBitmap.getPixel((int) touchX, (int) touchY);
        } catch (Exception exception) {
            // The touch is outside the bitmap: nothing to draw.
            return true;
        }

            // Half the width of bitmapFrame23 as just loaded, used to center the down stamp. A
            // 70-pixel frame gives 35, and integer division makes a 71-pixel frame give 35 too.
            // This needs bitmapFrame23 to be non-null: effects 12 and 16 do not set it, so they
            // depend on an earlier effect or the erase path having filled it.
            int halfWidth = bitmapFrame23.getWidth() / 2;

            // Only down and move events are handled; up, cancel and other actions skip drawing but
            // still return true. Down and up events for extra fingers carry pointer-index bits in
            // getAction, so they match neither case.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    System.out.println("Touch entered in 1st place x :" + touchX + " y " + touchY);

                    // The down point becomes the anchor from which drawOnMove measures the first
                    // move, whether or not this event draws anything.
                    lastTouchX = touchX;
                    lastTouchY = touchY;

                    // A value of 666 switches to erase mode
                    if (!(buttonTextValue == 666)) {

//------------------------------------------------------------- Normal Process------------------------------------------------------//
                        canvas.drawBitmap(bitmapFrame23, lastTouchX - halfWidth, lastTouchY - halfWidth, new Paint());
                        // The stamp above is offset by the same half-width on both axes, which
                        // centers it only when the frame is square. For effects 20 and 26, whose
                        // height comes from bitmapHeight, its top edge sits halfWidth above the
                        // finger instead of half its height. invalidate then schedules onDraw to
                        // show the result.
                        invalidate();
//------------------------------------------------------------- Normal Process ends------------------------------------------------------//

                    } else {
                        // Erase mode replaces bitmapFrame23 with the transparent2 image,
                        // discarding the 30x30 bubble that loadEffectBitmaps just stored for 666.
                        // The image is reloaded and rescaled on every erase event.
                        bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.transparent2)).getBitmap();
                        // The eraser stamp is fixed at 60x60, so halfWidth becomes 30 below.
                        bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23, 60, 60, false);

                        // A new paint is built for each erase event. Its CLEAR transfer mode makes
                        // the canvasBitmap pixels the stamp covers fully transparent, whatever the
                        // stamp's own colors, so earlier stamps in that area are removed.
                        this.drawPaint = new Paint();
                        drawPaint.setAntiAlias(true);
                        drawPaint.setDither(true);
                        drawPaint.setColor(Color.TRANSPARENT);
                        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        drawPaint.setStrokeWidth(50.0F);
                        // Before this line, halfWidth came from the 30-pixel bubble, so it was 15;
                        // keeping that value would shift the 60-pixel eraser 15 pixels down and to
                        // the right of the finger.
                        halfWidth = bitmapFrame23.getWidth() / 2;
                        // The eraser is centered on the finger: a touch at (200, 300) clears the
                        // square from (170, 270) to (230, 330).
                        float stampX = touchX - halfWidth;
                        float stampY = touchY - halfWidth;

                        // Like every stamp, this goes into canvasBitmap through canvas rather than
                        // to the screen; invalidate then shows it.
                        canvas.drawBitmap(bitmapFrame23, stampX, stampY, this.drawPaint);
                        invalidate();
                    }
                    break;
                // Move events arrive only because the down event was consumed with true. Only the
                // latest position of each move event is used, and any earlier points batched into
                // it are ignored. Normal effects are spaced out by drawOnMove, while erase mode
                // clears at every event with no spacing, so a finger moving more than 60 pixels
                // between events leaves separate squares.
                case MotionEvent.ACTION_MOVE:

                    System.out.println("Touch entered in 2nd placewith tempval x :" + lastTouchX + " tempval y " + lastTouchY);
                    System.out.println("Touch entered in 2nd place x :" + touchX + " y " + touchY);

                    // For normal effects, drawOnMove decides whether the finger has moved far
                    // enough and which frame to place.
                    if (!(buttonTextValue == 666)) {
                        drawOnMove();
                    } else {
                        // Same eraser setup as on down, rebuilt for each event. The eraser is
                        // 60x60, so the fixed 30 below equals its half width and centers it on the
                        // finger; changing the eraser size here requires changing that 30 as well.
                        bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.transparent2)).getBitmap();
                        bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23, 60, 60, false);

                        this.drawPaint = new Paint();
                        drawPaint.setAntiAlias(true);
                        drawPaint.setDither(true);
                        drawPaint.setColor(Color.TRANSPARENT);
                        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                        // Each move clears one square at the current point only. lastTouchX and
                        // lastTouchY are not updated while erasing, so they keep the down point.
                        canvas.drawBitmap(bitmapFrame23, touchX - 30, touchY - 30, this.drawPaint);
                        invalidate();
                    }
                    break;
            }
            // Every path returns true, including touches outside the bitmap, which keeps this view
            // receiving the rest of the gesture.
            return true;
    }

    /**
     * Stamps the next frame of the selected set at the finger once it has moved about a stamp's
     * width from the last stamp. The set is the slots that a fresh loadEffectBitmaps call refills
     * (slots it leaves alone keep an earlier effect's frames); with none, bitmapFrame23 is used.
     */
    private void drawOnMove() {
        // Snapshot of the slot references after onTouchEvent's own load. A slot counts as part of
        // the current effect when the second load below leaves a different object in it than this
        // snapshot holds.
        Bitmap[] before = frameSlots();
        // This second load also rerolls bitmapSize, so the frame drawn here usually differs in
        // size from the one onTouchEvent loaded. Every move event therefore scales all of the
        // effect's frames twice.
        loadEffectBitmaps();
        Bitmap[] after = frameSlots();
        java.util.List<Bitmap> set = new java.util.ArrayList<>();
        for (int i = 0; i < after.length; i++) {
            // Walking the slots in frameSlots order keeps the frames in resource order; for
            // balloon, slots 23 to 29 and then 1 to 7 give balloon2_1 through balloon2_14. Slots
            // that no effect has filled are null and are skipped.
            if (after[i] != null && after[i] != before[i]) {
                set.add(after[i]);
            }
        }
        // An effect whose branch assigns no slot, such as 12 or any number without a branch,
        // leaves the set empty. It then falls back to whatever bitmapFrame23 holds, which may be a
        // previous effect's frame or null.
        if (set.isEmpty()) {
            set.add(bitmapFrame23);
        }
        // Cycles through the set by stamp count: with 5 frames and frameIndex 7, it picks 7 % 5 =
        // 2, the third frame. The set size depends on the effect, so after a switch the sequence
        // resumes at frameIndex modulo the new size rather than at the first frame.
        Bitmap frame = set.get(frameIndex % set.size());
        // Spacing rule: no stamp is placed until the straight-line distance from the last stamp
        // reaches the frame's width. With a 70-pixel frame and the last stamp at (100, 100), a
        // move to (140, 150) is 64.0 away and is skipped, while a move to (150, 160) is 78.1 away
        // and stamps. Because the size is rerolled on each event, the threshold changes from event
        // to event.
        if (Math.hypot(touchX - lastTouchX, touchY - lastTouchY) < frame.getWidth()) {
            return;
        }
        // Advanced only when a stamp is actually placed, so skipped events do not use up frames.
        frameIndex++;
        // Unlike the down path, this centers the frame using its own width and height, each halved
        // with integer division. A 70-pixel frame at (150, 160) is placed with its corner at (115,
        // 125).
        canvas.drawBitmap(frame, touchX - frame.getWidth() / 2, touchY - frame.getHeight() / 2, new Paint());
        // The anchor moves to the new stamp, so the next stamp needs another full frame width of
        // travel from here rather than from the down point.
        lastTouchX = touchX;
        lastTouchY = touchY;
        invalidate();
    }

    /**
     * Lists all 29 slots, 23 to 29 first and then 1 to 22, in the order loadEffectBitmaps fills
     * them. Each call returns a new array holding the references current at that moment, so a
     * later load does not change an earlier snapshot.
     */
    private Bitmap[] frameSlots() {
        return new Bitmap[]{bitmapFrame23, bitmapFrame24, bitmapFrame25, bitmapFrame26, bitmapFrame27, bitmapFrame28,
                bitmapFrame29, bitmapFrame1, bitmapFrame2, bitmapFrame3, bitmapFrame4, bitmapFrame5, bitmapFrame6,
                bitmapFrame7, bitmapFrame8, bitmapFrame9, bitmapFrame10, bitmapFrame11, bitmapFrame12, bitmapFrame13,
                bitmapFrame14, bitmapFrame15, bitmapFrame16, bitmapFrame17, bitmapFrame18, bitmapFrame19,
                bitmapFrame20, bitmapFrame21, bitmapFrame22};
    }

    /**
     * Refills the frame slots for buttonTextValue. Each branch loads its drawables in numbered
     * order, scales each to the effect's size and stores them from bitmapFrame23 onward. One size
     * is rolled per call and shared by all frames of that call, so a sequence keeps one size
     * within a call but varies between calls. Every drawable must be a BitmapDrawable or the cast
     * throws ClassCastException; effects 3, 16 and 666 use fixed sizes.
     */
    public void loadEffectBitmaps()
    {
        // One if-else chain on the static value, so exactly one branch runs per call. The values
        // are all distinct, so the position of 666 between 9 and 10 has no effect on which branch
        // is chosen.
        if (buttonTextValue == 2)// circles 1
        {
            // Circles 1 uses three frames in slots 23 to 25, each 40 to 159 pixels.
            // createScaledBitmap with filter false samples the nearest pixels, so enlarged frames
            // look blocky rather than smoothed.
            bitmapSize = randomOffset40(120);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circle_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circle_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circle_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 0)// balloon
        {
            // Balloon has 14 frames, filling slots 23 to 29 and then 1 to 7, all at one size
            // between 25 and 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            // After slot 29 the sequence wraps to bitmapFrame1, following frameSlots order, so
            // drawOnMove still sees balloon2_8 as the eighth frame.
            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_11)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_12)).getBitmap();
            bitmapFrame5 = Bitmap.createScaledBitmap(bitmapFrame5,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame6 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_13)).getBitmap();
            bitmapFrame6 = Bitmap.createScaledBitmap(bitmapFrame6,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame7 = ((BitmapDrawable) getResources().getDrawable(R.drawable.balloon2_14)).getBitmap();
            bitmapFrame7 = Bitmap.createScaledBitmap(bitmapFrame7,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 1)// butterfly
        {
            // Butterfly uses six frames in slots 23 to 28, sized 25 to 114. After a switch from
            // balloon, slots 29 and 1 to 7 still hold balloon frames, but drawOnMove leaves them
            // out because this branch does not change them.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.butter_fly_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.butter_fly_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.butter_fly_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.butter_fly_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.butter_fly_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.butter_fly_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);
        }else if (buttonTextValue == 3)// Flower 1
        {
            // Flower 1 has a single frame at a fixed 80x80; bitmapSize is not rerolled here.
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23, 80, 80, false);
        }else if (buttonTextValue == 4)// Hearts 1
        {
            // Hearts 1 uses five frames in slots 23 to 27, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts1_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }else if (buttonTextValue == 5)// Hearts 2
        {
            // Hearts 2 has a single frame, so drawOnMove repeats the same image for every stamp,
            // with only its size changing between events.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);
        }else if (buttonTextValue == 6)// Hearts 3
        {
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts3_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts3_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts3_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts3_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts3_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }else if (buttonTextValue == 7)// Hearts 4
        {
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts4_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts4_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts4_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts4_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts4_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 8)// Hearts 5
        {
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts5_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts5_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts5_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts5_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.hearts5_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 9)// Moon
        {
            // Moon uses five frames in slots 23 to 27, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.moon_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.moon_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.moon_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.moon_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.moon_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 666)// small bubble, fixed size
        {
            // Chosen together with erase mode. Both erase paths in onTouchEvent replace this 30x30
            // bubble with the 60x60 transparent2 image before drawing, so the bubble only sets the
            // halfWidth value that the erase path then recomputes.
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23, 30, 30, false);
        }
        else if (buttonTextValue == 10)// Star 1
        {
            // Star 1 and Star 2 each use four frames in slots 23 to 26, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 11)// Star 2
        {
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars2_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 12)
        {
            // Effect 12 only rerolls bitmapSize and assigns no slot. Its stamps come from whatever
            // bitmapFrame23 holds from an earlier effect, and if no effect has run yet,
            // bitmapFrame23 is still null.
            bitmapSize = randomOffset25(90);
        }

        else if (buttonTextValue == 13)// ghost 2
        {
            // Ghost 2 has ten frames, in slots 23 to 29 and then 1 to 3.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ghost2_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 14)// bubble 1
        {
            // Bubble 1 has 16 frames sized 20 to 79, filling slots 23 to 29 and 1 to 9. Its first
            // frame is the same bubble1_1 image that effect 666 loads at 30x30.
            bitmapSize = randomOffset20(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_11)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_12)).getBitmap();
            bitmapFrame5 = Bitmap.createScaledBitmap(bitmapFrame5,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame6 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_13)).getBitmap();
            bitmapFrame6 = Bitmap.createScaledBitmap(bitmapFrame6,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame7 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_14)).getBitmap();
            bitmapFrame7 = Bitmap.createScaledBitmap(bitmapFrame7,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame8 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_15)).getBitmap();
            bitmapFrame8 = Bitmap.createScaledBitmap(bitmapFrame8,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame9 = ((BitmapDrawable) getResources().getDrawable(R.drawable.bubble1_16)).getBitmap();
            bitmapFrame9 = Bitmap.createScaledBitmap(bitmapFrame9,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 15)// smoke
        {
            bitmapSize = randomOffset25(90);
            // Smoke uses one frame, smoke1_2, in slot 23, sized 25 to 114.
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.smoke1_2)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if (buttonTextValue == 16)// Smoke 1
        {
            // Smoke 1 writes only slot 24, at a fixed 120x120, and leaves bitmapFrame23 untouched.
            // drawOnMove uses slot 24 as a one-frame set, while the down stamp in onTouchEvent
            // uses bitmapFrame23, so the down and move stamps can show different images.
            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.smoke1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24, 120, 120, false);
        }
        else if(buttonTextValue == 17)//ring
        {
            bitmapSize = randomOffset25(90);
            // Ring uses four frames in slots 23 to 26, sized 25 to 114.
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ring_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ring_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ring_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.ring_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 18)//flower2
        {
            // Flower 2 uses four frames in slots 23 to 26, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower2_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 19)//circle 2
        {
            // Circle 2 uses three frames in slots 23 to 25, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circle2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circle2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circle2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }else if(buttonTextValue == 20)//dandelion
        {
            // Dandelion rolls width and height separately, each between 50 and 169, so frames may
            // be stretched, for example 73 wide and 140 tall. The spacing check in drawOnMove uses
            // only the width.
            bitmapSize = randomOffset50(120);
            bitmapHeight = randomOffset50(120);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dandelion_1)).getBitmap();
            // Width from bitmapSize (truncated by the cast) and height from bitmapHeight. Both must
            // be positive for createScaledBitmap.
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dandelion_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dandelion_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dandelion_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dandelion_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dandelion_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,bitmapHeight, false);
        }else if(buttonTextValue == 21)//flower 3
        {
            // Flower 3 has nine frames, in slots 23 to 29 and then 1 and 2.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower3_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 22)//flower 4
        {
            // Flower 4 uses five frames in slots 23 to 27, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower4_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower4_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower4_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower4_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower4_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 23)//flower 5
        {
            // Flower 5 has nine frames, in slots 23 to 29 and then 1 and 2, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower5_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 24)//flower 6
        {
            // Flower 6 uses the 40-based helper with 100, so its frames are 40 to 139 pixels, a
            // higher minimum than flower sets 2 to 5.
            bitmapSize = randomOffset40Alt(100);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flower6_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 25)//heart 6
        {
            // Heart 6 has twelve frames, in slots 23 to 29 and then 1 to 5.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_11)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart6_12)).getBitmap();
            bitmapFrame5 = Bitmap.createScaledBitmap(bitmapFrame5,(int) bitmapSize,(int) bitmapSize, false);
        }else if(buttonTextValue == 26)//heart 7
        {
            // Heart 7 rolls width and height separately, like dandelion. The down stamp centers
            // using half the width on both axes, so a frame 60 wide and 150 tall starts 30 above
            // the finger and reaches 120 below it.
            bitmapSize = randomOffset50(120);
            bitmapHeight = randomOffset50(120);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart7_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart7_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart7_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart7_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,bitmapHeight, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.heart7_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,bitmapHeight, false);
        }
        else if(buttonTextValue == 27)//leaves 1
        {
            // Leaves 1 and Leaves 2 use a narrower range, 25 to 94 pixels, with four frames each.
            bitmapSize = randomOffset25(70);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

        }else if(buttonTextValue == 28)//leaves 2
        {
            bitmapSize = randomOffset25(70);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 29)//leaves 3
        {
            // Leaves 3 through Circle 3, plus Blur, use 60 as the random part, giving 25 to 84
            // pixels.
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves3_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves3_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 30)//flowers 7
        {
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers7_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

        }
        else if(buttonTextValue == 31)//flowers 8
        {
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers8_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers8_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.flowers8_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 32)//Star 3
        {
            // Star 3 has a single frame, so every stamp shows the same image at a size between 25
            // and 84.
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars3_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 33)//Star 4
        {
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars4_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.stars4_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 34)//Circle 3
        {
            // Circle 3 uses four frames in slots 23 to 26, loaded from the circel3 drawables.
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circel3_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circel3_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circel3_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.circel3_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 35)//Blur
        {
            // Blur has eight frames, in slots 23 to 29 and then 1.
            bitmapSize = randomOffset25(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.blur1_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 36)//Umbralla
        {
            // Effect 36 uses three frames in slots 23 to 25, sized 25 to 114.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.umbrala1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.umbrala1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.umbrala1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 37)//Feather
        {
            // Feather uses the 40-based helper with 140, giving 40 to 179 pixels, across four
            // frames.
            bitmapSize = randomOffset40Alt(140);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 38)//Leaves 2-3
        {
            // Leaves 2-3 loads the same leaves2_3 drawable into five slots, so drawOnMove cycles
            // through five identical images.
            bitmapSize = randomOffset25(90);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_3)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_3)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_3)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.leaves2_3)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 39)//Feather2
        {
            // Feather 2 uses three frames at the same 40 to 179 range as Feather.
            bitmapSize = randomOffset40Alt(140);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.feather2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 40)//bird 1
        {
            // Both bird effects use the 40-based helper with 60, giving 40 to 99 pixels; bird 1
            // has three frames.
            bitmapSize = randomOffset40Alt(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 41)//bird 2
        {
            // Bird 2 has eight frames, in slots 23 to 29 and then 1.
            bitmapSize = randomOffset40Alt(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.birds2_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 42)//grass 1
        {
            // Grass 1 uses three frames sized 50 to 129.
            bitmapSize = randomOffset50Alt(80);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.grass1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.grass1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.grass1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 43)//patel 1
        {
            // Patel 1 has the narrowest random range, 40 to 79 pixels, across four frames.
            bitmapSize = randomOffset40Alt(40);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.patel1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.patel1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.patel1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.patel1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 44)//phone 1
        {
            // Phone 1 has eleven frames, in slots 23 to 29 and then 1 to 4, sized 60 to 139.
            bitmapSize = randomOffset60(80);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.phone1_11)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 45)//dots
        {
            // Dots draws randomBelow(60) + 22, giving 22 to 81. Its 25 frames fill slots 23 to 29
            // and then 1 to 18, so only slots 19 to 22 stay out of the set.
            bitmapSize = randomBelow(60) + 22;
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_11)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_12)).getBitmap();
            bitmapFrame5 = Bitmap.createScaledBitmap(bitmapFrame5,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame6 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_13)).getBitmap();
            bitmapFrame6 = Bitmap.createScaledBitmap(bitmapFrame6,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame7 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_14)).getBitmap();
            bitmapFrame7 = Bitmap.createScaledBitmap(bitmapFrame7,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame8 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_15)).getBitmap();
            bitmapFrame8 = Bitmap.createScaledBitmap(bitmapFrame8,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame9 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_16)).getBitmap();
            bitmapFrame9 = Bitmap.createScaledBitmap(bitmapFrame9,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame10 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_17)).getBitmap();
            bitmapFrame10 = Bitmap.createScaledBitmap(bitmapFrame10,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame11 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_18)).getBitmap();
            bitmapFrame11 = Bitmap.createScaledBitmap(bitmapFrame11,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame12 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_19)).getBitmap();
            bitmapFrame12 = Bitmap.createScaledBitmap(bitmapFrame12,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame13 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_20)).getBitmap();
            bitmapFrame13 = Bitmap.createScaledBitmap(bitmapFrame13,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame14 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_21)).getBitmap();
            bitmapFrame14 = Bitmap.createScaledBitmap(bitmapFrame14,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame15 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_22)).getBitmap();
            bitmapFrame15 = Bitmap.createScaledBitmap(bitmapFrame15,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame16 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_23)).getBitmap();
            bitmapFrame16 = Bitmap.createScaledBitmap(bitmapFrame16,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame17 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_24)).getBitmap();
            bitmapFrame17 = Bitmap.createScaledBitmap(bitmapFrame17,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame18 = ((BitmapDrawable) getResources().getDrawable(R.drawable.dots15_25)).getBitmap();
            bitmapFrame18 = Bitmap.createScaledBitmap(bitmapFrame18,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 46)//pach 1
        {
            // Pach 1 has nine frames sized 80 to 199, the largest stamps, which also means the
            // longest finger travel between stamps in drawOnMove.
            bitmapSize = randomOffset80(120);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.pach1_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 47)//galaxy 1
        {
            // Galaxy 1 puts galaxy20_1 to _11 into slots 23 to 29 and 1 to 4, then galaxy20_42 to
            // _49 into slots 15 to 22, for 19 frames in all, sized 20 to 79.
            bitmapSize = randomOffset20(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_1)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_2)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_3)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_4)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_5)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_6)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_7)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_8)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_9)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_10)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_11)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);

            // Slots 5 to 14 are not written, so drawOnMove's set jumps straight from galaxy20_11
            // in slot 4 to galaxy20_42 in slot 15.
            bitmapFrame15 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_42)).getBitmap();
            bitmapFrame15 = Bitmap.createScaledBitmap(bitmapFrame15,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame16 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_43)).getBitmap();
            bitmapFrame16 = Bitmap.createScaledBitmap(bitmapFrame16,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame17 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_44)).getBitmap();
            bitmapFrame17 = Bitmap.createScaledBitmap(bitmapFrame17,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame18 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_45)).getBitmap();
            bitmapFrame18 = Bitmap.createScaledBitmap(bitmapFrame18,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame19 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_46)).getBitmap();
            bitmapFrame19 = Bitmap.createScaledBitmap(bitmapFrame19,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame20 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_47)).getBitmap();
            bitmapFrame20 = Bitmap.createScaledBitmap(bitmapFrame20,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame21 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_48)).getBitmap();
            bitmapFrame21 = Bitmap.createScaledBitmap(bitmapFrame21,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame22 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_49)).getBitmap();
            bitmapFrame22 = Bitmap.createScaledBitmap(bitmapFrame22,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 48)//galaxy 2
        {
            // Galaxy 2 uses galaxy20_22 to _41, which is 20 frames in slots 23 to 29 and then 1 to
            // 13, sized 20 to 79.
            bitmapSize = randomOffset20(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_22)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_23)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_24)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_25)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_26)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_27)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_28)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_29)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_30)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame3 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_31)).getBitmap();
            bitmapFrame3 = Bitmap.createScaledBitmap(bitmapFrame3,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame4 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_32)).getBitmap();
            bitmapFrame4 = Bitmap.createScaledBitmap(bitmapFrame4,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame5 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_33)).getBitmap();
            bitmapFrame5 = Bitmap.createScaledBitmap(bitmapFrame5,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame6 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_34)).getBitmap();
            bitmapFrame6 = Bitmap.createScaledBitmap(bitmapFrame6,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame7 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_35)).getBitmap();
            bitmapFrame7 = Bitmap.createScaledBitmap(bitmapFrame7,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame8 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_36)).getBitmap();
            bitmapFrame8 = Bitmap.createScaledBitmap(bitmapFrame8,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame9 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_37)).getBitmap();
            bitmapFrame9 = Bitmap.createScaledBitmap(bitmapFrame9,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame10 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_38)).getBitmap();
            bitmapFrame10 = Bitmap.createScaledBitmap(bitmapFrame10,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame11 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_39)).getBitmap();
            bitmapFrame11 = Bitmap.createScaledBitmap(bitmapFrame11,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame12 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_40)).getBitmap();
            bitmapFrame12 = Bitmap.createScaledBitmap(bitmapFrame12,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame13 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_41)).getBitmap();
            bitmapFrame13 = Bitmap.createScaledBitmap(bitmapFrame13,(int) bitmapSize,(int) bitmapSize, false);
        }
        else if(buttonTextValue == 49)//galaxy 3
        {
            // Galaxy 3 uses galaxy20_12 to _20, which is nine frames in slots 23 to 29 and then 1
            // and 2, sized 20 to 79.
            bitmapSize = randomOffset20(60);
            bitmapFrame23 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_12)).getBitmap();
            bitmapFrame23 = Bitmap.createScaledBitmap(bitmapFrame23,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame24 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_13)).getBitmap();
            bitmapFrame24 = Bitmap.createScaledBitmap(bitmapFrame24,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame25 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_14)).getBitmap();
            bitmapFrame25 = Bitmap.createScaledBitmap(bitmapFrame25,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame26 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_15)).getBitmap();
            bitmapFrame26 = Bitmap.createScaledBitmap(bitmapFrame26,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame27 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_16)).getBitmap();
            bitmapFrame27 = Bitmap.createScaledBitmap(bitmapFrame27,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame28 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_17)).getBitmap();
            bitmapFrame28 = Bitmap.createScaledBitmap(bitmapFrame28,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame29 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_18)).getBitmap();
            bitmapFrame29 = Bitmap.createScaledBitmap(bitmapFrame29,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame1 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_19)).getBitmap();
            bitmapFrame1 = Bitmap.createScaledBitmap(bitmapFrame1,(int) bitmapSize,(int) bitmapSize, false);

            bitmapFrame2 = ((BitmapDrawable) getResources().getDrawable(R.drawable.galaxy20_20)).getBitmap();
            bitmapFrame2 = Bitmap.createScaledBitmap(bitmapFrame2,(int) bitmapSize,(int) bitmapSize, false);
        }
    }
}
