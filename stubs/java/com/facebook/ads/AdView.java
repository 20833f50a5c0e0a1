// Stand-in for the Audience Network SDK's banner: loadAd() loads as every placeholder ad does and,
// on a fill, shows a placeholder banner "Ad: <placement>". No network.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    private final PlaceholderAd ad;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        ad = new PlaceholderAd(placementId) {
            @Override
            void filled() {
                removeAllViews();
                TextView banner = new TextView(getContext());
                banner.setText("Ad: " + placement);
                banner.setGravity(Gravity.CENTER);
                banner.setBackgroundColor(Color.LTGRAY);
                int height = (int) (size.height * getResources().getDisplayMetrics().density);
                addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
        };
    }

    public void loadAd() {
        ad.loadAd();
    }
}
