package com.cydelia;

import org.litepal.LitePalApplication;

/**
 * Extending LitePalApplication gives LitePal the application context its DataSupport calls use.
 */
public class TrainApp extends LitePalApplication {
 
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
