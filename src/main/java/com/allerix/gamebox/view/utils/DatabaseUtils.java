/*
 * Gives access to one SQLite database through a single process-wide helper built on the
 * application context. Downloads are kept in a table keyed by package name. getGameModel runs the
 * caller's selection and returns the first row as a GameModel; deleteDownload removes a row by
 * package name.
 */
package com.allerix.gamebox.view.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allerix.gamebox.mode.mode.GameModel;

/**
 * The app's database: the games it downloaded (table download).
 */
public class DatabaseUtils extends SQLiteOpenHelper {
    private static DatabaseUtils instance;

    private DatabaseUtils(Context context) {
        super(context, "gamebox.db", null, 1);
    }

    public static synchronized DatabaseUtils getInstanse(Context context) {
        // synchronized, so two threads cannot each create a helper. The application context keeps
        // the helper from holding an activity.
        if (instance == null) {
            instance = new DatabaseUtils(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The package name is the primary key, so each package has at most one row.
        db.execSQL("CREATE TABLE download (game_packgeName TEXT PRIMARY KEY, game_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The first download that matches, or null.
     */
    public GameModel getGameModel(String selection, String[] selectionArgs) {
        try (Cursor cursor = getReadableDatabase().query("download", new String[]{"game_packgeName", "game_url"},
                selection, selectionArgs, null, null, null)) {
            // Indexes follow the projection: 0 is the package, 1 the URL. The cursor is closed by
            // try-with-resources.
            return cursor.moveToFirst() ? new GameModel(cursor.getString(0), cursor.getString(1)) : null;
        }
    }

    public void deleteDownload(GameModel gameModel) {
        getWritableDatabase().delete("download", "game_packgeName=?", new String[]{gameModel.getPackageName()});
    }
}
