/*
 * Shows one recipe passed in through intent extras (title, steps, ingredients, picture) and acts
 * on it from the options menu. Whether the "urlbmpjson" extra is null splits every path: null
 * means a locally saved recipe whose picture is a PNG in the app's external pictures directory;
 * otherwise the picture is loaded from that URL. Theme and font size are read from default
 * preferences in onCreate, and the menu handlers write new values and call recreate() so onCreate
 * applies them. A banner and an interstitial are loaded on creation, and a ready interstitial is
 * shown before the help screen opens.
 */
package com.zenmeria.cookingrecipes;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class FullRecipe extends AppCompatActivity {
    /**
     * Title, step text, local image key and remote image URL as passed in the launching intent;
     * strurlbmpjson being null is the test used throughout the class for a locally saved recipe.
     */
    String strzag;
    String strrec;
    String strurlbmp;
    String strurlbmpjson;
    String ingredients;
    String str_url;
    /**
     * The "id" extra, handed back to MyJson when leaving a remote recipe.
     */
    int position;
    /**
     * Style resource id read from preferences and compared against style ids to pick text and
     * button colours and the checked menu item.
     */
    int theme;
    /**
     * Text size for steps and ingredients: 18 unless the stored preference is 20.
     */
    int intFontSize;
    ImageView iv;
    /**
     * Speech engine for the speak action; a new request shuts down the previous engine, and
     * onPause and onDestroy shut it down too.
     */
    TextToSpeech tts;
    AdView mAdView;
    AdView adView;
    /**
     * Set by the load callback in onCreate and cleared after the ad is dismissed, so it is shown
     * at most once per activity instance.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and setContentView so the inflated views
        // use it.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        theme = sp.getInt("THEME", R.style.Theme_CookingRecipes);
        setTheme(theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_recipe);
        intFontSize = sp.getInt("FONTSIZE", 18);

        Intent i = getIntent();
        // getExtras() is read without a null check, so the launching intent must carry extras.
        strurlbmpjson = i.getExtras().getString("urlbmpjson");
        strurlbmp = i.getExtras().getString("urlbmp");
        strzag = i.getExtras().getString("zagolovok");
        strrec = i.getExtras().getString("recept");
        ingredients = i.getExtras().getString("ingredients");
        position = i.getExtras().getInt("id");

        TextView textViewZag = findViewById(R.id.textViewZag);
        // Only the dark and default light themes set an explicit heading colour; the coffee theme
        // keeps the layout's colour.
        if (theme == R.style.AppThemeDark)
            textViewZag.setTextColor(Color.parseColor("#FFFFFE"));
        else
        if (theme == R.style.Theme_CookingRecipes)
            textViewZag.setTextColor(Color.parseColor("#FF000000"));
        textViewZag.setText(strzag);

        TextView textViewRec = findViewById(R.id.textViewRec);
        textViewRec.setText(strrec);
        textViewRec.setTextSize(intFontSize);

        TextView textViewZagIng = findViewById(R.id.textViewZagIng);
        if (theme == R.style.AppThemeDark)
            textViewZagIng.setTextColor(Color.parseColor("#FFFFFE"));
        else
        if (theme == R.style.Theme_CookingRecipes)
            textViewZagIng.setTextColor(Color.parseColor("#FF000000"));
        textViewZagIng.setText(getResources().getString(R.string.item_ingredients));

        TextView textViewIng = findViewById(R.id.textViewIng);
        textViewIng.setText(ingredients);
        textViewIng.setTextSize(intFontSize);

        iv = findViewById(R.id.iview);
        // A null URL means a locally saved recipe, whose picture is <strurlbmp>.png in the
        // external pictures directory, the same place and naming the save action uses.
        if(strurlbmpjson == null) {
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), strurlbmp + ".png");
            str_url = Uri.fromFile(file).toString();
            // Until the file loads, and if it is missing or unreadable, Picasso shows no_image. The
            // callbacks add nothing beyond that.
            Picasso.get()
                    .load(str_url)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(iv, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        } else
        {
            // Remote recipe: Picasso fetches the image from the URL with the same no_image
            // placeholder and error image.
            Picasso.get()
                    .load(strurlbmpjson)
                    .placeholder(R.drawable.no_image)
                    .error(R.drawable.no_image)
                    .into(iv, new com.squareup.picasso.Callback() {

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
        }
        // Completion is not waited for; the ad requests below are issued immediately after.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        //for banner__start
        mAdView = findViewById(R.id.adView);
        // The ad view is built in code and placed inside the layout container; its unit id and
        // size are set before loadAd, as the ads library requires.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_main_banner_id));
        mAdView.addView(adView);

        // One request object serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
        //for banner__end

        InterstitialAd.load(this, getString(R.string.admob_intertitle1_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Leaves the help action to open HelpActivity directly.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Converts the display width from pixels to density-independent pixels, truncating toward
     * zero, and requests an anchored adaptive banner of that width for the current orientation.
     * Example: 1080 px at density 2.625 gives 411.43, cast to 411 dp.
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

    @Override
    public void onRestart() {
        super.onRestart();
        // Rebuilding on return re-reads theme and font size from preferences, so changes made on
        // another screen take effect here.
        recreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The two sources get different menu resources, while onOptionsItemSelected handles the
        // items of both in one switch.
        if (strurlbmpjson == null) {
            getMenuInflater().inflate(R.menu.menu_full_rec_edit, menu);
        }
        else {
            getMenuInflater().inflate(R.menu.menu_full_rec, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Checks the item matching the stored theme; an unrecognised stored id falls back to
        // checking light.
        if (theme == R.style.Theme_CookingRecipes)
            menu.findItem(R.id.theme_light).setChecked(true);
        else
        if (theme == R.style.AppThemeDark)
            menu.findItem(R.id.theme_dark).setChecked(true);
        else
        if (theme == R.style.AppThemeCoffee)
            menu.findItem(R.id.theme_coffee).setChecked(true);
        else
            menu.findItem(R.id.theme_light).setChecked(true);

        // Only 20 has its own item; any other stored size, including the default 18, checks the
        // default item.
        if (intFontSize == 20)
            menu.findItem(R.id.font_20).setChecked(true);
        else
            menu.findItem(R.id.font_default).setChecked(true);

        invalidateOptionsMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {

            case R.id.about:
                // LinkMovementMethod makes links in the urlEmail text clickable inside the dialog.
                TextView myMsg = new TextView(this);
                myMsg.setText(R.string.urlEmail);
                myMsg.setGravity(Gravity.CENTER);
                myMsg.setMovementMethod(LinkMovementMethod.getInstance());

                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(R.string.app_version);
                alertDialog.setView(myMsg);
                alertDialog.setIcon(R.mipmap.ic_launcher);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                // The positive button exists only after show(), so its layout and colour are
                // changed after that call: stretched full width and centred, white on the dark
                // theme and black otherwise.
                alertDialog.show();
                LinearLayout.LayoutParams buttonLL = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                buttonLL.gravity = Gravity.CENTER;
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(buttonLL);
                if (theme == R.style.AppThemeDark)
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                else
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
                return true;

            case R.id.share:
                // Shared text is title, steps, the localized ingredients heading and ingredients,
                // one per line.
                String text =strzag+"\n"+strrec+"\n"+getResources().getString(R.string.item_ingredients)+"\n"+ingredients;
                // The picture is taken from what the ImageView currently displays rather than
                // reloaded from disk or network.
                Bitmap mBitmap = ((BitmapDrawable)iv.getDrawable()).getBitmap();
                Uri bmpUri = null;
                if(strurlbmpjson == null) {
                    // The bitmap is inserted into the shared media store, titled with the image
                    // key or URL, and the returned content URI string is parsed for the share
                    // intent.
                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, strurlbmp, null);
                    bmpUri = Uri.parse(pathofBmp);
                }
                else {
                    String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), mBitmap, strurlbmpjson, null);
                    bmpUri = Uri.parse(pathofBmp);
                }
                // Replaces the process VM policy with one that has no detections enabled.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                // Lets the receiving app read the content URI attached as EXTRA_STREAM.
                sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(sendIntent);
                return true;

            // Each theme and font case stores its choice and recreates the activity so onCreate
            // applies it; apply() writes to disk asynchronously but updates the in-memory
            // preferences at once, so the recreated activity reads the new value.
            case R.id.theme_light:
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor = sp.edit();
                editor.putInt("THEME", R.style.Theme_CookingRecipes);
                editor.apply();
                recreate();
                return true;

            case R.id.theme_coffee:
                SharedPreferences sp5 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor5 = sp5.edit();
                editor5.putInt("THEME", R.style.AppThemeCoffee);
                editor5.apply();
                recreate();
                return true;

            case R.id.theme_dark:
                SharedPreferences sp4 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor4 = sp4.edit();
                editor4.putInt("THEME", R.style.AppThemeDark);
                editor4.apply();
                recreate();
                return true;

            case R.id.font_20:
                SharedPreferences sp2 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putInt("FONTSIZE", 20);
                editor2.apply();
                recreate();
                return true;

            case R.id.font_default:
                SharedPreferences sp3 = PreferenceManager.getDefaultSharedPreferences(this);
                SharedPreferences.Editor editor3 = sp3.edit();
                editor3.putInt("FONTSIZE", 18);
                editor3.apply();
                recreate();
                return true;

            case R.id.deletesel:
                alertDelete();
                return true;

            case R.id.rateit:
                // Opens the app's store page in whatever app handles ACTION_VIEW for that link.
                Intent viewIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenmeria.cookingrecipes"));
                startActivity(viewIntent);
                return true;

            case R.id.save:
                DBHelper dbOpenHelper = new DBHelper(getApplicationContext());
                // подключаемся к БД
                SQLiteDatabase db = dbOpenHelper.getWritableDatabase();

                // Duplicate check: scans every saved row and compares its Recept column with this
                // recipe's steps, so a recipe counts as saved when its steps match exactly even if
                // the title differs; the ORDER BY does not affect the result.
                Cursor c1 = db.rawQuery("select * from tableCR ORDER BY Zagolovok COLLATE NOCASE ASC",null);
                int alreadySaved = 0;
                while (c1.moveToNext()) {
                    int receptColumn = c1.getColumnIndex("Recept");
                    String savedRecept = c1.getString(receptColumn);
                    if(savedRecept.equals(strrec)){
                        Toast.makeText(getApplicationContext(), R.string.item_alreadyindb,
                                Toast.LENGTH_SHORT).show();
                        alreadySaved=1;
                        break;
                    }
                }

                // Text columns are inserted first so the new row id can name the picture file.
                if(alreadySaved == 0) {
                    ContentValues cv = new ContentValues();
                    cv.put("Zagolovok", strzag);
                    cv.put("Recept", strrec);
                    cv.put("Ingredients", ingredients);
                    // The returned row id becomes the image file name, e.g. row 7 is written as
                    // 7.png, the <key>.png pattern that onCreate and alertDelete read.
                    long newId = db.insert("tableCR", null, cv);

                    BitmapDrawable drawable = (BitmapDrawable) iv.getDrawable();
                    Bitmap bitmap = drawable.getBitmap();
                    try
                    {
                        // Same empty VM policy as the share action.
                        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), newId+".png");
                        FileOutputStream fos = new FileOutputStream(file);
                        // PNG is lossless, so the quality argument 100 does not change the output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                        // Makes the file readable by all apps, not only the owner.
                        file.setReadable(true, false);
                    }
                    catch (IOException e)
                    {
                        // If writing fails, the row stays inserted without a picture and the saved
                        // toast still appears.
                        e.printStackTrace();
                    }
                    Toast.makeText(getApplicationContext(), R.string.item_save,
                            Toast.LENGTH_SHORT).show();
                }
                // Cursor and database are closed on both the duplicate path and the insert path.
                c1.close();
                db.close();
                return true;

            case R.id.copy:
                // Unlike the shared text, the copied text has no ingredients heading.
                String copyText = strzag+"\n"+strrec+"\n"+ingredients;
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData textClip = ClipData.newPlainText("text_to_be_copied",copyText);
                clipboardManager.setPrimaryClip(textClip);
                Toast.makeText(getApplicationContext(), getString(R.string.item_copytoclipboard),
                        Toast.LENGTH_SHORT).show();
                return true;

            case R.id.help:
                // A ready interstitial is shown first and the help screen opens from its dismiss
                // callback; with none loaded, help opens immediately.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(FullRecipe.this);
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the ad reference to null so you don't show the ad a second time.
                            mInterstitialAd = null;
                            Intent intent2 = new Intent(getApplicationContext(), HelpActivity.class);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent2);
                        }
                    });
                } else {
                    Intent intent = new Intent(getApplicationContext(), HelpActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                return true;

            case R.id.edit:
                // Closes this screen and opens AddActivity with the recipe fields; only one of
                // urlbmp or urlbmpjson is passed, so the next screen can apply the same null test
                // for the source.
                finish();
                Intent intent3 = new Intent(getApplicationContext(), AddActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if(strurlbmpjson == null) {
                    intent3.putExtra("urlbmp", strurlbmp);
                }
                else {
                    intent3.putExtra("urlbmpjson", strurlbmpjson);
                }
                intent3.putExtra("zagolovok", strzag);
                intent3.putExtra("recept", strrec);
                intent3.putExtra("ingredients", ingredients);
                startActivity(intent3);
                return true;

            case R.id.speak:
                // The previous engine is stopped and released before a new one is created, so a
                // repeated tap restarts speech from the beginning.
                if (tts != null) {
                    tts.stop();
                    tts.shutdown();
                }
                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Parts are joined without separators, unlike the shared and copied
                            // text.
                            String text = strzag + strrec + getResources().getString(R.string.item_ingredients) + ingredients;
                            // Speaks in the device's default locale with QUEUE_FLUSH, dropping
                            // anything still queued.
                            tts.setLanguage(Locale.getDefault());
                            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            Toast.makeText(getApplicationContext(), "Can't initialize TextToSpeech", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Asks for confirmation before deleting; setCancelable(false) blocks dismissing by back press
     * or outside tap. OK sits on the negative button and Cancel on the positive one. On OK, the
     * row is removed, the picture file is deleted and onBackPressed returns to the list; Cancel
     * only closes the dialog.
     */
    public void alertDelete() {

        // класс AlertDialog.Builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // заголовок
        builder.setTitle(R.string.item_deletesel).setMessage(strzag)
                .setIcon(R.mipmap.ic_launcher).setCancelable(false)
                .setNegativeButton("OK", (dialog, id) -> {
                    // Every row whose Recept equals this recipe's steps is deleted, the same
                    // matching rule the save action uses for duplicates.
                    DBHelper dbOpenHelper = new DBHelper(getApplicationContext());
                    // подключаемся к БД
                    SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
                    // удаляем
                    db.delete("tableCR", "Recept=?", new String[]{strrec});
                    db.close();
                    // The picture file follows the <key>.png naming used when saving.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), strurlbmp + ".png");
                    file.delete();
                    onBackPressed();
                })
                .setPositiveButton(R.string.item_cancel, (dialog, id) -> dialog.cancel());
        // создаем AlertDialog
        AlertDialog alert = builder.create();
        // отображаем диалоговое окно
        alert.show();
        // Buttons exist only after show(); on the dark theme both are turned white.
        if (theme == R.style.AppThemeDark) {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        }
    }

    /**
     * Leaving returns to the list the recipe came from: the favorites list for a locally saved
     * recipe, or MyJson with the original position for a remote one, each started with NEW_TASK
     * and SINGLE_TOP flags.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        if (strurlbmpjson == null) {
            Intent intent = new Intent(this, FavoritesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), MyJson.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("id", position);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Speech stops whenever the activity leaves the foreground.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The engine is also released here on teardown.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }
}
