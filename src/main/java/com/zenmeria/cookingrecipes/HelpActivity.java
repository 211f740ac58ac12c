/*
 * Shows the help page named by the item_helpUrl string in a WebView with JavaScript and automatic
 * image loading enabled, under the theme stored in preferences, and loads an adaptive banner ad
 * into the layout. MyBrowser keeps links followed from the page inside the same WebView.
 */
package com.zenmeria.cookingrecipes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class HelpActivity extends AppCompatActivity {
    AdView mAdView;
    AdView adView;
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so views inflate with it; it uses the same
        // preference key and default as the recipe screen.
        setTheme(PreferenceManager.getDefaultSharedPreferences(this).getInt("THEME", R.style.Theme_CookingRecipes));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        WebView myWebView = findViewById(R.id.webview);

        String url = getString(R.string.item_helpUrl);
        myWebView.setWebViewClient(new MyBrowser());
        myWebView.getSettings().setLoadsImagesAutomatically(true);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        myWebView.loadUrl(url);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //for banner__start
        mAdView = findViewById(R.id.adView);
        // Banner setup matches the recipe screen except for the help banner unit id; unit id and
        // size are set before loadAd.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_help_banner_id));
        mAdView.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        //for banner__end
    }

    /**
     * Width in dp is pixels divided by density, truncated: 720 px at density 2.0 gives 360 dp,
     * passed on for an anchored adaptive banner in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Loading the URL itself and returning true keeps every clicked link inside this WebView
     * instead of handing it to another app.
     */
    static class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
