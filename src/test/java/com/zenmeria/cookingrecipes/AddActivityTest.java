package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AddActivityTest extends AppTest {

    AddActivity open(Intent intent) {
        return Robolectric.buildActivity(AddActivity.class, intent.setClass(app, AddActivity.class)).setup().get();
    }

    static void fill(AddActivity activity, String zag, String rec, String ing) {
        ((EditText) activity.findViewById(R.id.zag)).setText(zag);
        ((EditText) activity.findViewById(R.id.rec)).setText(rec);
        ((EditText) activity.findViewById(R.id.ing)).setText(ing);
    }

    @Test
    public void addsRecipesWithPickedPictures() throws Exception {
        for (String zag : new String[]{"Soup", "Pie"}) {
            AddActivity activity = open(new Intent().putExtra("fromfavorites", "yes"));
            assertEquals(activity.getString(R.string.app_add), activity.getTitle());
            fill(activity, zag, "cook", "water");
            activity.findViewById(R.id.buttonChoose).performClick();
            Intent pick = next();
            assertEquals("image/*", pick.getType());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PNG).getAbsoluteFile())));
            ImageView iv = activity.findViewById(R.id.iview);
            waitFor(() -> iv.getDrawable().getIntrinsicWidth() == 64);
            assertEquals(64, iv.getDrawable().getIntrinsicWidth());

            shadowOf(activity).clickMenuItem(R.id.save);
            assertEquals(activity.getString(R.string.item_save), ShadowToast.getTextOfLatestToast());
            assertEquals(FavoritesActivity.class.getName(), next().getComponent().getClassName());
        }
        assertEquals(2, rows());
        assertTrue(picture(1).exists() && picture(2).exists());
    }

    @Test
    public void anEmptyFieldSavesNothing() {
        AddActivity activity = open(new Intent().putExtra("fromfavorites", "yes"));
        fill(activity, "Soup", "boil", "");
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(activity.getString(R.string.item_entertext), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void editingASavedRecipeChangesItsRow() throws Exception {
        save("Pie", "bake", "flour");
        long id = save("Soup", "boil", "water");
        AddActivity activity = open(new Intent().putExtra("urlbmp", "" + id)
                .putExtra("zagolovok", "Soup").putExtra("recept", "boil").putExtra("ingredients", "water"));
        assertEquals(activity.getString(R.string.app_edit), activity.getTitle());
        assertEquals("boil", ((EditText) activity.findViewById(R.id.rec)).getText().toString());

        ((EditText) activity.findViewById(R.id.rec)).setText("boil for an hour");
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(2, rows());
        Cursor c = db.rawQuery("SELECT Zagolovok, Recept FROM tableCR WHERE _id=?", new String[]{"" + id});
        assertTrue(c.moveToFirst());
        assertEquals("Soup boil for an hour", c.getString(0) + " " + c.getString(1));
    }

    @Test
    public void backGoesWhereThePersonCameFrom() {
        open(new Intent().putExtra("fromfavorites", "yes")).onBackPressed();
        assertEquals(FavoritesActivity.class.getName(), next().getComponent().getClassName());

        open(new Intent().putExtra("urlbmp", "3").putExtra("zagolovok", "Soup")).onBackPressed();
        Intent intent = next();
        assertEquals(FullRecipe.class.getName(), intent.getComponent().getClassName());
        assertEquals("3 Soup", intent.getStringExtra("urlbmp") + " " + intent.getStringExtra("zagolovok"));
    }
}
