/*
 * Shows a full-screen launch screen that starts loading an interstitial ad, sets up push
 * notifications, and fills a three-column grid with image records read from the Firebase Realtime
 * Database path held in Database_Path. onCreate drives everything. A progress dialog stays up
 * until the first database callback arrives, or is closed at once when there is no connection. The
 * database listener kept in valueEventListener is detached in onDestroy. Tapping startlay opens
 * Dslr_SecondSplashActivity and finishes this screen.
 */
package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.onesignal.OneSignal;
import com.dorvino.dslrcamerablurbackground.R;

import java.util.ArrayList;
import java.util.List;

public class Dslr_SplashScreen extends AppCompatActivity {

    /**
     * Replaced with a new RecyclerViewAdapter on each database delivery rather than updated in
     * place.
     */
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    RelativeLayout startlay;
    ProgressDialog progressDialog;
    /**
     * Shared with the adapter; cleared and refilled by each onDataChange, so it holds only the
     * latest snapshot.
     */
    List<ImageUploadInfo> list = new ArrayList<>();
    DatabaseReference databaseReference;
    /**
     * Set only when the device was online in onCreate, together with databaseReference; onDestroy
     * relies on this pairing to decide whether a listener must be removed.
     */
    ValueEventListener valueEventListener;
    FirebaseStorage firebaseStorage;
    String Database_Path = "DB_Uploaded_Images";
    /**
     * Public and static so code outside this class can reach the ad; each onCreate creates and
     * loads a new instance that replaces any earlier one.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Finishing after starting the next screen keeps this splash off the back stack.
     */
    public void openSecondSplash() {
        startActivity(new Intent(this, Dslr_SecondSplashActivity.class));
        finish();
    }

    /**
     * Wraps openSecondSplash as a Runnable so it can be posted to a handler or thread.
     */
    class OpenSecondSplashTask implements Runnable {
        public void run() {
            Dslr_SplashScreen.this.openSecondSplash();
        }
    }

    /**
     * Back closes the screen without opening the next one.
     */
    public void onBackPressed() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.dslr_s_activity_splash_screen);
        showgoogleFull();
        // Pushes that arrive while the app is in front are shown as system notifications, and the
        // subscription is dropped when the user turns notifications off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
        ImageView shimmer_img = findViewById(R.id.shimmer_tv);
        ((ImageView) findViewById(R.id.privacy)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Any failure to launch a viewer for the link, such as having no browser, ends in
                // the toast rather than a crash.
                try {
                    Dslr_SplashScreen.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/")));
                } catch (Exception e) {
                    Toast.makeText(Dslr_SplashScreen.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }
            }
        });
        this.startlay = findViewById(R.id.startlay);
        this.startlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Dslr_SplashScreen.this.openSecondSplash();
            }
        });
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.firebaseStorage = FirebaseStorage.getInstance().getReference().getStorage();
        // Three columns: seven records fill two full rows and put one in a third.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading Please Wait...");
        this.progressDialog.show();
        // Offline, no listener is registered, the grid stays empty and the dialog is closed at the
        // end of onCreate.
        if (isOnline()) {
            this.databaseReference = FirebaseDatabase.getInstance().getReference(this.Database_Path);
            // The listener stays registered until onDestroy, so it fires once for the current data
            // and again on every later change under this path.
            this.valueEventListener = this.databaseReference.addValueEventListener(new ValueEventListener() {
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // Each delivery holds every entry, so the list is filled afresh.
                    Dslr_SplashScreen.this.list.clear();
                    for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                        ImageUploadInfo upload = postSnapshot.getValue(ImageUploadInfo.class);
                        Dslr_SplashScreen.this.list.add(upload);
                    }
                    // A fresh adapter over the same list is set on every delivery; the activity
                    // itself is passed alongside the application context.
                    Dslr_SplashScreen.this.adapter = new RecyclerViewAdapter(Dslr_SplashScreen.this.getApplicationContext(), Dslr_SplashScreen.this.list, Dslr_SplashScreen.this);
                    Dslr_SplashScreen.this.recyclerView.setAdapter(Dslr_SplashScreen.this.adapter);
                    Dslr_SplashScreen.this.progressDialog.dismiss();
                }

                // On a read error or denied access the dialog closes and whatever the list already
                // holds stays shown.
                public void onCancelled(DatabaseError databaseError) {
                    Dslr_SplashScreen.this.progressDialog.dismiss();
                }
            });
            // Returns so the dismiss below runs only on the offline path; online, one of the
            // callbacks closes the dialog.
            return;
        }
        this.progressDialog.dismiss();
    }

    /**
     * Skipped when the device was offline at startup, since then neither the listener nor the
     * reference was ever set.
     */
    protected void onDestroy() {
        if (this.valueEventListener != null) {
            this.databaseReference.removeEventListener(this.valueEventListener);
        }
        super.onDestroy();
    }

    /**
     * A null result means there is no active network, which counts as offline, as does a network
     * that exists but is not connected.
     */
    private boolean isOnline() {
        NetworkInfo netInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    private void showgoogleFull() {
        mInterstitialAd = new InterstitialAd(getApplicationContext());
        mInterstitialAd.setAdUnitId(getString(R.string.google_interstitial));
        // Loading starts right away, so the ad may already be ready when another screen wants it.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener only logs whether the load succeeded; nothing in this method shows the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Log.e("load", "google ad");
            }

            public void onAdFailedToLoad(int errorCode) {
                Log.e("fail", "google ad");
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }

            public void onAdLeftApplication() {
            }
        });
    }
}
