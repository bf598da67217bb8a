/*
 * Application class built on LitePalApplication that asks MiitHelper for device ids at startup and
 * stores the result in the static oaid field. It also keeps static support and error-code flags
 * that callers set through setIsSupportOaid.
 */
package com.cydelia;

import org.litepal.LitePalApplication;

public class TrainApp extends LitePalApplication {
    public static boolean isSupportOaid = true;
    public static int oaidErrorCode;
    public static String oaid = "";
 
    @Override
    public void onCreate() {
        super.onCreate();
        new MiitHelper(new MiitHelper.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(String ids) {
                oaid = ids;
            }
        }).getDeviceIds(this);
    }

    public static void setIsSupportOaid(boolean isSupport, int errorCode) {
        isSupportOaid = isSupport;
        oaidErrorCode = errorCode;
    }

    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }
}
