/*
 * Saves three recipes, then checks that typing in the search field narrows the list by substring
 * without regard to case, that clearing the field restores all rows, and that tapping a result
 * opens that recipe.
 */
package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchActivityTest extends AppTest {

    /**
     * Sets the query and polls until the row count matches. The assertion then uses the query as
     * its message, so a failure names the text that was typed.
     */
    static void type(EditText search, ListView list, String text, int expected) throws InterruptedException {
        search.setText(text);
        waitFor(() -> list.getAdapter().getCount() == expected);
        assertEquals(text, expected, list.getAdapter().getCount());
    }

    @Test
    public void typingNarrowsTheListAndATapOpensTheRecipe() throws Exception {
        save("Soup", "boil", "water");
        long salad = save("salad", "cut", "apples");
        save("Pea soup", "boil peas", "peas");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.search);
        ListView list = activity.findViewById(R.id.listView_search);
        assertEquals(3, list.getAdapter().getCount());

        // "SOU" matches "Soup" and "Pea soup" but not "salad", which shows that matching ignores
        // case.
        type(search, list, "SOU", 2);
        assertEquals("Pea soup Soup", row(list, 0) + " " + row(list, 1));
        type(search, list, "", 3);
        // "ala" matches only "salad", the one recipe whose returned id was kept for the final
        // check.
        type(search, list, "ala", 1);

        shadowOf(list).performItemClick(0);
        assertOpens(next(), salad, "salad", "cut", "apples");
    }
}
