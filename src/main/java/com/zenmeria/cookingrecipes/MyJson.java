package com.zenmeria.cookingrecipes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The recipes of one category, read as JSON from item_url_cooking + "<id>.json", where "id" is the
 * category's position in ImageTextAdapter. A tap opens the recipe in FullRecipe.
 */
public class MyJson extends AppCompatActivity {
    // ImageTextAdapter's labels, by position
    static final int[] CATEGORIES = {R.string.item_menu_pervoe, R.string.item_menu_vtoroe,
            R.string.item_menu_salats, R.string.item_menu_zakuski, R.string.item_menu_deserts,
            R.string.item_menu_other};
    int theme;
    int id;
    ListView lvJson;
    final ArrayList<JSONObject> recipes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        theme = PreferenceManager.getDefaultSharedPreferences(this).getInt("THEME", R.style.Theme_CookingRecipes);
        setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_json);
        id = getIntent().getIntExtra("id", 0);
        setTitle(CATEGORIES[id]);

        lvJson = findViewById(R.id.listview);
        lvJson.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller));
        lvJson.setAdapter(new ArrayAdapter<JSONObject>(this, R.layout.item, recipes) {
            @Override
            public View getView(int position, View v, ViewGroup parent) {
                if (v == null) {
                    v = getLayoutInflater().inflate(theme == R.style.AppThemeCoffee ? R.layout.item1 : R.layout.item, parent, false);
                }
                ((TextView) v.findViewById(R.id.textViewZag)).setText(recipes.get(position).optString("zagolovok"));
                Picasso.get()
                        .load(recipes.get(position).optString("urlbmp"))
                        .error(R.drawable.no_image)
                        .transform(new RoundedCornersTransform())
                        .into((ImageView) v.findViewById(R.id.iview));
                return v;
            }
        });
        lvJson.setOnItemClickListener((parent, view, position, rowId) -> {
            JSONObject recipe = recipes.get(position);
            // FullRecipe's Back starts this screen again with the same "id"
            finish();
            Intent intent = new Intent(getApplicationContext(), FullRecipe.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("urlbmpjson", recipe.optString("urlbmp"));
            intent.putExtra("zagolovok", recipe.optString("zagolovok"));
            intent.putExtra("recept", recipe.optString("recept"));
            intent.putExtra("ingredients", recipe.optString("ingredients"));
            intent.putExtra("id", id);
            startActivity(intent);
        });

        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            Toast.makeText(getApplicationContext(), R.string.item_connectinternet, Toast.LENGTH_LONG).show();
        } else {
            String url = getString(R.string.item_url_cooking) + id + ".json";
            new Thread(() -> {
                try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
                    JSONArray array = new JSONArray(in.useDelimiter("\\A").next());
                    runOnUiThread(() -> {
                        for (int k = 0; k < array.length(); k++) {
                            recipes.add(array.optJSONObject(k));
                        }
                        ((ArrayAdapter<?>) lvJson.getAdapter()).notifyDataSetChanged();
                    });
                } catch (IOException | JSONException e) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), R.string.item_connectfailure,
                            Toast.LENGTH_LONG).show());
                }
            }).start();
        }

        MainActivity.loadBanner(this, R.string.admob_json_banner_id);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        recreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_json, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MainActivity.openMenuScreen(this, item) || super.onOptionsItemSelected(item);
    }
}
