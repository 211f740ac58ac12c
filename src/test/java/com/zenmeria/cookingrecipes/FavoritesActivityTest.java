package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenmeria.cookingrecipes.FavoritesActivity.SwipeDetector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class FavoritesActivityTest extends AppTest {

    FavoritesActivity open() {
        return Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    }

    static String header(FavoritesActivity activity) {
        return ((TextView) activity.findViewById(R.id.tvheader)).getText().toString();
    }

    @Test
    public void listsTheFavouritesAToZAndOpensOne() throws Exception {
        save("borsch", "boil", "beet");
        long salad = save("Apple salad", "cut", "apples");
        save("cake", "bake", "flour");
        FavoritesActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        assertEquals("Всего рецептов: 3", header(activity));
        assertEquals("Apple salad borsch cake", row(list, 0) + " " + row(list, 1) + " " + row(list, 2));

        shadowOf(list).performItemClick(0);
        assertOpens(next(), salad, "Apple salad", "cut", "apples");
    }

    /** Down, moves past 100 px, up, on the first row, as a finger does. */
    static void swipe(ListView list, float dx) {
        View first = list.getChildAt(0);
        float x = list.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aSwipeDeletesOneAfterAsking() throws Exception {
        long apple = save("Apple salad", "cut", "apples");
        save("borsch", "boil", "beet");
        FavoritesActivity activity = open();
        ListView list = activity.findViewById(R.id.listview);

        swipe(list, -150);
        assertEquals("Apple salad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, rows());

        swipe(list, 150);
        clickDialog(OK);
        assertEquals(1, rows());
        assertFalse(picture(apple).exists());
        assertEquals("Всего рецептов: 1", header(activity));
        assertEquals("borsch", row(list, 0));
    }

    @Test
    public void deleteAllEmptiesTableAndPictures() throws Exception {
        save("Apple salad", "cut", "apples");
        save("borsch", "boil", "beet");
        FavoritesActivity activity = open();

        shadowOf(activity).clickMenuItem(R.id.deleteall);
        clickDialog(OK);
        assertEquals(0, rows());
        assertEquals(0, picture(1).getParentFile().list().length);
        assertEquals("Всего рецептов: 0", header(activity));
    }

    @Test
    public void aThemeIsStoredCheckedAndUsedOnEveryScreen() throws Exception {
        save("Apple salad", "cut", "apples");
        ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.theme_coffee);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.style.AppThemeCoffee, PreferenceManager.getDefaultSharedPreferences(app).getInt("THEME", 0));

        FavoritesActivity recreated = controller.get();
        Menu menu = new PopupMenu(recreated, recreated.findViewById(R.id.listview)).getMenu();
        recreated.onCreateOptionsMenu(menu);
        recreated.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.theme_coffee).isChecked());

        // the coffee rows (item1) on another screen
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.listView_search);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.textViewZag);
        assertEquals(0xFFF3E5D0, title.getCurrentTextColor());
    }

    @Test
    public void helpOpensAtOnceAndLoadsTheHelpPage() {
        shadowOf(open()).clickMenuItem(R.id.help);
        Intent intent = next();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        WebView web = help.findViewById(R.id.webview);
        assertEquals(help.getString(R.string.item_helpUrl), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aboutAndRateIt() {
        FavoritesActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.app_version), shadowOf(about).getTitle());
        assertEquals(activity.getString(R.string.urlEmail), ((TextView) shadowOf(about).getView()).getText().toString());

        shadowOf(activity).clickMenuItem(R.id.rateit);
        Intent intent = next();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.zenmeria.cookingrecipes", intent.getDataString());
    }

    // one detector for all gestures: each press starts anew
    final SwipeDetector detector = new SwipeDetector();

    SwipeDetector.Action gesture(float dx, float dy) {
        detector.onTouch(null, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        detector.onTouch(null, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200 + dx, 200 + dy, 0));
        return detector.getAction();
    }

    @Test
    public void swipeDetectorDirectionsAndThreshold() {
        assertEquals(SwipeDetector.Action.RL, gesture(-101, 0));
        assertEquals(SwipeDetector.Action.LR, gesture(101, 50));
        assertEquals(SwipeDetector.Action.TB, gesture(0, 101));
        assertEquals(SwipeDetector.Action.BT, gesture(30, -101));
        assertEquals(SwipeDetector.Action.None, gesture(100, -100));
    }
}
