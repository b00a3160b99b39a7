/*
 * Lists saved image files by path, one row each, showing the file name and a Glide-loaded
 * thumbnail. Each row wires four buttons. Preview opens a full-screen dialog. Share runs a media
 * scan and then a chooser. Set-as sets the system wallpaper. Delete removes both the file and the
 * list entry. Every action except preview first asks in an AlertDialog. Listeners capture the row
 * position at bind time, and the delete path mutates the caller's list before notifying the view.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.activities.Dslr_MyCreationActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Dslr_MyCreationAdp extends BaseAdapter {
    public Activity activity;
    /**
     * The constructor replaces this empty list with the caller's list by reference, so deletions
     * below also shrink the caller's list.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public Dslr_MyCreationAdp(Activity activity, ArrayList<String> imagepath) {
        this.activity = activity;
        this.imagePaths = imagepath;
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.imagePaths.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the path.
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ItemHolder holder;
        // Read on every bind so each row matches the current screen width.
        int width = this.activity.getResources().getDisplayMetrics().widthPixels;
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.dslr_details_list_img, parent, false);
            holder = new ItemHolder();
            // Row spans the full screen width.
            view.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));
            // setPadding takes raw pixels, so the gap is 8 px whatever the density.
            view.setPadding(8, 8, 8, 8);
            holder.imageView = (ImageView) view.findViewById(R.id.Iv_details_img);
            holder.deleteButton = (ImageView) view.findViewById(R.id.Iv_deledt_img_list);
            holder.shareButton = (ImageView) view.findViewById(R.id.Iv_share_img_list);
            holder.setAsButton = (ImageView) view.findViewById(R.id.Iv_set_as_img_list);
            holder.titleView = (TextView) view.findViewById(R.id.txtTitle);
            view.setTag(holder);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        // Listeners are recreated on each bind, so a recycled row always acts on the position it
        // now shows.
        holder.imageView.setOnClickListener(new PreviewClickListener(position));
        holder.shareButton.setOnClickListener(new ShareClickListener(position));
        holder.setAsButton.setOnClickListener(new WallpaperClickListener(position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(position));
        // Shows only the last path segment, e.g. "/x/y/pic.jpg" gives "pic.jpg".
        holder.titleView.setText(new File(this.imagePaths.get(position)).getName());
        Glide.with(this.activity).load(this.imagePaths.get(position)).into(holder.imageView);
        System.gc();
        return view;
    }

    @SuppressLint("WrongConstant")
    public void setAsWallpaper(String title, String path) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(this.activity);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            myWallpaperManager.setBitmap(BitmapFactory.decodeFile(path, options));
            myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(this.activity, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sharing waits for the scan, because the content Uri for EXTRA_STREAM only arrives in the
     * scanner callback.
     */
    public void scanAndShare(String title, String path) {
        MediaScannerConnection.scanFile(this.activity, new String[]{path}, null, new ScanCompletedListener());
    }

    class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
        ScanCompletedListener() {
        }

        @SuppressLint("WrongConstant")
        public void onScanCompleted(String path, Uri uri) {
            // Runs on the scanner's callback after the file has been indexed, carrying the path as
            // text and the scanned Uri as the stream.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, path);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // Wraps the intent in a chooser so the user picks the target app each time.
            Dslr_MyCreationAdp.this.activity.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        }
    }

    class DeleteClickListener implements View.OnClickListener {
        final int position;

        DeleteClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            AlertDialog.Builder adb = new AlertDialog.Builder(Dslr_MyCreationAdp.this.activity);
            adb.setTitle("Confirm Delete...");
            adb.setMessage("Are you sure you want delete this?");
            adb.setIcon(R.mipmap.ic_launcher);
            adb.setPositiveButton("YES", new ConfirmDeleteListener());
            adb.setNegativeButton("NO", new CancelDeleteListener());
            adb.show();
        }

        class ConfirmDeleteListener implements DialogInterface.OnClickListener {
            ConfirmDeleteListener() {
            }

            @SuppressLint("WrongConstant")
            public void onClick(DialogInterface dialog, int id) {
                // Uses the position captured when the row was bound.
                File file = new File(Dslr_MyCreationAdp.this.imagePaths.get(DeleteClickListener.this.position));
                if (file.exists()) {
                    // The delete result is ignored, and a missing file is skipped, but the path is
                    // removed below either way.
                    file.delete();
                }
                // position is an int, so this is remove(int), which drops by index and not by
                // matching value.
                Dslr_MyCreationAdp.this.imagePaths.remove(DeleteClickListener.this.position);
                // Rebinding refreshes positions so later listeners point at the shifted entries.
                Dslr_MyCreationAdp.this.notifyDataSetChanged();
                // Only a toast marks the empty state; the list view itself just shows no rows.
                if (Dslr_MyCreationAdp.this.imagePaths.size() == 0) {
                    Toast.makeText(Dslr_MyCreationAdp.this.activity, "No Image Found..", Toast.LENGTH_LONG).show();
                }
            }
        }

        class CancelDeleteListener implements DialogInterface.OnClickListener {
            CancelDeleteListener() {
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
    }

    class ShareClickListener implements View.OnClickListener {
        final int position;

        ShareClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            AlertDialog.Builder adb = new AlertDialog.Builder(Dslr_MyCreationAdp.this.activity);
            adb.setTitle("Share File...");
            adb.setMessage("Do you want to share this file?");
            adb.setIcon(R.mipmap.ic_launcher);
            adb.setPositiveButton("YES", new ConfirmShareListener());
            adb.setNegativeButton("NO", new NegativeNoOpListener());
            adb.setNeutralButton("Cancel", new NeutralNoOpListener());
            adb.show();
        }

        class ConfirmShareListener implements DialogInterface.OnClickListener {
            ConfirmShareListener() {
            }

            public void onClick(DialogInterface dialog, int id) {
                // scanAndShare ignores its title argument, so only the path at the captured
                // position matters.
                Dslr_MyCreationAdp.this.scanAndShare(R.string.app_name + " Created By : ", Dslr_MyCreationAdp.this.imagePaths.get(ShareClickListener.this.position));
            }
        }

        /**
         * Both no-op listeners rely on AlertDialog closing itself after any button click.
         */
        class NegativeNoOpListener implements DialogInterface.OnClickListener {
            NegativeNoOpListener() {
            }

            public void onClick(DialogInterface dialog, int id) {
            }
        }

        class NeutralNoOpListener implements DialogInterface.OnClickListener {
            NeutralNoOpListener() {
            }

            public void onClick(DialogInterface dialog, int id) {
            }
        }
    }

    class WallpaperClickListener implements View.OnClickListener {
        final int position;

        WallpaperClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            AlertDialog.Builder adb = new AlertDialog.Builder(Dslr_MyCreationAdp.this.activity);
            adb.setTitle("Set As Wallpaper...");
            adb.setMessage("Do you want to Set As Wallpaper??");
            adb.setIcon(R.mipmap.ic_launcher);
            adb.setPositiveButton("YES", new ConfirmWallpaperListener());
            adb.setNegativeButton("NO", new CancelWallpaperListener());
            adb.show();
        }

        class ConfirmWallpaperListener implements DialogInterface.OnClickListener {
            ConfirmWallpaperListener() {
            }

            public void onClick(DialogInterface dialog, int id) {
                // Passes an empty title, which setAsWallpaper does not use.
                Dslr_MyCreationAdp.this.setAsWallpaper("", Dslr_MyCreationAdp.this.imagePaths.get(WallpaperClickListener.this.position));
                Dslr_MyCreationAdp.this.notifyDataSetChanged();
            }
        }

        class CancelWallpaperListener implements DialogInterface.OnClickListener {
            CancelWallpaperListener() {
            }

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        }
    }

    /**
     * Caches the row's child views in the view tag so recycled rows skip findViewById.
     */
    static class ItemHolder {
        ImageView deleteButton;
        ImageView imageView;
        ImageView setAsButton;
        ImageView shareButton;
        TextView titleView;

        ItemHolder() {
        }
    }

    class PreviewClickListener implements View.OnClickListener {
        final int position;

        PreviewClickListener(int position) {
            this.position = position;
        }

        public void onClick(View v) {
            Dslr_MyCreationAdp.this.getItemId(this.position);
            // Writes the activity's static selection, which the image lookup below reads back.
            Dslr_MyCreationActivity.selectedImagePosition = this.position;
            // A translucent theme lets the screen behind show around the image.
            Dialog dialog = new Dialog(Dslr_MyCreationAdp.this.activity, android.R.style.Theme_Translucent);
            DisplayMetrics displaymetrics = new DisplayMetrics();
            Dslr_MyCreationAdp.this.activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            double height = displaymetrics.heightPixels;
            double width = displaymetrics.widthPixels;
            // The no-title feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Fullscreen flags and no title bar make the dialog cover the status bar area.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.setContentView(R.layout.dslr_activity_full_image_disply);
            // A factor of 1.0 sizes the window to the full display, e.g. 1080x1920.
            dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));
            dialog.setCanceledOnTouchOutside(true);
            ((ImageView) dialog.findViewById(R.id.iv_image)).setImageURI(Uri.parse(Dslr_MyCreationActivity.imagePathList.get(Dslr_MyCreationActivity.selectedImagePosition)));
            dialog.show();
        }
    }
}
