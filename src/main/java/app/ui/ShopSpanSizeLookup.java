/*
 * Gives both grid spans to the one position at featured length minus daily length, which is the
 * first daily item once ShopFragment has appended daily to featured. Every other cell takes one
 * span.
 */
package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;

public class ShopSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final JSONArray featuredEntries;
    public final JSONArray dailyEntries;

    public ShopSpanSizeLookup(ShopFragment owner, JSONArray featured, JSONArray daily){
        featuredEntries = featured;
        dailyEntries = daily;
    }

    @Override
    public int getSpanSize(int position) {
        if(position == (featuredEntries.length() - dailyEntries.length()))
            return 2;
        return 1;
    }
}
