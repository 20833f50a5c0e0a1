/*
 * Shows the current item shop (featured plus daily) and the upcoming items in two grids that a
 * radio group switches between, with a countdown to the next UTC midnight. onCreateView binds the
 * views, tab listener, retry buttons and a remote-config-chosen ad. onActivityCreated then reads
 * or seeds the stored reset hours, creates the request queue and starts both loads, and it must
 * come second because it uses the context and views bound there. Each request's
 * parseNetworkResponse decides per response whether to build a custom cache entry. The success
 * callbacks fill the grids and set the loaded flags that the tab listener reads to decide whether
 * a retry button shows.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvelia.omega_fortnitechallengeguide.BattlepassActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import app.ads.loader.AdManager;
import app.network.NetworkResponse;
import app.network.ParseError;
import app.network.RequestQueue;
import app.network.Response;
import app.ui.cards.UpcomingShopAdapter;
import core.net.HttpUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As an ad dismiss listener, the fragment opens BattlepassActivity once an interstitial is
 * dismissed.
 */
public class ShopFragment extends Fragment implements AdManager.DismissListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_shop, container, false);
        context = rootView.getContext();

        timerText = rootView.findViewById(R.id.timer1);
        featuredHeader = rootView.findViewById(R.id.shopFeaturedHeader);
        upcomingHeader = rootView.findViewById(R.id.shopUpcomingHeader);
        upcomingRecyclerView = rootView.findViewById(R.id.shopUpcomingRecyclerView);
        RadioGroup radioGroup = rootView.findViewById(R.id.shopGroup);
        // The retry buttons are assigned below this call; the lambda only runs on later checked
        // changes, by which time they are set.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch(i) {
                case R.id.currentShop:
                    upcomingRetryButton.setVisibility(View.GONE);
                    upcomingHeader.setVisibility(View.GONE);
                    upcomingRecyclerView.setVisibility(View.GONE);
                    // The retry button reappears on this tab only while the featured shop has not
                    // loaded successfully.
                    if(!featuredLoaded)
                        shopRetryButton.setVisibility(View.VISIBLE);
                    featuredHeader.setVisibility(View.VISIBLE);
                    // shopRecyclerView stays null until onShopLoaded reaches its lookup, so it may
                    // not exist yet when the tab is switched.
                    if(shopRecyclerView != null)
                        shopRecyclerView.setVisibility(View.VISIBLE);
                    break;
                case R.id.upcomingShop:
                    upcomingHeader.setVisibility(View.VISIBLE);
                    upcomingRecyclerView.setVisibility(View.VISIBLE);
                    if(!upcomingLoaded)
                        upcomingRetryButton.setVisibility(View.VISIBLE);
                    shopRetryButton.setVisibility(View.GONE);
                    featuredHeader.setVisibility(View.GONE);
                    if(shopRecyclerView!=null)
                        shopRecyclerView.setVisibility(View.GONE);
                    break;
            }
        });
        shopRetryButton = rootView.findViewById(R.id.shopRetryButton);
        upcomingRetryButton = rootView.findViewById(R.id.upcomingRetryButton);

        shopRetryButton.setOnClickListener(view -> loadCurrentShop());
        upcomingRetryButton.setOnClickListener(view -> loadUpcomingShop());

        // A value of "default" loads a banner and "native" loads a native banner; any other
        // remote-config value loads no ad.
        if(FirebaseRemoteConfig.getInstance().getString("ShopFragmentAd").equals("default")){
            AdManager.loadBannerAd(rootView, getResources().getString(R.string.ShopFragmenBannertAd), R.id.shopFragmentBanner);
        }else if(FirebaseRemoteConfig.getInstance().getString("ShopFragmentAd").equals("native"))
            AdManager.loadNativeBannerAd(null, rootView, getResources().getString(R.string.ShopFragmentNativeAd), R.id.shopFragmentNative);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 45 is never a valid hour, so it marks a value that was not stored yet
        prefs = context.getSharedPreferences(getString(R.string.shopCacheResetTimePreference), Context.MODE_PRIVATE);
        shopResetHour = prefs.getInt(getString(R.string.shopCacheResetTimeLong), 45);
        if(shopResetHour == 45) {
            prefsEditor = prefs.edit();
            // The assignment inside putInt stores the current UTC hour in both the field and the
            // preferences. The first write uses apply, which saves in the background; the second
            // uses commit, which writes before returning.
            prefsEditor.putInt(getString(R.string.shopCacheResetTimeLong), shopResetHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY));
            prefsEditor.apply();
        }
        upcomingResetHour = prefs.getInt(getString(R.string.upcomingShopCacheResetTimeLong), 45);
        if(upcomingResetHour == 45) {
            prefsEditor = prefs.edit();
            prefsEditor.putInt(getString(R.string.upcomingShopCacheResetTimeLong), upcomingResetHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY));
            prefsEditor.commit();
        }

        // The queue must exist before either load runs, since both add their request to it.
        requestQueue = HttpUtils.newRequestQueue(context);
        loadCurrentShop();
        loadUpcomingShop();
    }

    public final void loadCurrentShop(){
        // Setting this true keeps the CountdownRunnable chain rescheduling itself.
        currentShopVisible = true;

        // Seconds until the next UTC midnight: at 13:20:05, 48000 + 1200 + 5 = 49205 have passed,
        // leaving 86400 - 49205 = 37195.
        Calendar rightNow = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long hours = rightNow.get(Calendar.HOUR_OF_DAY)*60*60;
        long minutes = rightNow.get(Calendar.MINUTE)*60;
        long seconds = rightNow.get(Calendar.SECOND);
        Long secondsLeft = hours + minutes + seconds;
        secondsLeft = 86400L - secondsLeft;
        // Retries call this method again; timerRunning makes sure only one countdown chain is ever
        // started per fragment.
        if(!timerRunning) {
            handler.postDelayed(new CountdownRunnable(this, secondsLeft, timerText, null), 1000);
            timerRunning = true;
        }

        String apiUrl = "https://fnbr.co/api/shop";
        // onShopLoaded reads the same remote-config key to choose the JSON shape, so the two agree
        // only while that value stays the same.
        if(FirebaseRemoteConfig.getInstance().getString("FortniteShop").equals("fapi")) {
            apiUrl = "https://fortnite-api.com/v2/shop/br";
        }

        // Network errors are only printed; featuredLoaded stays false, so switching to the current
        // tab shows the retry button.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, apiUrl, null, ShopFragment.this::onShopLoaded, Throwable::printStackTrace){
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                int responseHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                // A stored hour later than the current hour means UTC midnight has passed since it
                // was stored. For example, stored 22 and now 3 gives 22 > 3. That response is not
                // given the custom cache entry, and the stored hour and the field are reset to the
                // current hour.
                if(shopResetHour > responseHour){
                    //Do not cache
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt(getString(R.string.shopCacheResetTimeLong), shopResetHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY));
                    prefsEditor.commit();
                    // This response gets the parent class's parsing, so no custom cache entry is
                    // built for it.
                    return super.parseNetworkResponse(response);
                } else {
                    //Cache
                    try {
                        // The header-derived entry is only a base; its data, expiry times, dates
                        // and headers are all overwritten below.
                        Cache.Entry entry = HttpUtils.parseCacheHeaders(response);
                        if (entry == null) {
                            entry = new Cache.Entry();
                        }
                        final long now = System.currentTimeMillis();
                        // softTtl and ttl are absolute epoch milliseconds. With now = T, softTtl
                        // is T + 180000 (3 minutes) and ttl is T + 86400000 (24 hours).
                        final long ttl = 3 * 60 * 1000;
                        final long softExpire = now + ttl;
                        final long expire = now + 24 * 60 * 60 * 1000;
                        entry.data = response.data;
                        entry.softTtl = softExpire;
                        entry.ttl = expire;
                        String headerValue;
                        headerValue = response.headers.get("Date");
                        if (headerValue != null) {
                            entry.serverDate = HttpUtils.parseDateAsEpoch(headerValue);
                        }
                        headerValue = response.headers.get("Last-Modified");
                        if (headerValue != null) {
                            entry.lastModified = HttpUtils.parseDateAsEpoch(headerValue);
                        }
                        entry.responseHeaders = response.headers;
                        // The body is decoded with the charset from the response headers, with
                        // ISO-8859-1 used when none is given.
                        final String jsonString = new String(response.data,
                                HttpUtils.parseCharset(response.headers, "ISO-8859-1"));
                        return Response.success(new JSONObject(jsonString), entry);
                    } catch (UnsupportedEncodingException | JSONException e) {
                        ParseError error = new ParseError(e);
                        return Response.error(error);
                    }
                }
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("x-api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    public void onShopLoaded(JSONObject response){
        try{
            // featuredLoaded is set before parsing, so the tab listener stops showing the retry
            // button from here on; a response that cannot be parsed sets it back.
            featuredLoaded = true;
            shopRetryButton.setVisibility(View.GONE);
            JSONArray entries = null;
            JSONArray daily = null;
            // "fapi" responses nest each list under an "entries" key inside its section, while the
            // other API holds the arrays directly under "data".
            if(FirebaseRemoteConfig.getInstance().getString("FortniteShop").equals("fapi")) {
                entries = response.getJSONObject("data").getJSONObject("featured").getJSONArray("entries");
                daily = response.getJSONObject("data").getJSONObject("daily").getJSONArray("entries");
            } else {
                entries = response.getJSONObject("data").getJSONArray("featured");
                daily = response.getJSONObject("data").getJSONArray("daily");
            }
            shopRecyclerView = rootView.findViewById(R.id.shopRecyclerView);

            // Daily items are appended to the featured array itself. With 10 featured and 6 daily,
            // entries grows to 16 and the first daily item sits at index 10.
            for(int i=0;i<daily.length();i++){
                entries.put(daily.getJSONObject(i));
            }

            // entries.length() - daily.length() is computed after the append, so it gives the
            // featured count, 10 in the example above.
            ShopAdapter adapter = new ShopAdapter(entries, entries.length() - daily.length());
            shopRecyclerView.setAdapter(adapter);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
            // The lookup keeps the same two arrays, so it derives the same index (10) and gives
            // that one cell both grid spans.
            layoutManager.setSpanSizeLookup(new ShopSpanSizeLookup(this, entries, daily));
            shopRecyclerView.setLayoutManager(layoutManager);
            shopRetryButton.setVisibility(View.GONE);
        }catch (JSONException e){
            e.printStackTrace();
            featuredLoaded = false;
            // The retry button is shown only if the current-shop tab is on screen, which the
            // visible featured header shows.
            if (featuredHeader.getVisibility() == View.VISIBLE)
                shopRetryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always fetches the fixed upcoming endpoint, whatever the remote-config shop choice. It keeps
     * the same cache rules as loadCurrentShop, but with upcomingResetHour and its own preference
     * key.
     */
    public void loadUpcomingShop(){
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://fnbr.co/api/upcoming", null, response -> {
            try {
                // As with the featured shop, the flag is set before parsing and cleared again if
                // the JSON has no "data" array.
                upcomingLoaded = true;
                upcomingRetryButton.setVisibility(View.GONE);
                JSONArray entries = response.getJSONArray("data");
                UpcomingShopAdapter upcomingAdapter = new UpcomingShopAdapter(entries);
                upcomingRecyclerView.setAdapter(upcomingAdapter);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
                upcomingRecyclerView.setLayoutManager(layoutManager);
            }catch(JSONException e){
                e.printStackTrace();
                upcomingLoaded = false;
                if (upcomingHeader.getVisibility() == View.VISIBLE)
                    upcomingRetryButton.setVisibility(View.VISIBLE);
            }
        }, Throwable::printStackTrace){
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                int responseHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
                // Same midnight check as the current shop: a stored 22 against a current 3 skips
                // caching and resets the stored hour to 3.
                if(upcomingResetHour > responseHour){
                    //Do not cache
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt(getString(R.string.upcomingShopCacheResetTimeLong), upcomingResetHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY));
                    prefsEditor.commit();
                    return super.parseNetworkResponse(response);
                } else {
                    //Cache
                    try {
                        Cache.Entry entry = HttpUtils.parseCacheHeaders(response);
                        if (entry == null) {
                            entry = new Cache.Entry();
                        }
                        final long now = System.currentTimeMillis();
                        final long ttl = 3 * 60 * 1000;
                        final long softExpire = now + ttl;
                        final long expire = now + 24 * 60 * 60 * 1000;
                        entry.data = response.data;
                        entry.softTtl = softExpire;
                        entry.ttl = expire;
                        String headerValue;
                        headerValue = response.headers.get("Date");
                        if (headerValue != null) {
                            entry.serverDate = HttpUtils.parseDateAsEpoch(headerValue);
                        }
                        headerValue = response.headers.get("Last-Modified");
                        if (headerValue != null) {
                            entry.lastModified = HttpUtils.parseDateAsEpoch(headerValue);
                        }
                        entry.responseHeaders = response.headers;
                        final String jsonString = new String(response.data,
                                HttpUtils.parseCharset(response.headers, "ISO-8859-1"));
                        return Response.success(new JSONObject(jsonString), entry);
                    } catch (UnsupportedEncodingException | JSONException e) {
                        ParseError error = new ParseError(e);
                        return Response.error(error);
                    }
                }
            }
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("x-api-key", "YOUR_API_KEY");
                return headers;
            }
        };
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAdDismissed() {
        // The static dismiss listener is cleared first, so a later dismissal no longer reaches
        // this fragment.
        AdManager.InterstitialListener.dismissListener = null;
        Intent intent = new Intent(context, BattlepassActivity.class);
        context.startActivity(intent);
    }

    public Context context;
    public LinearLayout rootView;
    public TextView timerText;
    public LinearLayout featuredHeader, upcomingHeader;
    public RecyclerView shopRecyclerView, upcomingRecyclerView;
    public RequestQueue requestQueue;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, which
     * is where the countdown runnables run.
     */
    public Handler handler = new Handler();
    /**
     * Set to true once and never cleared in this class.
     */
    public Boolean timerRunning = false;
    /**
     * Both hours hold 45 until onActivityCreated reads or seeds them from preferences.
     */
    public int shopResetHour, upcomingResetHour;
    public Button shopRetryButton, upcomingRetryButton;
    public boolean featuredLoaded = false, upcomingLoaded = false;
    /**
     * Null until loadCurrentShop first runs; CountdownRunnable unboxes it.
     */
    public Boolean currentShopVisible;
}
