/*
 * Splash screen shown before the emulator. It asks for storage write permission when it is
 * missing, starts loading the interstitial through AdManager, adds a banner at the bottom once the
 * banner loads, and animates the logo. The start button is revealed after nine seconds. A tap asks
 * AdManager to show the interstitial. Whichever result comes back, the activity starts MAME4droid
 * and finishes itself.
 */
package com.zenvidex.mame4droid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends Activity {

    /**
     * Request code sent with the permission request and returned to onRequestPermissionsResult.
     */
    public static int RC_WRITE_EXTERNAL_STORAGE = 1;
    public String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    private Handler mHandler;
    private ImageView logoView;
    private Button buttonstart;
    private AdView adView;
    private LinearLayout mAdLayout;

    /**
     * 检查权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //转发结果给EasyPermissions处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is asynchronous, so setup below continues without waiting for the user's
        // answer.
        if(!EasyPermissions.hasPermissions(this,perms)){
            EasyPermissions.requestPermissions(this,"Apply Memory Permission",RC_WRITE_EXTERNAL_STORAGE,perms);
        }
        // Called before the button is set up, so the interstitial loads during the nine-second
        // wait.
        AdManager.init(this,"ca-app-pub-0000000000000000/0000000000");
        initActivity();

        buttonstart = findViewById(R.id.StartGame);
        buttonstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示广告，并返回广告显示结果，无论广告是否显示，都进入游戏界面
                AdManager.showAd(WelcomeActivity.this, new AdManager.AdShowListener() {
                    @Override
                    public void showFinish(int errorCode) {
                        Intent intent = new Intent(WelcomeActivity.this,MAME4droid.class);
                        startActivity(intent);
                        // Finishing removes the splash from the back stack, so back from the game
                        // does not return here.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending reveal so it cannot touch the button after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
    }
    @SuppressLint("ResourceType")
    private void initActivity() {
        setContentView(R.layout.activity_logo);
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adView.setAdSize(AdSize.BANNER);
        // The fixed id lets onAdLoaded tell whether the banner is already in the layout.
        adView.setId(1);
        mAdLayout = findViewById(R.id.banner_bottom);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                // onAdLoaded can fire again when the banner refreshes; without this check addView
                // would get a view that already has a parent and throw IllegalStateException.
                if (mAdLayout.findViewById(1) == null) {
                    mAdLayout.addView(adView);
                }
            }
        });
        logoView = findViewById(R.id.activity_logo_name);
        Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.activity_welcome);
        logoView.startAnimation(myAnimation);
        // Created on the main thread, so posted runnables run there and may change views.
        mHandler = new Handler();
        //延迟9秒后显示开始按钮
        mHandler.postDelayed(runnable, 9000);
    }

    /**
     * Initialised with the instance, before onCreate runs, so it already exists when initActivity
     * posts it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            buttonstart.setVisibility(View.VISIBLE);
        }
    };
}
