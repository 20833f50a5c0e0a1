package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BattlePassAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import d.e.c.t.m_2;

import java.util.HashMap;
import java.util.TreeMap;
import com.google.android.gms.tasks.TaskExecutors;

public class BattlepassActivity extends AppCompatActivity implements BattlePassAdapter.BattlePassItemClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battlepass);
        getWindow().setBackgroundDrawable(null);

        RecyclerView recycler = (RecyclerView) findViewById(R.id.battlepassRecycler);


        Task<d.e.c.t.h_2> reference = m_2.d().b("Challenges/Battlepass").b();
        reference.addOnSuccessListener(TaskExecutors.MAIN_THREAD, (d.e.c.t.h_2 dataSnapshot) -> {
            // If either check fails, no adapter is set and the list stays empty.
            if (dataSnapshot.a() && dataSnapshot.b("Battlepass") != null) {
                // The TreeMap copy orders entries by key string, so "10" comes before "2". That
                // order sets the list order.
                TreeMap<String, HashMap<String, String>> test = new TreeMap<>(((HashMap<String, HashMap<String, String>>) dataSnapshot.b("Battlepass")));
                // These four arrays are parallel: index i holds the fields of the same key in each
                // one.
                String[] imageArray = new String[test.size()];
                String[] rarityArray = new String[test.size()];
                String[] nameArray = new String[test.size()];
                String[] typeArray = new String[test.size()];
                int i = 0;
                for (String key : test.keySet()) {
                    HashMap<String, String> map = (HashMap<String, String>) test.get(key);
                    // A missing field leaves a null entry at that index.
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
