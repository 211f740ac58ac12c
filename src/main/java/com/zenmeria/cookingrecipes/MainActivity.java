package com.zenmeria.cookingrecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Start screen: the six categories; a tap lists the category's recipes online in MyJson.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(PreferenceManager.getDefaultSharedPreferences(this).getInt("THEME", R.style.Theme_CookingRecipes));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageTextAdapter(this));
        gridview.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getApplicationContext(), MyJson.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("id", position);
            startActivity(intent);
        });

        loadBanner(this, R.string.admob_main_banner_id);
    }

    /** The adaptive banner in the layout's adView container, as the other screens place it. */
    static void loadBanner(Activity activity, int adUnitId) {
        MobileAds.initialize(activity, initializationStatus -> { });
        AdView mAdView = activity.findViewById(R.id.adView);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(adUnitId));
        mAdView.addView(adView);
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) (outMetrics.widthPixels / outMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // re-reads THEME, which another screen may have changed
        recreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return openMenuScreen(this, item) || super.onOptionsItemSelected(item);
    }

    /** izbrannoe and search, of this menu and of MyJson's. */
    static boolean openMenuScreen(Activity activity, MenuItem item) {
        Class<?> screen = item.getItemId() == R.id.izbrannoe ? FavoritesActivity.class
                : item.getItemId() == R.id.search ? SearchActivity.class : null;
        if (screen == null) {
            return false;
        }
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        return true;
    }
}
