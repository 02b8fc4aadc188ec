// Stand-in for Google's mobile ads SDK, which needs Google's ad service: the screen of a shown
// InterstitialAd, a plain placeholder until a tap or Back closes it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class AdActivity extends Activity {

    static AdListener adListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdView placeholder = new AdView(this);
        placeholder.showPlaceholder();
        placeholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(placeholder);
    }

    @Override
    public void finish() {
        super.finish();
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
