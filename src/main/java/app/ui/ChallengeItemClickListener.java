/*
 * Builds and launches a DetailsActivity intent when a challenge row is clicked. The extras are the
 * row's details text, the parent challenge name, the row's name and a HashMap copy of the
 * adapter's optional map. From the row's challengeData entry, it also adds the hint images as a
 * String array and the pins as a HashMap.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.ixvelia.omega_fortnitechallengeguide.DetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens DetailsActivity for one row. The adapter and the row position are captured when the row is
 * bound, so the extras come from that row's entries in the adapter's parallel arrays.
 */
public class ChallengeItemClickListener implements View.OnClickListener {

    public final ChallengeItemAdapter adapter;
    public final int position;

    public ChallengeItemClickListener(ChallengeItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a new intent and stores it on the adapter, so that shared field holds
        // the latest one.
        adapter.detailsIntent = new Intent(adapter.context, DetailsActivity.class);
        // Associate Parent Challenge and Child Challenge with Intent
        adapter.detailsIntent.putExtra("Details", adapter.challengeDetails[position]);
        adapter.detailsIntent.putExtra("ParentChallenge", adapter.parentChallenge);
        adapter.detailsIntent.putExtra("Challenge", adapter.challengeNames[position]);

        if (adapter.fortniteMap != null) {
            // HashMap copies are Serializable, so the putExtra(String, Serializable) overload is
            // used; a null fortniteMap sends no extra.
            adapter.detailsIntent.putExtra("fortniteMap", new HashMap<>(adapter.fortniteMap));
        }

        // Every entry in challengeData must be a Map, or this cast throws. Images and pins are
        // sent only when that key exists.
        if(((Map) adapter.challengeData.get(adapter.challengeKeys[position])).get("Images") != null) {
            // index is the number of images and sizes the array; for example, three images give a
            // String[3].
            int index = ((Map<String, String>) ((Map) adapter.challengeData.get(adapter.challengeKeys[position])).get("Images")).entrySet().size();
            // The image order follows the stored map's iteration order.
            String[] arr = ((Map<String, String>) ((Map) adapter.challengeData.get(adapter.challengeKeys[position])).get("Images")).values().toArray(new String[index]);
            adapter.detailsIntent.putExtra("hintImages", arr);
        }

        // Send challenge pins
        if(((Map) adapter.challengeData.get(adapter.challengeKeys[position])).get("Pins") != null){
            // This unchecked cast does not check the generic types, so a pin value that is not a
            // map fails only later, when it is read as one.
            Map<String, Map<String, Object>> pins = ((Map<String, Map<String, Object>>) ((Map) adapter.challengeData.get(adapter.challengeKeys[position])).get("Pins"));
            adapter.detailsIntent.putExtra("challengePins", new HashMap<>(pins)); // Clone pins as HashMap and pass to intent
        }

        adapter.context.startActivity(adapter.detailsIntent);
    }
}
