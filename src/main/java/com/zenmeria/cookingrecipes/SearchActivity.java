/*
 * Lists the recipes stored in table tableCR, narrows the list by title as the user types, and
 * opens the tapped recipe in FullRecipe. onCreate applies the saved theme, opens the database
 * through DBHelper and binds a title-sorted cursor to MySimpleCursorAdapter. Each text edit runs
 * the adapter's filter, and the query provider supplies a replacement cursor from a LIKE query.
 * Each row shows the title plus a PNG from the app's external pictures folder, named after the
 * row's first column. The database and the adapter's current cursor stay open until onDestroy
 * closes them.
 */
package com.zenmeria.cookingrecipes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class SearchActivity extends AppCompatActivity  {

    /**
     * Style resource id read from preferences; the adapter also checks it to choose the row
     * layout.
     */
    int theme;

    SQLiteDatabase dataBase;
    DBHelper dbHelper;
    SimpleCursorAdapter scAdapter;
    EditText editText;
    ListView lvSearch;

    Cursor cursor;

    /**
     * mAdView is the container from the layout, and adView is built in code and placed inside it.
     */
    AdView mAdView,adView;

    /**
     * Shared with the adapter and reassigned for each row drawn, so it holds only the most
     * recently drawn row's image file.
     */
    File file;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so inflated views take
        // the stored style; with no "THEME" key it falls back to Theme_CookingRecipes.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(SearchActivity.this);
        theme = prefs.getInt("THEME", R.style.Theme_CookingRecipes);
        setTheme(theme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitle(R.string.app_search);
        editText = findViewById(R.id.search);

        lvSearch = findViewById(R.id.listView_search);
        dbHelper = new DBHelper(getApplicationContext());
        dataBase = dbHelper.getWritableDatabase();
        lvSearch.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Unfiltered starting list; the adapter takes ownership of this cursor.
        cursor = dataBase.rawQuery("SELECT * FROM tableCR ORDER BY Zagolovok ASC", null);

        String[] from = new String[] {"Zagolovok"  };
        int[] to = new int[] { R.id.textViewZag};

        scAdapter = new MySimpleCursorAdapter(this,R.layout.item ,cursor,from,to);

        lvSearch.setAdapter(scAdapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
        lvSearch.setLayoutAnimation(controller);
        lvSearch.setTextFilterEnabled(true);

        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both onTextChanged and afterTextChanged filter, so each edit queues two
                // identical requests; the filter result replaces the adapter's cursor off the UI
                // thread.
                scAdapter.getFilter().filter(s.toString());
                scAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                scAdapter.getFilter().filter(s.toString());
                scAdapter.notifyDataSetChanged();
            }
        });

        scAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {
                // A cleared search box brings back the full list, using the same query as at
                // startup.
                if (constraint == null || constraint.length() == 0) {

                    return dataBase.rawQuery("SELECT * FROM tableCR ORDER BY Zagolovok ASC", null);

                }
                else  {
                    // Wrapping the text in % lets LIKE match it anywhere in the title, e.g. "soup"
                    // becomes "%soup%"; binding it as an argument keeps quotes in the text from
                    // breaking the SQL.
                    String zapros = "%"+constraint+"%";

                    return dataBase.rawQuery("SELECT * FROM tableCR WHERE Zagolovok LIKE ? ORDER BY Zagolovok ASC", new String[]{zapros});

                }
            }
        });

        lvSearch.setOnItemClickListener(
                (parent, view, position, id) -> {

                    // The adapter's current cursor reflects the active filter, so the clicked
                    // position maps to the visible row; columns are then read by index, which
                    // depends on the column order of SELECT *.
                    Cursor cursor = scAdapter.getCursor();
                    cursor.moveToPosition(position);
                    // finish only schedules this activity to close, so the intent below is still
                    // built and started.
                    finish();

                    Intent intent = new Intent(getApplicationContext(), FullRecipe.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("urlbmp", cursor.getString(0));
                    intent.putExtra("zagolovok", cursor.getString(1));
                    intent.putExtra("recept", cursor.getString(2));
                    intent.putExtra("ingredients", cursor.getString(3));
                    startActivity(intent);
                });

        // Admob adaptive banner
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });
        mAdView = this.findViewById(R.id.adView);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_search_banner_id));
        mAdView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner, e.g. 1080 px at density
     * 3.0 gives 360 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size for the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Rebuilding on return reruns onCreate, so a theme changed in another screen is applied
        // and the list is queried again.
        recreate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever cursor the adapter holds now, which may be a filtered one, before
        // closing the database.
        scAdapter.getCursor().close();
        dataBase.close();
    }

    /**
     * Caches a row's views in its tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView tvzag;
        ImageView url_iv;
    }

    public class MySimpleCursorAdapter extends SimpleCursorAdapter {


        public MySimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
            super(context, layout, c, from, to);
            this.cur = c;
            this.context = context;
        }

        public Cursor cur;
        public Context context;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is passed in; the coffee theme uses
            // item1, every other theme uses item.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (theme == R.style.AppThemeCoffee){ convertView = inflater.inflate(R.layout.item1, parent, false);}
                else { convertView = inflater.inflate(R.layout.item, parent, false);}

                holder = new ViewHolder();
                holder.tvzag = convertView.findViewById(R.id.textViewZag);
                holder.url_iv = convertView.findViewById(R.id.iview);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // getItem moves the adapter's cursor to this position and returns it, so the reads
            // below refer to this row.
            cur = (Cursor) getItem(position);
            long id = cur.getLong(0);

            // If no PNG exists for this row's first-column value, Picasso's error handler shows
            // no_image instead.
            file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), String.valueOf(id) +".png");
            Uri imageUri = Uri.fromFile(file);
            String url = imageUri.toString();
            Picasso.get()
                    .load(url)
                    .error(R.drawable.no_image)
                    .transform(new RoundedCornersTransform())
                    .into(holder.url_iv, new Callback() {

                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(Exception e) {
                    }
                    });

            String zagol = cur.getString(1);
            holder.tvzag.setText(zagol);
            return convertView;
        }
    }

}
