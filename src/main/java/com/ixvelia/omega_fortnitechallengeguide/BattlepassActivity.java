/*
 * Loads the Firestore document "Challenges/Battlepass" and shows its "Battlepass" map as a
 * horizontal list once the read succeeds on the main thread. The entries are sorted by key through
 * a TreeMap and then split into four parallel arrays (image, rarity, name and type) that share one
 * index per entry. The adapter receives these arrays with this activity as its click listener. If
 * the document does not exist or lacks the field, the recycler is left without an adapter.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ui.BattlePassAdapter;

import java.util.HashMap;
import java.util.TreeMap;

public class BattlepassActivity extends AppCompatActivity implements BattlePassAdapter.BattlePassItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battlepass);
        // Clears the window background so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);

        RecyclerView recycler = findViewById(R.id.battlepassRecycler);


        // Only a success listener is attached, so a failed read leaves the list empty without any
        // message.
        Task<DocumentSnapshot> reference = FirebaseFirestore.getInstance().document("Challenges/Battlepass").get();
        reference.addOnSuccessListener(TaskExecutors.MAIN_THREAD, (DocumentSnapshot dataSnapshot) -> {
            if (dataSnapshot.exists() && dataSnapshot.get("Battlepass") != null) {
                // Copying into a TreeMap orders entries by their string keys, so "10" sorts before
                // "2".
                TreeMap<String, HashMap<String, String>> test = new TreeMap<>(((HashMap<String, HashMap<String, String>>) dataSnapshot.get("Battlepass")));
                String[] imageArray = new String[test.size()];
                String[] rarityArray = new String[test.size()];
                String[] nameArray = new String[test.size()];
                String[] typeArray = new String[test.size()];
                // i is the common slot for the four arrays and advances once per key, which keeps
                // the image, rarity, name and type of one entry at the same index.
                int i = 0;
                for (String key : test.keySet()) {
                    HashMap<String, String> map = (HashMap<String, String>) test.get(key);
                    imageArray[i] = map.get("Image");
                    rarityArray[i] = map.get("Rarity");
                    nameArray[i] = map.get("Name");
                    typeArray[i] = map.get("Type");
                    i++;
                }
                BattlePassAdapter adapter = new BattlePassAdapter(imageArray, rarityArray, nameArray, typeArray, BattlepassActivity.this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(BattlepassActivity.this, LinearLayoutManager.HORIZONTAL, false);
                recycler.setAdapter(adapter);
                recycler.setLayoutManager(layoutManager);
            }
        });
    }
}
