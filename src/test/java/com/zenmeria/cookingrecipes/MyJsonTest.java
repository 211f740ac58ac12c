/*
 * Tests the recipe-list screen against a local python3 HTTP server that serves files from
 * stubs/recipes, and tests its two offline messages. The first test starts the server and opens
 * category 2. It waits for the two rows, taps one and checks the extras handed to FullRecipe. It
 * then builds FullRecipe from that same intent, waits for the picture and saves it from the menu.
 * The second test runs with no server, then with no active network, and checks which toast appears
 * each time.
 */
package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.Socket;

/** MyJson against the recipe server stand-in (stubs/recipes, served by python3 on 127.0.0.1:8765). */
public class MyJsonTest extends AppTest {
    /**
     * Only startServer sets this, so it stays null in a test that never starts the server, which
     * is the case stopServer checks for.
     */
    Process server;

    void startServer() throws Exception {
        // Both output streams are discarded, so the child process cannot stall on a pipe that
        // nobody reads.
        server = new ProcessBuilder("python3", "-m", "http.server", "8765", "--bind", "127.0.0.1", "--directory", "stubs/recipes")
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Polls up to 100 times at 100 ms intervals, about 10 seconds, until a TCP connect
        // succeeds. If no connect ever succeeds, the method returns without error and leaves later
        // steps to meet the missing server.
        for (int k = 0; k < 100; k++) {
            try (Socket ignored = new Socket("127.0.0.1", 8765)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
    }

    @After
    public void stopServer() throws InterruptedException {
        if (server != null) {
            server.destroy();
            // Waiting for the process to exit frees the port before the next test tries to bind it
            // again.
            server.waitFor();
        }
    }

    /**
     * The category travels as the "id" extra, the same key that the main screen's click puts in.
     */
    MyJson open(int category) {
        return Robolectric.buildActivity(MyJson.class, new Intent(app, MyJson.class).putExtra("id", category)).setup().get();
    }

    @Test
    public void listsACategoryAndSavesARecipeWithItsPicture() throws Exception {
        startServer();
        MyJson activity = open(2);
        assertEquals("Салаты", activity.getTitle());
        ListView list = activity.findViewById(R.id.listview);
        // The rows are not there when setup returns, so the count is polled instead of read at
        // once.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Оливье Винегрет", row(list, 0) + " " + row(list, 1));

        shadowOf(list).performItemClick(1);
        Intent intent = next();
        assertEquals(FullRecipe.class.getName(), intent.getComponent().getClassName());
        // The picture URL points back at the same local server, so FullRecipe's image load also
        // depends on it.
        assertEquals("http://127.0.0.1:8765/img/2.png", intent.getStringExtra("urlbmpjson"));
        assertEquals("Винегрет", intent.getStringExtra("zagolovok"));
        assertTrue(intent.getStringExtra("recept").startsWith("Отварить овощи"));
        assertTrue(intent.getStringExtra("ingredients").startsWith("Свёкла"));
        assertEquals(2, intent.getIntExtra("id", -1));

        FullRecipe recipe = Robolectric.buildActivity(FullRecipe.class, intent).setup().get();
        ImageView iv = recipe.findViewById(R.id.iview);
        // Polls until the drawable reports a width of 64, the size the test expects of the served
        // picture.
        waitFor(() -> iv.getDrawable().getIntrinsicWidth() == 64);
        assertEquals(64, iv.getDrawable().getIntrinsicWidth());
        shadowOf(recipe).clickMenuItem(R.id.save);
        // After the menu save, exactly one stored row is expected, with a picture kept under id 1.
        assertEquals(1, rows());
        assertTrue(picture(1).exists());
    }

    @Test
    public void withoutServerOrNetworkItSaysSo() throws Exception {
        // With no server running, the connect failure is reported only after setup returns, which
        // is why this waits for the toast.
        open(0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.item_connectfailure), ShadowToast.getTextOfLatestToast());

        // With no active network the screen reports that there is no internet. This toast is
        // asserted without waiting, so it must already be shown during setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open(0);
        assertEquals(app.getString(R.string.item_connectinternet), ShadowToast.getTextOfLatestToast());
    }
}
