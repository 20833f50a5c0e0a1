/*
 * Detail screen for one shop item, filled entirely from Intent extras in onCreate. Remote Config
 * flags decide whether an interstitial is shown and which kind of banner ad, if any, is loaded.
 * The screen height sizes the item image and sets where the lower panel starts. A rarity style
 * chosen by the "backgroundColor" extra colours the panel, the animated image backdrop and the
 * system bars. A missing "itemOccur" extra switches the layout to an upcoming-item form. onResume
 * requests an interstitial ad on every resume.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.ads.loader.AdManager;
import app.theme.rarity.RarityStyles;

public class ShopDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes shared elements draw within the view hierarchy rather than in the window overlay
        // during transitions.
        getWindow().setSharedElementsUseOverlay(false);
        setContentView(R.layout.activity_shop_detail);
        // Clears the window background, so only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);

        // The interstitial appears only when the Remote Config string is exactly "show".
        if (FirebaseRemoteConfig.getInstance().getString("InterstitialShop").equals("show")) {
            AdManager.showInterstitial(ShopDetailActivity.this, null);
        }

        LinearLayout shopDetailBackground = findViewById(R.id.shopDetailBackground);

        // "default" loads a standard banner and "native" a native banner; any other value loads no
        // ad.
        if (FirebaseRemoteConfig.getInstance().getString("ShopDetailActivityAd").equals("default")) {
            AdManager.loadBannerAd(shopDetailBackground, getResources().getString(R.string.ShopDetailActivityBannerAd), R.id.fbShopDetailBanner);
        } else
        if (FirebaseRemoteConfig.getInstance().getString("ShopDetailActivityAd").equals("native")) {
            AdManager.loadNativeBannerAd(null, shopDetailBackground, getResources().getString(R.string.ShopDetailActivityNativeBannerAd), R.id.shopDetailsActivityNative);
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        ImageView shopDetailThumbBackground = findViewById(R.id.shopDetailThumbBackground);
        ImageView shopDetailThumbIcon = findViewById(R.id.shopDetailThumbIcon);
        TextView shopDetailItemName = findViewById(R.id.shopDetailItemName);
        TextView shopDetailItemPrice = findViewById(R.id.shopDetailItemPrice);
        TextView shopDetailItemDescription = findViewById(R.id.shopDetailItemDescription);
        TextView shopDetailItemSlug = findViewById(R.id.shopDetailItemSlug);
        TextView shopDetailOccur = findViewById(R.id.shopDetailOccur);
        TextView shopDetailDescriptionTitle = findViewById(R.id.shopDetailDescriptionTitle);
        // This is the same view as shopDetailBackground above, looked up again.
        LinearLayout shopBackground = findViewById(R.id.shopDetailBackground);

        ViewGroup.LayoutParams params = shopDetailThumbIcon.getLayoutParams();
        // The params are changed in place before the first layout pass, so no setLayoutParams call
        // is needed. On a 2000 px tall screen the icon becomes 1176 px high.
        params.height = (int) (height * .588);

        FrameLayout.LayoutParams shopBackgroundParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A 55% top margin puts the panel at 1100 px on that 2000 px screen, 76 px less than the
        // icon height. These params assume the panel's parent is a FrameLayout.
        shopBackgroundParams.setMargins(0, (int) (height * .550), 0, 0);
        shopBackground.setLayoutParams(shopBackgroundParams);

        RarityStyles rarityStyles = new RarityStyles();
        // The style resolved from "backgroundColor" supplies the panel border, the thumbnail
        // animation drawable and the bar colours below.
        RarityStyles.GradientStyle gradientStyle = rarityStyles.getRarityStyle(getIntent().getStringExtra("backgroundColor"));
        shopBackground.setBackground(getDrawable(gradientStyle.borderRes));
        shopDetailThumbBackground.setBackground(getDrawable(gradientStyle.animationRes));

        Window window = this.getWindow();
        // This flag is what lets the status and navigation bar colours set next take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(gradientStyle.endColor));
        window.setNavigationBarColor(getResources().getColor(gradientStyle.startColor));
        // The animation starts 200 ms later on the main thread. The cast requires animationRes to
        // be an AnimationDrawable. Frames fade in over 10 ms and out over 1000 ms.
        new Handler().postDelayed(() -> {
            AnimationDrawable frameAnimation = (AnimationDrawable) shopDetailThumbBackground.getBackground();
            frameAnimation.setEnterFadeDuration(10);
            frameAnimation.setExitFadeDuration(1000);
            frameAnimation.start();
        }, 200);

        // Glide loads the image asynchronously into the icon, scoped to this activity's lifecycle.
        Glide.with(ShopDetailActivity.this).load(getIntent().getStringExtra("ShopBackgroundImage")).into(shopDetailThumbIcon);
        String itemOccur = getIntent().getStringExtra("itemOccur");
        shopDetailItemName.setText(getIntent().getStringExtra("itemName"));
        shopDetailItemPrice.setText(getIntent().getStringExtra("itemPrice"));
        shopDetailItemSlug.setText(getIntent().getStringExtra("itemSlug"));
        // With no occurrence extra this reads "Occurrence: null", but the null branch below hides
        // the view.
        shopDetailOccur.setText("Occurrence: " + itemOccur);
        String itemDescription = getIntent().getStringExtra("itemDescription");
        // The literal "false" means there is no description, and both the text and its title are
        // hidden. The extra must be present, because a null here throws NullPointerException.
        if (itemDescription.equals("false")) {
            shopDetailItemDescription.setVisibility(View.GONE);
            shopDetailDescriptionTitle.setVisibility(View.GONE);
        } else {
            shopDetailItemDescription.setText(itemDescription);
        }

        if (itemOccur != null) {
            // A count above 1 hides the "new" tag. A non-numeric value throws
            // NumberFormatException.
            if (Integer.valueOf(itemOccur) > 1) {
                findViewById(R.id.shopDetailNewTag).setVisibility(View.GONE);
            }
        } else {
            // Without an occurrence the item is treated as upcoming: the tag, price and occurrence
            // rows are hidden and the slug moves to its upcoming field.
            findViewById(R.id.shopDetailNewTag).setVisibility(View.GONE);
            findViewById(R.id.shopDetailPriceRow).setVisibility(View.GONE);
            findViewById(R.id.shopDetailItemOccurrenceRow).setVisibility(View.GONE);

            TextView shopItemSlug = findViewById(R.id.shopDetailItemSlugUpcoming);
            shopItemSlug.setText(getIntent().getStringExtra("itemSlug"));
            findViewById(R.id.shopDetailItemSlugUpcoming).setVisibility(View.VISIBLE);
            shopDetailOccur.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after onCreate and on every later return to the screen, so a load is requested each
        // time.
        AdManager.loadInterstitialAd(ShopDetailActivity.this);
    }
}
