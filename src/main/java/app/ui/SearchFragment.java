/*
 * Looks up a player's stats on a chosen platform and shows them, next to a list of recent and
 * favorite players. A keyboard search or searchUser calls lookupAccount, which asks the lookup
 * endpoint for an account id; on success fetchStats requests that account's stats and passes the
 * JSON to showPlayerStats, which fills per-mode and combined figures. statsLayout, progressBar and
 * requestQueue are shared by these steps and are set in onCreateView, so it must have run before
 * any lookup. The favorite checkbox starts RecentPlayerSearchTask runs that add or remove the
 * shown player and reload the list.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvelia.omega_fortnitechallengeguide.R;

import app.ads.loader.AdManager;
import app.network.RequestQueue;
import app.recentsearch.RecentPlayerSearchTask;
import app.ui.cards.RecentPlayersAdapter;
import core.net.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchFragment extends Fragment {
    public String enteredUsername;
    /**
     * Starts null; showPlayerStats reads its names, so it must be assigned before a stats response
     * arrives.
     */
    public RecentPlayersAdapter recentPlayers = null;
    public CheckBox favoriteCheckBox;
    /**
     * Holds the code passed to the most recent favorite-change task: 3 after checking, 2 after
     * unchecking, and 1 before any change.
     */
    public int favoriteAction = 1;
    public RecyclerView recentPlayersList;
    public LinearLayout statsLayout;
    public Context context;
    public NestedScrollView rootView;
    public EditText usernameInput;
    public ImageView clearButton;
    public RadioGroup platformGroup;
    public ProgressBar progressBar;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (NestedScrollView) inflater.inflate(R.layout.fragment_search, container, false);
        context = rootView.getContext();
        usernameInput = rootView.findViewById(R.id.enteredUsername);
        clearButton = rootView.findViewById(R.id.search_cross);
        platformGroup = rootView.findViewById(R.id.platformRadioGroup);
        progressBar = rootView.findViewById(R.id.searchProgress);
        statsLayout = rootView.findViewById(R.id.statsLayout);
        favoriteCheckBox = rootView.findViewById(R.id.favoriteUsername);
        recentPlayersList = rootView.findViewById(R.id.RecentPlayerRecyclerView);

        // Runs on each view creation with this fragment passed in, so the recent list is reloaded
        // whenever the view is rebuilt.
        new RecentPlayerSearchTask(this, context, 1).execute();

        // Returning true consumes the search action even when a toast is shown instead of a
        // lookup; other editor actions return false and get the default handling.
        usernameInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                enteredUsername = usernameInput.getText().toString();
                // Only an exactly empty string is rejected; a name made of spaces passes and is
                // sent encoded.
                if (enteredUsername.equals("")) {
                    Toast.makeText(inflater.getContext(), "Please Enter A Username", Toast.LENGTH_LONG).show();
                } else {
                    // getCheckedRadioButtonId returns -1 when nothing is checked. Each of the
                    // three buttons maps to the platform code the lookup URL takes, for example
                    // psButton to "psn"; a checked id outside these three falls through to the
                    // final return true without a lookup.
                    if (platformGroup.getCheckedRadioButtonId() != -1) {
                        String platform;
                        switch (platformGroup.getCheckedRadioButtonId()) {
                            case R.id.pcButton:
                                platform = "pc";
                                lookupAccount(enteredUsername, platform);
                                return true;
                            case R.id.psButton:
                                platform = "psn";
                                lookupAccount(enteredUsername, platform);
                                return true;
                            case R.id.xbButton:
                                platform = "xbl";
                                lookupAccount(enteredUsername, platform);
                                return true;
                        }
                    } else {
                        Toast.makeText(inflater.getContext(), "Please Select A Platform", Toast.LENGTH_LONG).show();
                    }
                }
                return true;
            } else {
                return false;
            }
        });

        usernameInput.addTextChangedListener(new SearchTextWatcher(this));

        // Clearing the text also hides the cross at once.
        clearButton.setOnClickListener(v -> {
            usernameInput.setText("");
            clearButton.setVisibility(View.GONE);
        });

        // The remote config string picks the ad: "default" loads a banner, "native" loads a native
        // ad, and any other value loads neither.
        if (FirebaseRemoteConfig.getInstance().getString("SearchFragmentAd").equals("default")) {
            AdManager.loadBannerAd(rootView, getResources().getString(R.string.SearchFragmentBannerAd), R.id.searchFragmentBanner);
        } else if (FirebaseRemoteConfig.getInstance().getString("SearchFragmentAd").equals("native")) {
            AdManager.loadNativeAd(null, rootView, getResources().getString(R.string.SearchFragmentNativeBannerAd), R.id.searchFragmentNative);
        }

        // Created before the view is returned, so no user search can reach lookupAccount before
        // the queue exists.
        requestQueue = HttpUtils.newRequestQueue(requireActivity());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Fills the stats panel from a stats response with name and global_stats holding solo, duo and
     * squad objects. A missing key or wrong type throws JSONException, caught at the end, which
     * toasts and hides statsLayout; views filled before the failure keep their new text. platform
     * is used only by the favorite checkbox.
     */
    public void showPlayerStats(final String platform, JSONObject response) {
        try {
            final String name = response.getString("name");

            ((TextView) rootView.findViewById(R.id.username)).setText(name);
            rootView.findViewById(R.id.username).setVisibility(View.VISIBLE);

            favoriteCheckBox.setVisibility(View.VISIBLE);
            // Detaching the listener first keeps setChecked from firing the previous player's
            // listener, which would otherwise add or remove a favorite just by showing a new
            // result.
            favoriteCheckBox.setOnCheckedChangeListener(null);
            favoriteCheckBox.setChecked(recentPlayers.names.contains(name));

            // Each change runs the add or remove task for this name and platform and then a reload
            // task with this fragment; unchecking also drops the name from the adapter right away.
            favoriteCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    new RecentPlayerSearchTask(context, name, platform, 3).execute();
                    favoriteAction = 3;
                    new RecentPlayerSearchTask(SearchFragment.this, context, 1).execute();
                } else {
                    new RecentPlayerSearchTask(context, name, platform, 2).execute();
                    favoriteAction = 2;
                    recentPlayers.removeItem(name);
                    new RecentPlayerSearchTask(SearchFragment.this, context, 1).execute();
                }
            });

            JSONObject global = response.getJSONObject("global_stats");

            // Each mode has its own placement thresholds (solo top 10 and 25, duo top 5 and 12,
            // squad top 3 and 6), and placetop1 is shown as wins. winrate is a fraction, so 0.1234
            // shows as "12.34%"; String.format uses the default locale, so the decimal separator
            // can vary.
            JSONObject solo = global.getJSONObject("solo");
            ((TextView) rootView.findViewById(R.id.soloTop10)).setText(
                    "Top 10: " + solo.getString("placetop10")
            );
            ((TextView) rootView.findViewById(R.id.soloTop25)).setText(
                    "Top 25: " + solo.getString("placetop25")
            );
            ((TextView) rootView.findViewById(R.id.soloMatches)).setText(
                    solo.getString("matchesplayed") + " Matches"
            );
            ((TextView) rootView.findViewById(R.id.soloKills)).setText(solo.getString("kills"));
            ((TextView) rootView.findViewById(R.id.soloWins)).setText(solo.getString("placetop1"));
            ((TextView) rootView.findViewById(R.id.soloWinP)).setText(
                    String.format("%.2f", solo.getDouble("winrate") * 100)+"%"
            );
            ((TextView) rootView.findViewById(R.id.soloKD)).setText(String.format("%.2f", solo.getDouble("kd")));
            ((TextView) rootView.findViewById(R.id.soloScore)).setText(solo.getString("score"));

            JSONObject duo = global.getJSONObject("duo");
            ((TextView) rootView.findViewById(R.id.duoTop5)).setText(
                    "Top 5: " + duo.getString("placetop5")
            );
            ((TextView) rootView.findViewById(R.id.duoTop12)).setText(
                    "Top 12: " + duo.getString("placetop12")
            );
            ((TextView) rootView.findViewById(R.id.duoMatches)).setText(
                    duo.getString("matchesplayed") + " Matches"
            );
            ((TextView) rootView.findViewById(R.id.duoKills)).setText(duo.getString("kills"));
            ((TextView) rootView.findViewById(R.id.duoWins)).setText(duo.getString("placetop1"));
            ((TextView) rootView.findViewById(R.id.duoWinP)).setText(
                    String.format("%.2f", duo.getDouble("winrate") * 100)+"%"
            );
            ((TextView) rootView.findViewById(R.id.duoKD)).setText(String.format("%.2f", duo.getDouble("kd")));
            ((TextView) rootView.findViewById(R.id.duoScore)).setText(duo.getString("score"));

            JSONObject squad = global.getJSONObject("squad");
            ((TextView) rootView.findViewById(R.id.squadTop3)).setText(
                    "Top 3: " + squad.getString("placetop3")
            );
            ((TextView) rootView.findViewById(R.id.squadTop6)).setText(
                    "Top 6: " + squad.getString("placetop6")
            );
            ((TextView) rootView.findViewById(R.id.squadMatches)).setText(
                    squad.getString("matchesplayed") + " Matches"
            );
            ((TextView) rootView.findViewById(R.id.squadKills)).setText(squad.getString("kills"));
            ((TextView) rootView.findViewById(R.id.squadWins)).setText(squad.getString("placetop1"));
            ((TextView) rootView.findViewById(R.id.squadWinP)).setText(
                    String.format("%.2f", squad.getDouble("winrate") * 100)+"%"
            );
            ((TextView) rootView.findViewById(R.id.squadKD)).setText(String.format("%.2f", squad.getDouble("kd")));
            ((TextView) rootView.findViewById(R.id.squadScore)).setText(squad.getString("score"));

            // Overall win rate and K/D are averages weighted by matches played per mode
            int allTimeMatches = (solo.getInt("matchesplayed") + duo.getInt("matchesplayed") + squad.getInt("matchesplayed"));
            // Example: solo 10 matches at 0.10, duo 30 at 0.20 and squad 60 at 0.05 give (1 + 6 +
            // 3) / 100 = 0.10, shown as "10.00%". The sum is a double, so if all three counts are
            // zero the result is NaN rather than an exception.
            Double allTimeWinRate = (
                    (solo.getDouble("winrate") * solo.getInt("matchesplayed"))
                            + (duo.getDouble("winrate") * duo.getInt("matchesplayed"))
                            + (squad.getDouble("winrate") * squad.getInt("matchesplayed"))
            ) / allTimeMatches;
            // Same weights for K/D: kd 2.0, 1.0 and 0.5 over 10, 30 and 60 matches give (20 + 30 +
            // 30) / 100 = 0.80.
            Double allTimeKD = (
                    (solo.getDouble("kd") * solo.getInt("matchesplayed"))
                            + (duo.getDouble("kd") * duo.getInt("matchesplayed"))
                            + (squad.getDouble("kd") * squad.getInt("matchesplayed"))
            ) / allTimeMatches;

            ((TextView) rootView.findViewById(R.id.allTimeScore)).setText(
                    (solo.getInt("score") + duo.getInt("score") + squad.getInt("score"))+""
            );
            // Score, like matches, wins and kills below, is a plain integer sum over the three
            // modes; only the score and match views are made visible here.
            rootView.findViewById(R.id.allTimeScore).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.allTimeMatches)).setText(
                    solo.getInt("matchesplayed") + duo.getInt("matchesplayed")
                            + squad.getInt("matchesplayed") + " Matches"
            );
            rootView.findViewById(R.id.allTimeMatches).setVisibility(View.VISIBLE);
            ((TextView) rootView.findViewById(R.id.allTimeWins)).setText(
                    (solo.getInt("placetop1") + duo.getInt("placetop1") + squad.getInt("placetop1"))+""
            );
            ((TextView) rootView.findViewById(R.id.allTimeWinP)).setText(
                    String.format("%.2f", allTimeWinRate * 100)+"%"
            );
            ((TextView) rootView.findViewById(R.id.allTimeKills)).setText(
                    (solo.getInt("kills") + duo.getInt("kills") + squad.getInt("kills"))+""
            );
            ((TextView) rootView.findViewById(R.id.allTimeKD)).setText(
                    String.format("%.2f", allTimeKD)
            );

            progressBar.setVisibility(View.GONE);
            statsLayout.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
            Toasts.show(context, "Please Retry");
            statsLayout.setVisibility(View.GONE);
        }
        // Reached after success and after JSONException, so the spinner is hidden either way.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Same path as a keyboard search, for callers that already hold a name and platform; no
     * empty-name or platform check happens here.
     */
    public void searchUser(String uname, String platform) {
        lookupAccount(uname, platform);
    }

    public final void lookupAccount(String username, final String platform) {
        // Old stats are hidden and the spinner shown before queueing; the request completes later
        // through the listeners below.
        statsLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // platform is one of the codes chosen by the search handler and is appended without
        // encoding.
        String url = "https://fortniteapi.io/lookup?username=" + Uri.encode(username) + "&platform=" + platform;
        // The name is percent-encoded, spaces as %20, so it reaches the lookup as typed.
        url = url.replaceAll(" ", "%20");
        JsonObjectRequest getRequest = new JsonObjectRequest(
                Request.Method.GET, url, null,
                response -> {
                    try {
                        // getString turns a JSON boolean true into "true", so both a boolean and
                        // the string match; any other value counts as not found. On success the
                        // spinner stays up because fetchStats continues with it.
                        if (response.getString("result").equals("true")) {
                            final String account_id = response.getString("account_id");
                            fetchStats(account_id, platform);
                        } else {
                            Toasts.show(context, "User Not Found");
                            progressBar.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        // A response without result or account_id ends here.
                        e.printStackTrace();
                        Toasts.show(context, "Please Retry");
                        progressBar.setVisibility(View.GONE);
                    }
                },
                error -> {
                    error.printStackTrace();
                    Toast.makeText(rootView.getContext(), "Try Again (Network Issue)", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }) {

            // Volley calls getHeaders when sending; the lookup and stats requests send the same
            // Authorization header.
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };
        requestQueue.add(getRequest);
    }

    public final void fetchStats(String account_id, final String platform) {
        String url = "https://fortniteapi.io/stats?account=" + account_id;

        JsonObjectRequest getRequest = new JsonObjectRequest(Request.Method.GET, url, null,
                response -> {
                    // platform is carried through so the favorite checkbox can store it with the
                    // name.
                    showPlayerStats(platform, response);
                },
                error -> {
                    // On a network error the spinner is hidden, while statsLayout stays hidden
                    // from lookupAccount.
                    error.printStackTrace();
                    Toast.makeText(rootView.getContext(), "Try Again (Network Issue)", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }) {

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", "YOUR_API_KEY");
                return headers;
            }
        };
        requestQueue.add(getRequest);
    }
}
