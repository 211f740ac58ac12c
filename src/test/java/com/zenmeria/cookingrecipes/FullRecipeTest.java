package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;

public class FullRecipeTest extends AppTest {

    Intent recipe(String picture) {
        return new Intent(app, FullRecipe.class).putExtra(picture.contains(":") ? "urlbmpjson" : "urlbmp", picture)
                .putExtra("zagolovok", "Soup").putExtra("recept", "boil").putExtra("ingredients", "water").putExtra("id", 2);
    }

    /** FullRecipe once its picture (64 px wide), or no_image in place of the placeholder, is shown. */
    FullRecipe open(ActivityController<FullRecipe> controller) throws InterruptedException {
        ImageView iv = controller.get().findViewById(R.id.iview);
        Drawable placeholder = iv.getDrawable(); // the picture itself when Picasso has it in memory
        waitFor(() -> iv.getDrawable() != placeholder || placeholder.getIntrinsicWidth() == 64);
        return controller.get();
    }

    FullRecipe open(String picture) throws InterruptedException {
        return open(Robolectric.buildActivity(FullRecipe.class, recipe(picture)).setup());
    }

    static String text(FullRecipe activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRecipeAndItsPictureInTheChosenFont() throws Exception {
        long id = save("Soup", "boil", "water");
        ActivityController<FullRecipe> controller = Robolectric.buildActivity(FullRecipe.class, recipe("" + id)).setup();
        FullRecipe activity = open(controller);
        assertEquals("Soup boil Ингредиенты water", text(activity, R.id.textViewZag) + " " + text(activity, R.id.textViewRec)
                + " " + text(activity, R.id.textViewZagIng) + " " + text(activity, R.id.textViewIng));
        assertEquals(64, ((ImageView) activity.findViewById(R.id.iview)).getDrawable().getIntrinsicWidth());
        assertEquals(18f, ((TextView) activity.findViewById(R.id.textViewRec)).getTextSize(), 0);

        shadowOf(activity).clickMenuItem(R.id.font_20);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(app).getInt("FONTSIZE", 0));
        assertEquals(20f, ((TextView) controller.get().findViewById(R.id.textViewIng)).getTextSize(), 0);
    }

    @Test
    public void savesAnOnlineRecipeOnce() throws Exception {
        FullRecipe activity = open(Uri.fromFile(new File(PNG).getAbsoluteFile()).toString());
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(app.getString(R.string.item_save), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());
        assertTrue(picture(1).exists());

        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals(app.getString(R.string.item_alreadyindb), ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());
    }

    @Test
    public void sharesTheTextAndPicture() throws Exception {
        shadowOf(open("" + save("Soup", "boil", "water"))).clickMenuItem(R.id.share);
        Intent intent = next();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("Soup\nboil\nИнгредиенты\nwater", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("media", ((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void sharesAndSavesBeforeThePictureHasLoaded() throws Exception {
        try (ServerSocket silent = new ServerSocket(0)) { // takes the request and never answers
            FullRecipe activity = Robolectric.buildActivity(FullRecipe.class,
                    recipe("http://127.0.0.1:" + silent.getLocalPort() + "/0.png")).setup().get();
            shadowOf(activity).clickMenuItem(R.id.share);
            assertEquals(Intent.ACTION_SEND, next().getAction());
            shadowOf(activity).clickMenuItem(R.id.save);
            assertEquals(1, rows());
            assertTrue(picture(1).exists());
        }
    }

    @Test
    public void copiesTheText() throws Exception {
        shadowOf(open("" + save("Soup", "boil", "water"))).clickMenuItem(R.id.copy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Soup\nboil\nwater", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.item_copytoclipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void speaksTheRecipe() throws Exception {
        shadowOf(open("" + save("Soup", "boil", "water"))).clickMenuItem(R.id.speak);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("SoupboilИнгредиентыwater", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void deletesTheShownRecipeAndGoesBackToTheFavourites() throws Exception {
        save("Pie", "bake", "flour");
        long id = save("Soup", "boil", "water");
        FullRecipe activity = open("" + id);
        shadowOf(activity).clickMenuItem(R.id.deletesel);
        clickDialog(OK);
        assertEquals(1, rows());
        assertFalse(picture(id).exists());
        assertEquals(FavoritesActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backLeadsToWhereTheRecipeCameFrom() throws Exception {
        open("1").onBackPressed();
        assertEquals(FavoritesActivity.class.getName(), next().getComponent().getClassName());

        open("http://127.0.0.1:1/none.png").onBackPressed();
        Intent intent = next();
        assertEquals(MyJson.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", -1));
    }

    @Test
    public void helpOpensAtOnce() throws Exception {
        shadowOf(open("1")).clickMenuItem(R.id.help);
        assertEquals(HelpActivity.class.getName(), next().getComponent().getClassName());
    }
}
