/*
 * SQLite helper for a local database at schema version 3, with tables for checkbox states, parent
 * challenge states and recent player searches. Creation and upgrade both go through createTables,
 * which adds only the tables introduced after a given version.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OmegaDbHelper extends SQLiteOpenHelper {

    public OmegaDbHelper(Context context) {

        // Raising this version calls onUpgrade with the old number, and only the blocks in
        // createTables above that number run.
        super(context, "OmegaDB", null, 3);

    }

    /**
     * Each block runs when oldVersion is below the version that introduced its table: 0 creates
     * all three, while an upgrade from 1 adds only PARENT_CHALLENGE_STATE and
     * RECENT_PLAYER_SEARCH.
     */
    public void createTables(SQLiteDatabase db, int oldVersion){
        if(oldVersion < 1) {
            db.execSQL("CREATE TABLE CHECKBOX_STATE(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "parent_challenge_name"
                    + " TEXT,"
                    + "challenge_name"
                    + " TEXT,"
                    + "state"
                    + " NUMERIC,"
                    + "is_live"
                    + " NUMERIC"
                    + ");");
        }
        if(oldVersion < 2) {
            db.execSQL("CREATE TABLE PARENT_CHALLENGE_STATE(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "parent_challenge_name"
                    + " TEXT,"
                    + "state"
                    + " NUMERIC,"
                    + "is_live"
                    + " NUMERIC"
                    + ");");
        }
        if(oldVersion < 3) {
            db.execSQL("CREATE TABLE RECENT_PLAYER_SEARCH(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "player_name"
                    + " TEXT,"
                    + "platform"
                    + " TEXT"
                    + ");");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db, 0);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db, oldVersion);
    }
}
