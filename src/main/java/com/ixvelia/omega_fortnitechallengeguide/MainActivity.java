/*
 * Runs the main screen: a five-page tab pager, a navigation drawer whose header measures latency
 * to a list of hosts, and buttons for sign-in, the squad-up screen and BattlepassActivity2.
 * onCreate wires every view, loads remote config defaults from an XML resource, and starts a fetch
 * whose result is handled in onRemoteConfigFetched. It also picks the starting tab from a
 * Destination extra that notifications set. Sign-in and the squad-up screen report back through
 * onActivityResult under request codes 777 and 111, which swap which of the two buttons is
 * visible. onPlaysetLoaded, the TopFragment.PlaysetListener callback, fills lfgPlaysetValues for
 * the squad-up click; until it runs that extra is null.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AudienceNetworkAds;
import com.firebase.ui.auth.AuthMethodPickerLayout;
import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import it.sephiroth.android.library.xtooltip.Tooltip;

import app.ads.loader.AdManager;
import app.ui.NewsFragment;
import app.ui.SearchFragment;
import app.ui.SettingsFragment;
import app.ui.ShopFragment;
import app.ui.TopFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity implements TopFragment.PlaysetListener {

    // Actual length of views
    public int locationCount = 19;
    /**
     * The array is sized once from locationCount when the object is built, and both drawer loops
     * run from 0 to locationCount-1, so the two values must stay equal.
     */
    public TextView[] locationViews = new TextView[locationCount];
    /**
     * Playset values ordered by their keys, filled by onPlaysetLoaded and sent as the LFG_PLAYSET
     * extra when squad-up is clicked; null until that callback runs.
     */
    public String [] lfgPlaysetValues;

    public FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    public FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

    /**
     * Holds only the pages the adapter currently has instantiated: added in instantiateItem, removed
     * in destroyItem.
     */
    public SparseArray<Fragment> fragmentCache = new SparseArray<>();
    /**
     * Indexed by tab position 0-4, the same order as MainPagerAdapter.getItem; onCreate gives
     * these icons to every tab first.
     */
    public int [] selectedTabIcons = {
            R.drawable.selected_home_icon,
            R.drawable.ic_shop_icon,
            R.drawable.ic_search_icon,
            R.drawable.ic_news_icon,
            R.drawable.ic_settings
    };
    /**
     * Unselected icons by tab position, used only to reset the tabs that were not chosen when a
     * Destination extra picks the starting tab.
     */
    public int [] tabIcons = {
            R.drawable.ic_home_icon,
            R.drawable.ic_shop_icon,
            R.drawable.ic_search_icon,
            R.drawable.ic_news_icon,
            R.drawable.ic_settings
    };
    public Context appContext;
    public TabLayout tabLayout;
    public MainPagerAdapter pagerAdapter;
    public ImageView battlepassButton;
    public TextView squadUpButton;
    public ImageView signInButton;

    /**
     * Supplies the five pages and records each instantiated fragment in fragmentCache under its
     * position, so a live page can be looked up by index.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        /**
         * Must match the length of both icon arrays, because onCreate indexes them by tab position
         * up to getTabCount().
         */
        @Override
        public int getCount() {
            // Return total page count
            return 5;
        }

        /**
         * The page for each tab, in the order of the tab icons.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0: return new TopFragment();
                case 1: return new ShopFragment();
                case 2: return new SearchFragment();
                case 3: return new NewsFragment();
                default: return new SettingsFragment();
            }
        }


        /**
         * Empty titles leave each tab showing only the icon set in onCreate.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment the FragmentManager already holds for this
            // position, as after a configuration change, and calls getItem only when there is
            // none; caching its result keeps the cache pointing at the fragment that is actually
            // shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // append replaces any entry with the same key just as put does; it is only faster when
            // positions arrive in increasing order.
            fragmentCache.append(position, fragment);
            return fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // Clears the window background, so the layout's own backgrounds are the only layer drawn
        // behind the content.
        getWindow().setBackgroundDrawable(null);


        // The activity itself serves as the context for the click listeners below.
        appContext = this;
        // Instantiate audience network ads
        AudienceNetworkAds.initialize(this);

        // Create ViewPager Adapter and set it to viewpager
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every page alive whichever one is showing, so
        // swiping does not lead to destroyItem once all pages exist.
        viewPager.setOffscreenPageLimit(4);




        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.main_activity_drawer);




        // Opens BattlepassActivity2 with no extras and no result expected.
        battlepassButton = findViewById(R.id.battlepass_button2);
        battlepassButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent intent = new Intent(appContext, BattlepassActivity2.class);
                appContext.startActivity(intent);

            }
        });


        signInButton = findViewById(R.id.sign_in_button);
        signInButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Choose authentication providers
                List<AuthUI.IdpConfig> providers = Arrays.asList(new AuthUI.IdpConfig[]{
                        new AuthUI.IdpConfig.EmailBuilder().build(),
                        new AuthUI.IdpConfig.GoogleBuilder().build()});

                // The picker uses the firebase_login layout; the two ids name the views in it that
                // start Google and email sign-in.
                AuthMethodPickerLayout.Builder layoutBuilder = new AuthMethodPickerLayout.Builder(R.layout.firebase_login);
                layoutBuilder.setGoogleButtonId(R.id.google_login_button);
                layoutBuilder.setEmailButtonId(R.id.email_login_button);
                AuthMethodPickerLayout customLayout = layoutBuilder.build();

                AuthUI.SignInIntentBuilder intentBuilder = AuthUI.getInstance().createSignInIntentBuilder();
                // Smart Lock is switched off, so credentials are neither saved to it nor offered
                // from it.
                intentBuilder.setIsSmartLockEnabled(false);
                intentBuilder.setAuthMethodPickerLayout(customLayout);
                intentBuilder.setTheme(R.style.LoginTheme);
                intentBuilder.setAvailableProviders(providers);

                // Request code 777 is matched in onActivityResult, which on RESULT_OK hides the
                // sign-in button and shows squad-up.
                startActivityForResult(intentBuilder.build(), 777);

            }


        });

        squadUpButton = findViewById(R.id.squadUpButton);
        squadUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(appContext, LFGActivity.class);
                // If onPlaysetLoaded has not run yet, the extra carries null.
                intent.putExtra("LFG_PLAYSET", lfgPlaysetValues);
                // Request code 111 is matched in onActivityResult, and only the result code 112233
                // from that activity changes anything.
                startActivityForResult(intent, 111);


            }
        });



        // currentUser is read once when the activity is built; the swap happens only for a
        // non-null user whose isAnonymous() is false.
        if (currentUser != null && !currentUser.isAnonymous()) {
            // signed in user: swap the sign in button for squad up
            signInButton.setVisibility(View.GONE);
            squadUpButton.setVisibility(View.VISIBLE);


        }

        // Apply the fetch interval settings
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Server values are fetched at most once per 3600 seconds (one hour); fetches inside that
        // interval are served from the cache.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Load the remote config defaults from XML
        FirebaseRemoteConfig config = remoteConfig;
        // The defaults are built from the remote config's own fields; its context resolves
        // R.xml.firebase_config_default.
        Context configContext = config.context;
        // Collects key/value string pairs. It stays empty if the resources are missing, and it
        // keeps the pairs read before a parse error.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // Each entry element is expected to hold a key and a value child; for an entry
                // with key enable_login and value true, the loop puts enable_login -> true into
                // defaults.
                XmlResourceParser parser = resources.getXml(R.xml.firebase_config_default);
                String currentTag = null;
                String key = null;
                String value = null;
                for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT;
                        eventType = parser.next()) {
                    // Remembers the open tag, so the next TEXT event knows whether it holds a key
                    // or a value.
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // A closing entry commits the pair only when both halves were seen; both
                        // are then cleared, so one entry's text cannot fill a missing half of the
                        // next.
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            value = null;
                            key = null;
                        }
                        // Cleared on every closing tag, so text that follows a closing tag is
                        // skipped instead of being taken as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        // Text directly inside any tag other than key or value, whether entry or
                        // the root, only logs a warning.
                        switch (currentTag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error ends the loop; the pairs collected up to that point are still stored
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        // Store the parsed defaults in the remote config
        try {
            ConfigContainer.Builder containerBuilder = ConfigContainer.newBuilder();
            // Wraps the parsed map as JSON. With an empty map the stored defaults are empty, and
            // getBoolean then returns false for keys that have no value.
            containerBuilder.builderConfigsJson = new JSONObject(defaults);
            ConfigContainer defaultsContainer = containerBuilder.build();
            // Writes the defaults into the default-config cache asynchronously; the continuation
            // discards the result, so a failed write is not reported here.
            config.defaultConfigsCache.put(defaultsContainer).continueWith(task -> null);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // Fetches within the one-hour limit and activates the values. The listener is bound to
        // this activity, so it is dropped if the activity stops before the task completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, this::onRemoteConfigFetched);

        tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so getTabCount() is 5 and matches
        // the icon arrays.
        tabLayout.setupWithViewPager(viewPager);

        // Every tab starts with its selected icon. Only a Destination extra resets the others to
        // tabIcons further down; otherwise the tab listener changes icons as the selection
        // changes.
        for(int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setIcon(selectedTabIcons[i]);
        }


        // Switches each tab between its unselected and selected drawable by position; a position
        // outside 0-4 leaves the icon unchanged.
        TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {


                switch (tab.getPosition()) {
                    case 0:
                        tab.setIcon(R.drawable.ic_home_icon);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.ic_shop_icon);
                        break;
                    case 2:
                        tab.setIcon(R.drawable.ic_search_icon);
                        break;
                    case 3:
                        tab.setIcon(R.drawable.ic_news_icon);
                        break;
                    case 4:
                        tab.setIcon(R.drawable.ic_settings);
                        break;
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                switch (tab.getPosition()) {
                    case 0:
                        tab.setIcon(R.drawable.selected_home_icon);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.selected_shop_icon);
                        break;
                    case 2:

                        tab.setIcon(R.drawable.selected_search_icon);
                        break;
                    case 3:
                        tab.setIcon(R.drawable.selected_news_icon);
                        break;
                    case 4:
                        tab.setIcon(R.drawable.selected_settings_icon);
                        break;
                }
            }
        };
        // Register the tab listener only once
        if (!tabLayout.selectedListeners.contains(tabListener)) {
            // The listener is added straight to the list, so it fires only on later selection
            // changes; the tab already selected at this point is not passed to onTabSelected.
            tabLayout.selectedListeners.add(tabListener);
        }



        // Requests the instance id; the completion listener runs on the main thread and does
        // nothing with the result.
        Task<InstanceIdResult> instanceIdTask = FirebaseInstanceId.getInstance().getInstanceId();
        OnCompleteListener instanceIdListener = task -> {
        };
        instanceIdTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, instanceIdListener);


        NavigationView navigationView = findViewById(R.id.drawer_navigation);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.nav_open_drawer, R.string.nav_close_drawer);
        // Register the toggle as a drawer listener
        if (drawer.mListeners == null) {
            drawer.mListeners = new ArrayList<>();
        }
        // As a drawer listener, the toggle animates its indicator while the drawer slides.
        drawer.mListeners.add(toggle);
        // Sync the toggle indicator with the current drawer state
        toggle.setPosition(toggle.mDrawerLayout.isDrawerOpen(Gravity.START) ? 1.0F : 0.0F);
        // The warning is logged once; mWarnedForDisplayHomeAsUp is set so later calls skip it.
        if (toggle.mDrawerIndicatorEnabled) {
            // With the drawer indicator on, the slider drawable becomes the up indicator, and its
            // content description is the close or open string that matches the drawer's current
            // state.
            DrawerArrowDrawable indicator = toggle.mSlider;
            int description = toggle.mDrawerLayout.isDrawerOpen(Gravity.START)
                    ? toggle.mCloseDrawerContentDescRes : toggle.mOpenDrawerContentDescRes;
            if (!toggle.mWarnedForDisplayHomeAsUp && !toggle.mActivityImpl.isNavigationVisible()) {
                Log.w("ActionBarDrawerToggle",
                        "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                toggle.mWarnedForDisplayHomeAsUp = true;
            }
            toggle.mActivityImpl.setActionBarUpIndicator(indicator, description);
        }

        // Header view 0 holds the ping button, the info button and the loc1..loc19 labels.
        Button pingButton = navigationView.getHeaderView(0).findViewById(R.id.drawer_ping);

        // Set up ping labels in drawer layout header from views
        for(int i = 0; i < locationCount; i++){
            // Ids are looked up by name: i=0 gives loc1 and i=18 gives loc19.
            String drawerLocationId = "loc" + (i+1);
            // Get id of the location view in the drawer
            int resId = getResources().getIdentifier(drawerLocationId, "id",
                    getPackageName());
            // Store the drawer views
            locationViews[i] = navigationView.getHeaderView(0).findViewById(resId);
        }

        // Ping every location when the footer button is pressed
        pingButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                for(int i = 0; i < locationCount; i++){

                    // The button is disabled and tinted on each pass; onPostExecute of the task
                    // with the last index re-enables it and tints it back.
                    v.setClickable(false);
                    v.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.blackCenter)));

                    // The host for location i comes from string resource uloc(i+1). execute runs
                    // the tasks one at a time in the order submitted, so the task with the last
                    // index finishes last.
                    String id = "uloc" + (i+1);
                    int resId = getResources().getIdentifier(id, "string", getPackageName());

                    // Asynchronously ping each location
                    new PingTask(locationViews[i], getString(resId), v, i).execute(new Integer[0]);
                }

            }
        });

        ImageView infoButton = navigationView.getHeaderView(0).
                findViewById(R.id.infoButton);


        // Shows the latency tooltip anchored to the info button.
        infoButton.setOnClickListener(MainActivity::showLatencyTooltip);


        // check for destination command from fcm
        Intent intent = getIntent();
        // "shop" opens tab 1, "news" opens tab 3, and any other value opens tab 0. With no extra,
        // the pager stays on tab 0 and no icons are reset.
        String command = intent.getStringExtra("Destination");

        int selectedTab = 0;
        if(command != null) {
            if(command.equals("shop")) {
                selectedTab = 1;
                viewPager.setCurrentItem(1);
            } else if (command.equals("news")){
                selectedTab = 3;
                viewPager.setCurrentItem(3);
            } else
            {
                viewPager.setCurrentItem(0);
            }

            // Notify the adapter that its data set changed
            PagerAdapter adapter = pagerAdapter;
            // Calls the pager's own observer and then the registered observers, the same two
            // notifications that notifyDataSetChanged sends.
            synchronized (adapter) {
                if (adapter.mViewPagerObserver != null) {
                    adapter.mViewPagerObserver.onChanged();
                }
            }
            adapter.mObservable.notifyChanged();

            // Tabs other than the chosen one get their unselected icon; the chosen tab keeps the
            // selected icon it got earlier in onCreate.
            for(int i = 0; i < tabLayout.getTabCount(); i++) {
                if(selectedTab != i) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.setIcon(tabIcons[i]);
                }

            }

        }


    }

    /**
     * Async task to ping each location in drawer
     */
    public class PingTask extends AsyncTask {
        public String host;
        public TextView label;
        public View rowView;
        public int index;

        /**
         * Called from the click listener on the main thread, so the "Pinging" label is set before
         * the background work starts.
         */
        public PingTask(TextView label, String add, View rowView, int index){
            this.label = label;
            this.host = add;
            this.rowView = rowView;
            this.index = index;
            label.setText("Pinging");
        }
        @Override
        public Object doInBackground(Object[] args) {

            // Returned unchanged on every failure path: no time in the output, an interrupted wait
            // or an I/O error.
            String pingResult = "error";

            try {
                // This runs on the background thread; waitFor blocks it until the process exits,
                // and the output is read only after that.
                java.lang.Process p;

                // ping once, with -c being the number of pings
                p = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + host);

                // wait for ping command to complete
                p.waitFor();

                // read output from ping command and extract the contents
                BufferedReader stdInput = new BufferedReader(new
                        InputStreamReader(p.getInputStream()));

                String s;
                // keep track of how many lines to make sure that only the second
                // line is stored as a string
                int lineCount = 0;
                StringBuilder pingOutput = new StringBuilder();
                while ((s = stdInput.readLine()) != null) {
                    // The kept line is the reply in typical ping output, for example "64 bytes
                    // from h: icmp_seq=1 ttl=57 time=12.3 ms".
                    if(lineCount == 1) {
                        pingOutput.append(s + '\n');
                    }
                    lineCount++;
                }
                stdInput.close();
                p.destroy();

                // With no "time" in the kept line, as when the host does not answer, the result is
                // "error". Otherwise the text after "time=" is returned, so the example line
                // yields "12.3 ms" plus a newline.
                if(pingOutput.lastIndexOf("time") == -1) {
                    return pingResult;
                }
                // extract ping time
                pingResult = pingOutput.substring(pingOutput.lastIndexOf("time")+5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // this method returns a ping contained in a string - if pinging fails then
            // an "error" string is returned
            return pingResult;
        }

        @Override
        public void onPostExecute(Object o){
            /*
            Inputs ping message to the text label and the button if this is the last
            location message to be retrived then re-enable button.
             */
            String result = (String) o;
            super.onPostExecute(result);
            label.setText(result);

            // locationCount-1 is the index of the last task submitted, and with serial execution
            // it is also the last to finish, so the button returns only after every label has a
            // result.
            if(index+1 == locationCount) {
                rowView.setClickable(true);

                rowView.setBackgroundTintList(ColorStateList.valueOf(getResources().
                        getColor(R.color.greenStart)));


            }
        }

    }

    /**
     * Request 777 comes from the sign-in flow and 111 from the squad-up screen; any other code
     * only reaches the superclass.
     */
    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 777) {
            // A cancelled or failed sign-in leaves both buttons as they were.
            if (resultCode == RESULT_OK) {
                signInButton.setVisibility(View.GONE);
                squadUpButton.setVisibility(View.VISIBLE);
                // Successfully signed in
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                // When isEmailVerified() is false, a verification email call is made and a dialog
                // reports it; OK only closes the dialog.
                if (!user.isEmailVerified()) {
                    // send the verification email
                    user.sendEmailVerification();

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    // Fills the builder's parameters directly rather than through its setters;
                    // create() reads them when it builds the dialog.
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "Verification Email Sent";
                    params.mMessage = "A verification link has been sent to your email account.";
                    DialogInterface.OnClickListener okListener = (dialog, which) -> { };
                    params.mPositiveButtonText = "Ok";
                    params.mPositiveButtonListener = okListener;

                    builder.create().show();

                }



            }
        }  else if(requestCode == 111 && resultCode == 112233) {

            // Result 112233 from the squad-up screen brings back the sign-in button and hides
            // squad-up.
            signInButton.setVisibility(View.VISIBLE);
            squadUpButton.setVisibility(View.GONE);
            FirebaseAuth auth = FirebaseAuth.getInstance();
            FirebaseUser cu = auth.getCurrentUser();
            // With no user, an anonymous sign-in starts and a failure only prints its stack trace.
            // A non-anonymous user is reloaded, and an anonymous user is left as is.
            if (cu == null) {
                Task<AuthResult> signInTask = auth.signInAnonymously();
                OnFailureListener failureListener = Throwable::printStackTrace;
                signInTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            } else if (!cu.isAnonymous()) {
                auth.getCurrentUser().reload();
            }
        }
    }

    /**
     * Back first closes an open start drawer; only when the drawer is closed does the dispatcher
     * handle it, which by default finishes the activity.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.main_activity_drawer);
        // If drawer is open on back button pressed, close it
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            // else hand the back press to the dispatcher
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /* Shows a tooltip explaining the latency estimate */
    public static void showLatencyTooltip(View view) {


        Tooltip.Builder tooltipBuilder = new Tooltip.Builder(view.getContext());
        tooltipBuilder.anchor(view, 0, 0, true);
        tooltipBuilder.text = "Latency is an estimate, actual ping might differ";
        tooltipBuilder.overlay = true;
        tooltipBuilder.styleId(R.style.CustomTooltip);
        // Shown for 4000 ms above the anchor, with an overlay behind it and no arrow.
        tooltipBuilder.showDuration = 4000L;
        tooltipBuilder.showArrow = false;
        tooltipBuilder.floatingAnimation(Tooltip.Animation.DEFAULT);

        tooltipBuilder.create().show(view, Tooltip.Gravity.TOP, true);
    }

    /* Hides the login buttons when login is disabled in the remote config */
    public void onRemoteConfigFetched(Task task) {
        boolean loginEnabled;
        // The flag is read the same way whether or not the fetch succeeded, so on failure the
        // active or default value of enable_login applies.
        if (task.isSuccessful()) {
            loginEnabled = remoteConfig.getBoolean("enable_login");
        } else {
            loginEnabled = remoteConfig.getBoolean("enable_login");
        }

        // This only ever hides: when the flag is true, both buttons keep the visibility that
        // sign-in state gave them; when false, both are hidden, even for a signed-in user.
        if (!loginEnabled) {
            signInButton.setVisibility(View.GONE);
            squadUpButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // An interstitial is requested on every resume, including the first one after onCreate.
        AdManager.loadInterstitialAd(this);
    }

    @Override
    public void onPlaysetLoaded(Map<String, Object> sortedPlaysets) {
        // A null map leaves any earlier values in place.
        if(sortedPlaysets != null) {
            lfgPlaysetValues = new String[sortedPlaysets.keySet().size()];
            int count = 0;
            // TreeMap orders entries by key, so {"b":"x","a":"y"} gives ["y","x"]. Every value
            // must be a String, or the cast throws ClassCastException.
            Map<String, Object> treeMap = new TreeMap<String, Object>(sortedPlaysets);
            for(String key : treeMap.keySet()) {
                lfgPlaysetValues[count] = (String)treeMap.get(key);
                count++;
            }
        }
    }
}
