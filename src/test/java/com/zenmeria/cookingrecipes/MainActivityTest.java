/*
 * Checks that the launcher screen's grid shows six category labels in a fixed order, and that
 * tapping one cell starts MyJson with that cell's position as the "id" extra.
 */
package com.zenmeria.cookingrecipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivityTest extends AppTest {
    @Test
    public void showsTheCategoriesAndOpensOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        List<String> labels = new ArrayList<>();
        // Each label comes from asking the adapter to build its cell afresh, with no recycled
        // view, so the check does not depend on the grid having laid out its children.
        for (int k = 0; k < grid.getCount(); k++) {
            labels.add(((TextView) grid.getAdapter().getView(k, null, grid).findViewById(R.id.textpart)).getText().toString());
        }
        assertEquals(Arrays.asList("Первые блюда", "Вторые блюда", "Салаты", "Закуски", "Десерты", "Другое"), labels);

        // Position 4 is the fifth label. The extra asserted below shows that the click position is
        // passed on unchanged as the category id.
        shadowOf(grid).performItemClick(4);
        Intent intent = next();
        assertEquals(MyJson.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("id", -1));
    }
}
