package com.dorvino.dslrcamerablurbackground.SplashExit.activities;

import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvino.dslrcamerablurbackground.R;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_CoomonData;
import com.dorvino.dslrcamerablurbackground.SplashExit.adapter.Dslr_MyCreationAdp;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the pictures the editors saved in the gallery folder, newest first (their names are
 * timestamps). The adapter keeps this same list, so its deletions show here too.
 */
public class Dslr_MyCreationActivity extends AppCompatActivity {
    public static ArrayList<String> imagePathList = new ArrayList<>();
    public static int selectedImagePosition;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dslr_activity_my_creation);
        // A fresh list each time the screen is created. The adapter below gets this same list.
        imagePathList = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), Dslr_CoomonData.galleryFolderName).listFiles();
        // listFiles gives null when the folder is missing or unreadable, and the list then stays
        // empty.
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped.
                if (file.isFile()) imagePathList.add(file.getAbsolutePath());
            }
        }
        // All paths share one folder, so the file names decide the order. Timestamp names of equal
        // length sort newest first.
        Collections.sort(imagePathList, Collections.reverseOrder());
        ((ListView) findViewById(R.id.creation_list)).setAdapter(new Dslr_MyCreationAdp(this, imagePathList));
    }
}
