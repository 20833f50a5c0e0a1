/*
 * Runs one read or write of challenge checkbox state in the app's SQLite database off the UI
 * thread, choosing the operation by an integer mode. Modes 1 to 3 work on CHECKBOX_STATE rows
 * keyed by parent and challenge name; modes 4 to 6 do the same on PARENT_CHALLENGE_STATE rows
 * keyed by parent name only. Modes 1 and 4 make sure a row exists and mark it live, and modes 2
 * and 5 write a given state. Modes 3 and 6 read the state back, and onPostExecute applies it to a
 * CheckBox. Each constructor fills only the fields one mode needs; fields it leaves out stay null
 * or 0.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.Toast;

public class CheckboxStateTask extends AsyncTask {

    /**
     * Only 1 to 6 do anything; any other value skips every block and ends with true.
     */
    public int mode;
    /**
     * Value written to the state column by modes 2 and 5; 1 is read back as checked.
     */
    public int state;
    public String parentChallengeName;
    public String challengeName;
    public CheckBox checkBox;
    public Context context;

    /**
     * For mode 4, which needs only the parent name.
     */
    public CheckboxStateTask(Context p_context, int p_mode, String p_parentChallengeName) {
        mode = p_mode;
        parentChallengeName = p_parentChallengeName;
        context = p_context;
    }

    /**
     * For mode 1, which keys rows by both names.
     */
    public CheckboxStateTask(Context p_context, int p_mode, String p_parentChallengeName, String p_challengeName) {
        mode = p_mode;
        parentChallengeName = p_parentChallengeName;
        challengeName = p_challengeName;
        context = p_context;
    }

    /**
     * For mode 6, which reads the parent state into this CheckBox.
     */
    public CheckboxStateTask(Context p_context, int p_mode, String p_parentChallengeName, CheckBox p_checkBox) {
        mode = p_mode;
        parentChallengeName = p_parentChallengeName;
        checkBox = p_checkBox;
        context = p_context;
    }

    /**
     * For mode 3, which reads the child state into this CheckBox.
     */
    public CheckboxStateTask(Context p_context, int p_mode, String p_parentChallengeName, String p_challengeName, CheckBox p_checkBox) {
        mode = p_mode;
        parentChallengeName = p_parentChallengeName;
        challengeName = p_challengeName;
        checkBox = p_checkBox;
        context = p_context;
    }

    /**
     * For mode 5, which writes state by parent name only.
     */
    public CheckboxStateTask(Context p_context, int p_mode, String p_parentChallengeName, int p_state) {
        mode = p_mode;
        parentChallengeName = p_parentChallengeName;
        state = p_state;
        context = p_context;
    }

    /**
     * For mode 2, which writes state by both names.
     */
    public CheckboxStateTask(Context p_context, int p_mode, String p_parentChallengeName, String p_challengeName, int p_state) {
        mode = p_mode;
        parentChallengeName = p_parentChallengeName;
        challengeName = p_challengeName;
        state = p_state;
        context = p_context;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Object doInBackground(Object[] objects) {

        // CHALLENGE ITEM CHECK
        if (mode == 1) {
            // A new helper and database connection are opened for each run and closed before
            // returning.
            OmegaDbHelper omegaDbHelper = new OmegaDbHelper(context);
            ContentValues cv = new ContentValues();

            try {
                SQLiteDatabase db = omegaDbHelper.getWritableDatabase();
                Cursor cursor = db.query("CHECKBOX_STATE",
                        new String[]{"parent_challenge_name", "challenge_name"},
                        "parent_challenge_name = ?" + " AND challenge_name = ?",
                        new String[]{parentChallengeName, challengeName}, null, null, null);

                // Insert Data into database or update
                if (cursor.getCount() == 0) {
                    cv.put("parent_challenge_name", parentChallengeName);
                    cv.put("challenge_name", challengeName);
                    cv.put("state", 0);
                    cv.put("is_live", 1);
                    db.insert("CHECKBOX_STATE", null, cv);
                } else {
                    cv.put("is_live", 1);
                    db.update("CHECKBOX_STATE", cv, "parent_challenge_name = ?" + " AND challenge_name = ?",
                            new String[]{parentChallengeName, challengeName});
                }
                cursor.close();
                db.close();
            } catch (SQLiteException e) {
                // doInBackground runs on a worker thread, so the Toast is posted to the main
                // looper instead of being shown here.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (1)", Toast.LENGTH_SHORT).show());
                return false;
            }
        }

        // CHALLENGE ITEM UPDATE
        if (mode == 2) {
            OmegaDbHelper omegaDbHelper = new OmegaDbHelper(context);
            try {
                SQLiteDatabase db = omegaDbHelper.getWritableDatabase();

                ContentValues cv = new ContentValues();
                cv.put("state", state);
                // Updates only existing rows, so with no row from mode 1 this changes nothing and
                // still returns true.
                db.update("CHECKBOX_STATE", cv, "parent_challenge_name = ?" + " AND challenge_name = ?",
                        new String[]{parentChallengeName, challengeName});
                db.close();
            } catch (SQLiteException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (2)", Toast.LENGTH_SHORT).show());
                return false;
            }
        }

        // CHALLENGE ITEM UPDATE UI
        if (mode == 3) {
            OmegaDbHelper omegaDbHelper = new OmegaDbHelper(context);
            try {
                SQLiteDatabase db = omegaDbHelper.getWritableDatabase();

                Cursor cursor = db.query("CHECKBOX_STATE",
                        new String[]{"state"},
                        "parent_challenge_name = ?" + " AND challenge_name = ?",
                        new String[]{parentChallengeName, challengeName}, null, null, null);

                // Expects a row that mode 1 created. Only a stored 1 counts as checked; 0 or any
                // other value reads as false.
                cursor.moveToFirst();
                if (cursor.getInt(0) == 1) {
                    cursor.close();
                    db.close();
                    return true;
                } else {
                    cursor.close();
                    db.close();
                    return false;
                }
            } catch (SQLiteException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (3)", Toast.LENGTH_SHORT).show());
                return false;
            }
        }

        // PARENT CHALLENGE ITEM CHECK
        if (mode == 4) {
            OmegaDbHelper omegaDbHelper = new OmegaDbHelper(context);
            ContentValues cv = new ContentValues();

            try {
                SQLiteDatabase db = omegaDbHelper.getWritableDatabase();
                Cursor cursor = db.query("PARENT_CHALLENGE_STATE",
                        new String[]{"parent_challenge_name"},
                        "parent_challenge_name = ?",
                        new String[]{parentChallengeName}, null, null, null);

                // Insert Data into database or update
                if (cursor.getCount() == 0) {
                    cv.put("parent_challenge_name", parentChallengeName);
                    cv.put("state", 0);
                    cv.put("is_live", 1);
                    db.insert("PARENT_CHALLENGE_STATE", null, cv);
                } else {
                    cv.put("is_live", 1);
                    // Like mode 1: a parent row's saved state survives and only is_live is set
                    // back to 1.
                    db.update("PARENT_CHALLENGE_STATE", cv, "parent_challenge_name = ?",
                            new String[]{parentChallengeName});
                }
                cursor.close();
                db.close();
            } catch (SQLiteException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (4)", Toast.LENGTH_SHORT).show());
                return false;
            }
        }

        // PARENT CHALLENGE ITEM UPDATE
        if (mode == 5) {
            OmegaDbHelper omegaDbHelper = new OmegaDbHelper(context);
            try {
                SQLiteDatabase db = omegaDbHelper.getWritableDatabase();

                ContentValues cv = new ContentValues();
                cv.put("state", state);
                db.update("PARENT_CHALLENGE_STATE", cv, "parent_challenge_name = ?",
                        new String[]{parentChallengeName});
                db.close();
            } catch (SQLiteException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (5)", Toast.LENGTH_SHORT).show());
                return false;
            }
        }

        // PARENT CHALLENGE ITEM UPDATE UI
        if (mode == 6) {
            OmegaDbHelper omegaDbHelper = new OmegaDbHelper(context);
            try {
                SQLiteDatabase db = omegaDbHelper.getWritableDatabase();

                Cursor cursor = db.query("PARENT_CHALLENGE_STATE",
                        new String[]{"state"},
                        "parent_challenge_name = ?",
                        new String[]{parentChallengeName}, null, null, null);

                cursor.moveToFirst();
                // Same read as mode 3 but keyed by parent name alone, so it expects a row that
                // mode 4 created.
                if (cursor.getInt(0) == 1) {
                    cursor.close();
                    db.close();
                    return true;
                } else {
                    cursor.close();
                    db.close();
                    return false;
                }
            } catch (SQLiteException e) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (6)", Toast.LENGTH_SHORT).show());
                return false;
            }
        }
        // Modes 1, 2, 4 and 5 end here on success; their result is not used by onPostExecute.
        return true;
    }

    @Override
    public void onPostExecute(Object o) {
        // Runs on the UI thread, so the CheckBox can be changed here.
        Boolean value = (Boolean) o;
        super.onPostExecute(value);

        // Unchecking too, so a reused row or card does not keep the state of the one it showed.
        if (mode == 3) {
            // checkBox must have been given through a constructor, or this throws
            // NullPointerException.
            checkBox.setChecked(value);
        }

        if (mode == 6) {
            checkBox.setChecked(value);
        }
    }
}
