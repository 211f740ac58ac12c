package com.zenmeria.cookingrecipes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites. The screens read tableCR's columns by index: 0 _id (the picture is <_id>.png),
 * 1 Zagolovok, 2 Recept, 3 Ingredients.
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        super(context, "cookingrecipes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tableCR (_id INTEGER PRIMARY KEY AUTOINCREMENT, Zagolovok TEXT, Recept TEXT, Ingredients TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
