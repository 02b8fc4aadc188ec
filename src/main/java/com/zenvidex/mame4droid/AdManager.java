/*
 * Keeps one process-wide interstitial ad and decides when it may be shown. init stores the
 * application context and ad unit id, clears the last show time and starts the first load. Each
 * showAd call stores a listener, then either shows a loaded ad or starts a new load and reports
 * CODE_AD_NOT_SHOWED at once. When a shown ad closes, the next ad is loaded and the stored
 * listener receives CODE_AD_CLOSED. showAd relies on init having stored the unit id beforehand.
 */
package com.zenvidex.mame4droid;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * 广告管理器,负责加载广告,显示广告
 */
public class AdManager {

    /**
     * Result codes passed to showFinish: CODE_AD_CLOSED after a shown ad is dismissed,
     * CODE_AD_NOT_SHOWED when the call did not show an ad.
     */
    public static final int CODE_AD_CLOSED = 10000;
    public static final int CODE_AD_NOT_SHOWED = 10001;
    private static AdManager adManager;
    private String mAdmobid;
    private InterstitialAd interstitial = null;
    private AdShowListener adShowListener = null;
    /**
     * Seconds since the epoch of the last show; 0 means none yet, so the first loaded ad always
     * passes the interval check.
     */
    private long showTime = 0;
    /**
     * Parsed on every show attempt, so a non-numeric value would make showAdmob throw
     * NumberFormatException.
     */
    private String intervalTime = "30";//默认30秒内只显示一次
    private Context mContext;

    /**
     * Created lazily on first use; synchronized so concurrent first calls share a single instance.
     */
    private static synchronized AdManager getInstance() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        return adManager;
    }

    /**
     * 初始化广告对象
     */
    private void initAdManager(Activity context, String admobid) {
        // The application's context, so the shared ad keeps no finished screen alive.
        this.mContext = context.getApplicationContext();
        this.mAdmobid = admobid;
        showTime = 0;
    }

    /**
     * 设置新得广告显示环境
     */
    private void setContext(Activity context, AdShowListener showListener) {
        // Replaces any listener still waiting for a result, so that earlier listener is never
        // called.
        this.mContext = context.getApplicationContext();
        this.adShowListener = showListener;
    }



    /**
     * 加载admob
     */
    private void loadAdmob() {
        interstitial = null;
        interstitial = new InterstitialAd(mContext);
        // Insert the Ad Unit ID
        interstitial.setAdUnitId(mAdmobid);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With the field null, the next showAdmob call takes the null branch and starts a
                // new load.
                interstitial = null;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                loadAdmob(); //广告关闭后，加载下一个广告
                // The listener is copied and cleared before it is called, so a callback that calls
                // showAd again keeps its newly stored listener.
                AdShowListener listener = adShowListener;
                adShowListener = null; // told once, then let go
                if (listener != null) {
                    listener.showFinish(CODE_AD_CLOSED);
                }
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    /**
     * 显示admob
     */
    private void showAdmob() {
        boolean shown = false;
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                long currentTime = System.currentTimeMillis() / 1000;
                // Example with the default of 30: last show at 1000 s, now 1025 s gives 25, which
                // is less than 30, so nothing is shown and the listener gets CODE_AD_NOT_SHOWED;
                // at 1030 s the ad is shown.
                if (currentTime - showTime >= Integer.parseInt(intervalTime)) {
                    showTime = currentTime; //保存广告本次显示的时间
                    interstitial.show();
                    shown = true;
                }
            } else {
                // Starts a new load; this call still reports that no ad was shown.
                loadAdmob(); //加载广告
            }
        } else {
            loadAdmob();
        }
        // When nothing was shown the listener is told synchronously; when an ad was shown it is
        // told later, from onAdClosed.
        if (!shown) {
            AdShowListener listener = adShowListener;
            adShowListener = null;
            if (listener != null) {
                listener.showFinish(CODE_AD_NOT_SHOWED);
            }
        }
    }

    /**
     * 显示广告
     */
    public static void showAd(Activity activity) {
        // Passing null clears any listener still pending from an earlier call.
        getInstance().setContext(activity, null);
        getInstance().showAdmob();
    }

    /**
     * 显示广告
     */
    public static void showAd(Activity activity, AdShowListener showListener) {
        getInstance().setContext(activity, showListener);
        getInstance().showAdmob();
    }

    /**
     * 初始化广告并加载
     */
    public static void init(Activity activity, String admobid) {
        getInstance().initAdManager(activity, admobid);
        getInstance().loadAdmob();
    }

    /**
     * 广告显示事件监听
     */
    public interface AdShowListener {
        void showFinish(int errorCode);
    }

}
