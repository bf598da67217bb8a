/*
 * Holds app-wide static values: four mutable int counters and two groups of fixed string
 * identifiers. One group has an app id plus splash, banner and interstitial position ids. The
 * other has an app id, a key, and per-source splash and banner placement ids.
 */
package data;

public class Constants {
    //统计数据变量
    public static int setEventY = 0;
    /**
     * These counters are public, static and not final, so any class can overwrite them and every
     * reader sees the same shared value; all start at 0 until assigned.
     */
    public static int setEventM = 0;
    public static int setEventD = 0;
    public static int setEventTime = 0;

    //广点通-------------------begin-------------------------------------
    public static final String APPID = "YOUR_GDT_APP_ID";
    public static final String SplashPosID = "YOUR_GDT_SPLASH_POS_ID";
    public static final String BannerPosID = "YOUR_GDT_BANNER_POS_ID";
    public static final String Banner2_0PosID = "YOUR_GDT_BANNER2_POS_ID";
    public static final String InterteristalPosID = "YOUR_GDT_INTERSTITIAL_POS_ID";

    //---------------------广点通---------------------end-----------------------

    //易路---------------------begin-----------------------------------------------
    public static final String appid = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";

    public static final String mPlacementId_splash_all = "YOUR_SPLASH_ALL_PLACEMENT_ID";
    public static final String mPlacementId_splash_toutiao = "YOUR_SPLASH_TOUTIAO_PLACEMENT_ID";
    public static final String mPlacementId_splash_gdt = "YOUR_SPLASH_GDT_PLACEMENT_ID";
    public static final String mPlacementId_splash_baidu = "YOUR_SPLASH_BAIDU_PLACEMENT_ID";
    public static final String mPlacementId_splash_sigmob = "YOUR_SPLASH_SIGMOB_PLACEMENT_ID";

    public static final String mPLacementId_banner_baidu = "YOUR_BANNER_BAIDU_PLACEMENT_ID";
    public static final String mPlacementId_banner_GDT = "YOUR_BANNER_GDT_PLACEMENT_ID";
    public static final String mPlacementId_banner_toutiao = "YOUR_BANNER_TOUTIAO_PLACEMENT_ID";
    public static final String mPlacementId_banner_uniplay = "YOUR_BANNER_UNIPLAY_PLACEMENT_ID";
    public static final String mPlacementId_banner_mintegral = "YOUR_BANNER_MINTEGRAL_PLACEMENT_ID";
    public static final String mPlacementId_banner_all = "YOUR_BANNER_ALL_PLACEMENT_ID";
   // ---------------------------易路------------------ end--------------------------
}
