/*
 * Finishes straight from onCreate and shows nothing. This class never sets SHOWAD to true, so
 * anything waiting for it to be false goes on at once.
 */
package com.cydelia;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the splash ad screen: the ad service is not rebuilt, so it shows no ad, leaves
 * SHOWAD false and finishes at once.
 */
public class SplashAdShowActivity extends Activity {
    /** True while an ad is on screen; LoadingActivity waits for it to be false. */
    public static boolean SHOWAD = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
