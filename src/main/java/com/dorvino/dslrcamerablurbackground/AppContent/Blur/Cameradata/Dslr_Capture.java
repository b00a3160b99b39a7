package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Environment;

import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_ShapeBlurActivity;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shutter picture callback: keeps the shot sharp inside the focus band and blurred outside it,
 * saves it as a JPEG in the camera folder (Dslr_CameraActivity.savedFile) and opens the crop
 * screen with it.
 */
public class Dslr_Capture implements Camera.PictureCallback {

    final Dslr_CameraActivity activity;

    public Dslr_Capture(Dslr_CameraActivity act) {
        this.activity = act;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap shot = BitmapFactory.decodeByteArray(data, 0, data.length);
        Dslr_CameraView view = Dslr_CameraActivity.cameraView;
        // A landscape sensor picture taken on a portrait preview is turned to match the preview.
        if ((shot.getWidth() > shot.getHeight()) != (view.previewWidth > view.previewHeight)) {
            Matrix m = new Matrix();
            m.postRotate(90);
            shot = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), m, true);
        }
        // The band is read when the picture arrives, not when the shutter was pressed.
        Bitmap result = tiltShift(shot, view.focusCenter, view.focusRange, view.focusFalloff);
        File dir = new File(Environment.getExternalStorageDirectory(), Dslr_CoomonData.cameraFolderName);
        dir.mkdirs();
        Dslr_CameraActivity.savedFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // If the write fails, the crop screen is not opened, but savedFile still names the new
        // file.
        try (FileOutputStream out = new FileOutputStream(Dslr_CameraActivity.savedFile)) {
            result.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // This is set before the crop screen starts.
        Dslr_CoomonData.sourceType = Dslr_CoomonData.fileSourceType;
        activity.startActivity(new Intent(activity, Dslr_Crop2Activity.class));
    }

    /**
     * Blends a blurred copy (the project's software blur) over each row by its distance from the
     * band: none inside it, rising to full 0.05 / falloff beyond its edges.
     */
    static Bitmap tiltShift(Bitmap shot, float center, float range, float falloff) {
        int w = shot.getWidth(), h = shot.getHeight();
        // Each row rectangle is used on both bitmaps, so this relies on the blurred copy having
        // the shot's size.
        Bitmap blurred = Dslr_ShapeBlurActivity.blurBitmapSoftware(shot, 25);
        // A mutable copy, because a Canvas can only draw into a mutable bitmap.
        Bitmap result = shot.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        for (int y = 0; y < h; y++) {
            // The row centre maps to -1..1, and the factor falloff / 0.05 sets the slope. For
            // example, with h 1000, center 0, range 0.25 and falloff 0.25 the factor is 5: row 650
            // is 0.301 from the centre and gets weight 0.255 (alpha 65), and row 800 gets 1.755,
            // which is full blur.
            float weight = (Math.abs((y + 0.5f) / h * 2.0f - 1.0f - center) - range) * falloff / 0.05f;
            // Rows inside the band keep the sharp pixels of the copy.
            if (weight <= 0.0f) continue;
            paint.setAlpha((int) (255 * Math.min(1.0f, weight)));
            Rect row = new Rect(0, y, w, y + 1);
            // Drawing one blurred row with the paint's alpha blends it over the sharp row.
            canvas.drawBitmap(blurred, row, row, paint);
        }
        return result;
    }
}
