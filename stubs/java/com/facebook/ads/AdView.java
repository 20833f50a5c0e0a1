// Stand-in for the Audience Network SDK's banner: loadAd() shows a placeholder banner
// "Ad: <placement>" on the main looper. No network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final String placement;
    private final AdSize size;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        placement = placementId;
        this.size = size;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            removeAllViews();
            TextView banner = new TextView(getContext());
            banner.setText("Ad: " + placement);
            banner.setGravity(Gravity.CENTER);
            banner.setBackgroundColor(Color.LTGRAY);
            int height = (int) (size.height * getResources().getDisplayMetrics().density);
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
        });
    }
}
