/*
 * Reads, deletes or inserts rows of the RECENT_PLAYER_SEARCH table on a background thread, with
 * the branch chosen by the mode passed to a constructor. After a successful read it refreshes the
 * search fragment's horizontal recent-player list. doInBackground does the database work and, in
 * mode 1, fills the parallel playerNames and platforms lists. onPostExecute then runs on the UI
 * thread and either hands those lists to a new RecentPlayersAdapter or patches the existing
 * adapter according to the fragment's favoriteAction. Only the first constructor sets fragment,
 * and only mode 1 reaches it.
 */
package app.recentsearch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.OmegaDbHelper;
import app.ui.SearchFragment;
import app.ui.cards.RecentPlayersAdapter;

import java.util.ArrayList;
import java.util.List;

public class RecentPlayerSearchTask extends AsyncTask<Integer, Void, Boolean> {
    public SearchFragment fragment;
    public String playerName;
    public String platform;

    public Context context;

    /**
     * Parallel lists filled row by row in mode 1, so index i of each belongs to the same database
     * row; on the first load they become the adapter's own lists, not copies.
     */
    public List <String> playerNames = new ArrayList<>();
    public List <String> platforms = new ArrayList<>();

    // 1 = retrieve all, 2 = delete player, 3 = add player
    public int mode;

    /**
     * Constructor with the fragment whose recent player list is updated after retrieving all players (mode 1)
     */
    public RecentPlayerSearchTask(SearchFragment fragment, Context applicationContext, int mode) {
        // Leaves playerName and platform null, so this constructor only gives the data mode 1
        // needs.
        this.fragment = fragment;
        this.context = applicationContext;
        this.mode = mode;
    }

    /**
     * Constructor for a single player, used by the delete (mode 2) and add (mode 3) modes
     */
    public RecentPlayerSearchTask(Context applicationContext, String newPlayer, String newPlayerPlatform, int mode) {
        // Leaves fragment null, which onPostExecute tolerates because it touches fragment only
        // when mode is 1.
        this.context = applicationContext;
        this.playerName = newPlayer;
        this.mode = mode;
        this.platform = newPlayerPlatform;
    }

    @Override
    public Boolean doInBackground(Integer... integers) {
        // A new helper is made on each run; the execute arguments are never read, because the mode
        // field alone picks the branch, and a mode outside 1 to 3 matches no case and returns
        // true.
        SQLiteOpenHelper databaseHelper = new OmegaDbHelper(context);
        boolean success = true;

        switch (mode) {
            case 1:
                try {
                    //Get the database
                    SQLiteDatabase database = databaseHelper.getWritableDatabase();

                    //Expression where we select all
                    String select = "select * from RECENT_PLAYER_SEARCH";

                    //Run the query
                    Cursor cursor = database.rawQuery(select, null);

                    // moveToFirst is false on an empty table, so both lists stay empty, which
                    // onPostExecute's favoriteAction 2 branch reads as every player having been
                    // removed.
                    if (cursor.moveToFirst()) {
                        //Loop until we are past the last row
                        while (!cursor.isAfterLast()) {
                            //Get all information from entries in database
                            String name = cursor.getString(cursor.getColumnIndex("player_name"));
                            String platform = cursor.getString(cursor.getColumnIndex("platform"));

                            //Add the data
                            playerNames.add(name);
                            platforms.add(platform);

                            //Next row
                            cursor.moveToNext();
                        }
                    }
                    cursor.close();
                    database.close();
                } catch (SQLiteException e) {
                    success = false;
                    // A Toast must be shown from a thread with a Looper, so it is posted to the
                    // main thread; returning false also stops onPostExecute from touching the
                    // list.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (RETRIEVE_ALL)", Toast.LENGTH_SHORT).show());
                }
                break;

            case 2:
                try {
                    SQLiteDatabase database = databaseHelper.getWritableDatabase();

                    // Deletes every row whose player_name matches, whatever its platform.
                    database.delete("RECENT_PLAYER_SEARCH", "player_name = ?", new String[]{playerName});
                    database.close();
                } catch (SQLiteException e) {
                    success = false;
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (DELETE_PLAYER)", Toast.LENGTH_SHORT).show());
                }
                break;

            case 3:
                try {
                    SQLiteDatabase database = databaseHelper.getWritableDatabase();
                    ContentValues playerValue = new ContentValues();
                    playerValue.put("player_name", playerName);
                    playerValue.put("platform", platform);
                    // No check for an existing name is made here; the mode 1 refresh skips names
                    // the adapter already shows.
                    database.insert("RECENT_PLAYER_SEARCH", null, playerValue);

                    database.close();
                } catch (SQLiteException e) {
                    success = false;
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Database Error (ADD_PLAYER)", Toast.LENGTH_SHORT).show());
                }
                break;
        }
        return success;
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);

        // Runs on the UI thread, so the fragment's views can be changed directly here.
        if (success && mode == 1) {
            // On the first load the adapter wraps this task's lists directly and the list is laid
            // out horizontally.
            if (fragment.recentPlayers == null) {
                fragment.recentPlayers = new RecentPlayersAdapter(playerNames, platforms, fragment);
                fragment.recentPlayersList.setAdapter(fragment.recentPlayers);
                // Horizontal, not reversed.
                fragment.recentPlayersList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            } else {
                // On later loads favoriteAction says what the fragment last did; any other value
                // only triggers the redraw below.
                switch (fragment.favoriteAction) {
                    case 2:
                        // The shown lists are cleared only when the table is now empty; otherwise
                        // this branch leaves them unchanged.
                        if (playerNames.size() == 0) {
                            fragment.recentPlayers.names.clear();
                            fragment.recentPlayers.platforms.clear();
                        }
                        break;

                    case 3:
                        // Takes the last row read as the newly added player: with the adapter
                        // showing [a, b] and the table returning [a, b, c], c is appended, and if
                        // c is already shown nothing is added.
                        String name = playerNames.get(playerNames.size() - 1);
                        String platform = platforms.get(platforms.size() - 1);
                        if (!fragment.recentPlayers.names.contains(name)) {
                            fragment.recentPlayers.names.add(name);
                            fragment.recentPlayers.platforms.add(platform);
                        }
                        break;
                }
                fragment.recentPlayers.notifyDataSetChanged();
            }
        }
    }
}
