package common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.util.DatabaseHelper;

/** Opens the app's local database (mydata.db, with its user area table) for writing. */
public class DBHelper {
    public static SQLiteDatabase getInstance(Context context) {
        return new DatabaseHelper(context).getWritableDatabase();
    }
}
