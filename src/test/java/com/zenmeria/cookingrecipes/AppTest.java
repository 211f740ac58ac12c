package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests share: the host's part, the favourites table and the pictures folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PNG = "stubs/recipes/img/0.png"; // 64 x 64
    final Application app = RuntimeEnvironment.getApplication();
    SQLiteDatabase db;

    @Before
    public void host() {
        // Android creates the manifest's PicassoProvider; Robolectric does not
        Robolectric.setupContentProvider(PicassoProvider.class);
        db = new DBHelper(app).getWritableDatabase();
    }

    /** A favourite with its picture, as FullRecipe's save leaves it; returns its _id. */
    long save(String zag, String rec, String ing) throws IOException {
        ContentValues cv = new ContentValues();
        cv.put("Zagolovok", zag);
        cv.put("Recept", rec);
        cv.put("Ingredients", ing);
        long id = db.insert("tableCR", null, cv);
        Files.copy(Paths.get(PNG), picture(id).toPath());
        return id;
    }

    File picture(Object id) {
        return new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), id + ".png");
    }

    long rows() {
        return DatabaseUtils.queryNumEntries(db, "tableCR");
    }

    Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The intent opens this saved recipe in FullRecipe. */
    static void assertOpens(Intent intent, long id, String zag, String rec, String ing) {
        assertEquals(FullRecipe.class.getName(), intent.getComponent().getClassName());
        assertEquals(id + " " + zag + " " + rec + " " + ing, intent.getStringExtra("urlbmp") + " "
                + intent.getStringExtra("zagolovok") + " " + intent.getStringExtra("recept") + " " + intent.getStringExtra("ingredients"));
    }

    static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.textViewZag)).getText().toString();
    }

    static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final int OK = AlertDialog.BUTTON_NEGATIVE; // the code puts OK on the negative button

    /** Runs the main looper on Robolectric's clock until the work of other threads arrives. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int k = 0; k < 300 && !done.getAsBoolean(); k++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
