/*
 * Shows one challenge from the launching intent: its name, its details text, an optional slider of
 * hint images and an optional zoomable map with pins. When both "fortniteMap" and "challengePins"
 * are present, Glide downloads the map image to a file for the mapPinView. Meanwhile, the pins
 * from both maps are parsed into parallel arrays of points and image URLs, and a PinBitmapLoader
 * fills in their bitmaps. Remote Config values decide whether an interstitial is shown and
 * repeated, which kind of banner is loaded, and whether the add-details button is visible. The
 * handler field carries the repeated ad callback and is cleared in onDestroy.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.smarteist.autoimageslider.SliderView;

import app.ads.loader.AdManager;
import app.ui.AdRepeater;
import app.ui.EmailButtonListener;
import app.ui.PinBitmapLoader;
import app.ui.SliderAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailsActivity extends AppCompatActivity {

    public String details;
    public String parentChallenge;
    public String challengeName;
    public HashMap<String, Object> fortniteMap;
    public HashMap<String, Object> challengePins;
    public String[] hintImages;
    public mapPinView mapView;
    /**
     * Created at construction so onDestroy can remove callbacks even when no interstitial was
     * scheduled; it is replaced when the repeater is posted.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        getWindow().setBackgroundDrawable(null);

        ScrollView scrollView = findViewById(R.id.detailsScrollView);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Posted so it runs after layout, when the toolbar's height is known; the scroll view's
        // content then starts that many pixels lower.
        toolbar.post(() -> scrollView.setPadding(0, toolbar.getHeight(), 0, 0));

        details = getIntent().getStringExtra("Details");
        parentChallenge = getIntent().getStringExtra("ParentChallenge");
        challengeName = getIntent().getStringExtra("Challenge");
        hintImages = getIntent().getStringArrayExtra("hintImages");
        // Both extras are cast unchecked; if either is null, the map section below is hidden.
        fortniteMap = (HashMap<String, Object>) getIntent().getSerializableExtra("fortniteMap");
        challengePins = (HashMap<String, Object>) getIntent().getSerializableExtra("challengePins");

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            TextView text = toolbar.findViewById(R.id.toolbarText);
            text.setText(parentChallenge);

        }
        TextView detailsText = findViewById(R.id.details);
        TextView challengesText = findViewById(R.id.challengeName);
        mapView = findViewById(R.id.subImage);
        final SliderView imageSlider = findViewById(R.id.imageSlider);
        FrameLayout mapParent = findViewById(R.id.mapParent);

        if (fortniteMap != null && challengePins != null) {
            // A spinning progress drawable fills the map view's background while the map file
            // downloads.
            CircularProgressDrawable resImage = new CircularProgressDrawable(this);
            resImage.setStrokeWidth(10.0F);
            resImage.setCenterRadius(70.0F);
            resImage.start();
            mapView.setBackground(resImage);

            // Requesting File makes Glide deliver the downloaded file on disk rather than a
            // decoded image, which the subsampling view then reads by URI.
            RequestBuilder<File> fileBuilder = Glide.with(this).as(File.class);
            // shared options instance, created once
            if (RequestOptions.skipMemoryCacheTrueOptions == null) {
                RequestOptions options = new RequestOptions().skipMemoryCache(true);
                // With autoClone, any later change to this shared options object acts on a copy,
                // so the static instance stays exactly as built.
                options.autoClone();
                RequestOptions.skipMemoryCacheTrueOptions = options;
            }
            RequestBuilder<File> builder = fileBuilder.apply(RequestOptions.skipMemoryCacheTrueOptions);
            builder.load(fortniteMap.get("Map"));

            // The DATA strategy keeps the original downloaded bytes in the disk cache, which is
            // the form a File request reads back.
            builder.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA)).into(new CustomTarget() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    File file = (File) resource;
                    mapView.setImage(ImageSource.uri(Uri.fromFile(file)));
                }
            });

            // Waits 100 ms so the view has a measured width, then sets its height to that width so
            // the map area is square; a 1080-pixel-wide view becomes 1080 by 1080.
            new Handler().postDelayed(() -> mapView.setLayoutParams(new FrameLayout.LayoutParams(mapView.getWidth(), mapView.getWidth()
            )), 100L);

            mapView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
            // Entries under "Pins" and in challengePins use one format: either an "XY" string or
            // numeric "X" and "Y" fields, plus an "Image" URL.
            Map<String, Object> pins = (Map<String, Object>) fortniteMap.get("Pins");
            ArrayList<PointF> pointList = new ArrayList<>();
            ArrayList<String> imageString = new ArrayList<>();
            for (Map.Entry<String, Object> entry : pins.entrySet()) {
                Map<String, Object> pair = (Map<String, Object>) entry.getValue();
                if (pair.get("XY") != null) {
                    String pos = (String) pair.get("XY");
                    // The string is split on every X or Y and read in pairs: "10X20Y30X40" gives
                    // 10, 20, 30, 40, so points (10,20) and (30,40) are added, each with the
                    // entry's same image URL.
                    String[] points = pos.split("[XY]");
                    for (int i = 0; i < points.length; i += 2) {
                        try {
                            String x = points[i];
                            String y = points[i + 1];
                            // An odd trailing value throws out of range and is caught, so neither a
                            // point nor an image is added for it. A non-numeric value throws
                            // NumberFormatException, which is not caught here.
                            pointList.add(new PointF(Long.parseLong(x), Long.parseLong(y)));
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            continue;
                        }

                        String imageUrl = (String) pair.get("Image");
                        imageString.add(imageUrl);
                    }
                } else {
                    // Without "XY", "X" and "Y" must be stored as whole numbers (Long); they are
                    // unboxed and widened to float for PointF, and an absent value throws
                    // NullPointerException on unboxing.
                    Long x = (Long) pair.get("X");
                    Long y = (Long) pair.get("Y");
                    pointList.add(new PointF(x, y));
                    String imageUrl = (String) pair.get("Image");
                    imageString.add(imageUrl);
                }
            }

            // Parsed exactly like the map pins and appended after them, so the map's own pins come
            // first in both arrays; order within each map follows that map's iteration order.
            for (Map.Entry<String, Object> entry : challengePins.entrySet()) {
                Map<String, Object> pair = (Map<String, Object>) entry.getValue();
                if (pair.get("XY") != null) {
                    String pos = (String) pair.get("XY");
                    String[] points = pos.split("[XY]");
                    for (int i = 0; i < points.length; i += 2) {
                        try {
                            String x = points[i];
                            String y = points[i + 1];
                            pointList.add(new PointF(Long.parseLong(x), Long.parseLong(y)));
                        } catch (ArrayIndexOutOfBoundsException e) {
                            e.printStackTrace();
                            continue;
                        }

                        String imageUrl = (String) pair.get("Image");
                        imageString.add(imageUrl);
                    }
                } else {
                    Long x = (Long) pair.get("X");
                    Long y = (Long) pair.get("Y");
                    pointList.add(new PointF(x, y));
                    String imageUrl = (String) pair.get("Image");
                    imageString.add(imageUrl);
                }
            }


            // labels is filled in the same order as points. bitmaps starts empty, sized to
            // points.length, and is filled by the loader.
            PointF[] pinArray = new PointF[pointList.size()];
            pinArray = pointList.toArray(pinArray);
            String[] imageArray = new String[imageString.size()];
            imageArray = imageString.toArray(imageArray);
            mapView.points = pinArray;
            mapView.labels = imageArray;
            // The screen density is passed to the loader as a float, for example 480 on an xxhdpi
            // device.
            float densityDpi = mapView.getResources().getDisplayMetrics().densityDpi;
            mapView.bitmaps = new Bitmap[mapView.points.length];
            // A separate handler from the field, so onDestroy does not cancel the pin loading.
            Handler loadHandler = new Handler();
            // Posted rather than run directly, so the loader starts after onCreate returns; it is
            // given the same handler it runs on.
            loadHandler.post(new PinBitmapLoader(mapView, densityDpi, loadHandler));
        } else {
            // Without both maps, the whole map frame is hidden.
            mapParent.setVisibility(View.GONE);
        }

        // A null or empty hint array hides the slider; only a non-empty array gets an adapter.
        if (hintImages != null) {
            if (hintImages.length != 0){
                SliderAdapter adapter = new SliderAdapter(hintImages);
                imageSlider.setSliderAdapter(adapter);
            } else {
                imageSlider.setVisibility(View.GONE);
            }
        } else {
            imageSlider.setVisibility(View.GONE);
        }
        detailsText.setText(details);
        challengesText.setText(challengeName);

        // Interstitial
        if (FirebaseRemoteConfig.getInstance().getString("InterstitialChallenge").equals("show")) {
            AdManager.showInterstitial(DetailsActivity.this, null);
            // The new handler replaces the field so onDestroy cancels the repeater; the delay is
            // the Remote Config value in milliseconds, so 30000 waits 30 seconds.
            handler = new Handler();
            handler.postDelayed(new AdRepeater(DetailsActivity.this), FirebaseRemoteConfig.getInstance().getLong("InterstitialChallengeDefaultDelay"));
        }

        // Banner
        // "default" loads a banner and "native" loads a native banner; any other value shows no
        // ad.
        if (FirebaseRemoteConfig.getInstance().getString("ChallengeDetailActivityAd").equals("default")) {
            AdManager.loadBannerAd(scrollView, getResources().getString(R.string.ChallengeDetailActivityBannerAd), R.id.fbDetailBanner);
        } else if (FirebaseRemoteConfig.getInstance().getString("ChallengeDetailActivityAd").equals("native")) {
            AdManager.loadNativeBannerAd(null, scrollView, getResources().getString(R.string.ChallengeDetailActivityNativeBannerAd), R.id.detailsActivityNative);
        }

        // Button
        Button addDetailsButton = findViewById(R.id.addDetailsButton);
        // The listener is attached in every case; the Remote Config flag below only controls
        // whether the button is visible.
        addDetailsButton.setOnClickListener(new EmailButtonListener(DetailsActivity.this, parentChallenge, challengeName, addDetailsButton));
        if (!FirebaseRemoteConfig.getInstance().getBoolean("EnableAddDetailButton")) {
            addDetailsButton.setVisibility(View.GONE);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The dispatcher runs any registered back callbacks, and the activity is then finished
        // explicitly.
        getOnBackPressedDispatcher().onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending AdRepeater and any other callbacks so nothing posted through this
        // handler runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is requested on every resume, including the first one after onCreate.
        AdManager.loadInterstitialAd(this);
    }
}
