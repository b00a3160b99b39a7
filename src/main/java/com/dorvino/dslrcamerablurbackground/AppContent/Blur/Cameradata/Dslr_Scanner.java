package com.dorvino.dslrcamerablurbackground.AppContent.Blur.Cameradata;

import android.content.Context;

import java.util.Scanner;

public class Dslr_Scanner {

    public static String readRawResource(Context context, int resourceId) {
        // The delimiter \A matches only at the start of input, so the single token is the whole
        // resource. An empty resource returns "".
        // Closing the scanner closes the resource stream too.
        try (Scanner s = new Scanner(context.getResources().openRawResource(resourceId)).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
