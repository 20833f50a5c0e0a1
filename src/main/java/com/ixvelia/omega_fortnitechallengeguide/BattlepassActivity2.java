/*
 * Shows the Firestore document "Challenges/battlepassV3" as a two-column grid ordered by
 * battle-pass level. onCreate sets up the toolbar with an up arrow and starts the read.
 * onChallengesLoaded then runs on the main thread: it re-keys each top-level entry by its "Level"
 * value, padded to three digits, and hands the sorted map to the adapter. The home button closes
 * the activity.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ui.cards.BattlepassLevelAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class BattlepassActivity2 extends AppCompatActivity {

    /**
     * Kept as a field so onChallengesLoaded, which runs later from the Firestore callback, can
     * reach the view found in onCreate.
     */
    public RecyclerView recycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battlepass2);
        getWindow().setBackgroundDrawable(null);

        recycler = findViewById(R.id.battlepass2Recycler);
        Toolbar toolbar = findViewById(R.id.battlepass2Toolbar);
        setSupportActionBar(toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

        }

        Task<DocumentSnapshot> reference = FirebaseFirestore.getInstance().document("Challenges/battlepassV3").get();
        reference.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::onChallengesLoaded);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; after finishing, the item is
        // still passed on to the superclass.
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }


    public void onChallengesLoaded(DocumentSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            ArrayList<String> keysInOrder;
            // Every top-level field is cast to a map of strings; the TreeMap orders them by field
            // name, and that order decides which entry of a repeated level keeps the plain key.
            TreeMap<String, Map<String, String>> tree = new TreeMap<>((Map<String, Map<String, String>>) dataSnapshot.getData());
            keysInOrder = new ArrayList<>(tree.keySet());
            int duplicateCount = 0;
            TreeMap<String, Object> levelBasedTree = new TreeMap<>();
            for (int i = 0; i < tree.size(); i++) {
                String level = tree.get(keysInOrder.get(i)).get("Level");
                // Padding makes string order match numeric order: "7" becomes "007" and sorts
                // before "045" and "100". Values that already have three or more digits are left
                // as they are. An entry without "Level" makes level null and throws here.
                while (level.length() < 3) {
                    level = "0" + level;
                }
                // A repeated level gets the shared counter appended so neither entry is
                // overwritten. The first duplicate of "005" becomes "0050" and a later duplicate
                // of "012" becomes "0121". Both still sort after their base key and before the
                // next level.
                if (levelBasedTree.containsKey(level)) {
                    level = level + duplicateCount;
                    duplicateCount++;
                }
                levelBasedTree.put(level, tree.get(keysInOrder.get(i)));
            }
            BattlepassLevelAdapter adapter = new BattlepassLevelAdapter(levelBasedTree);
            // Two columns, vertical scrolling, not reversed.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
            recycler.setAdapter(adapter);
            recycler.setLayoutManager(gridLayoutManager);
        }
    }
}
