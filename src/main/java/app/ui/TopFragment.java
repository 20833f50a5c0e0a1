package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvelia.omega_fortnitechallengeguide.GiveawayActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import app.ads.loader.AdManager;

import java.util.Map;
import java.util.Set;

/**
 * Shows the season, challenge and event countdowns, an optional giveaway button and the challenge
 * cards. The host context must implement PlaysetListener, or attaching throws.
 */
public class TopFragment extends Fragment {

    public CheckBox viewChangeToggle;
    public SharedPreferences sharedPreferences;
    public PlaysetListener playsetListener;
    public ChallengeAdapter challengeAdapter;
    public TextView eventTimerHeader;
    public Button suggestionButton;
    public ProgressBar loadingProgress;
    public Button retryButton;
    public LinearLayout seasonCountdownLayout;
    public LinearLayout challengeCountdownLayout;
    public LinearLayout eventCountdownLayout;
    public TextView challengeTimerText;
    public TextView seasonTimerText;
    public TextView eventTimerText;
    public RelativeLayout giveawayButton;
    public FirebaseFirestore database = FirebaseFirestore.getInstance();
    public FirebaseAuth mAuth = FirebaseAuth.getInstance();

    /**
     * Initialize all the screen widgets and load the challenges
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the top fragment view with the top challenge layout
        final NestedScrollView topFragmentView = (NestedScrollView) inflater.inflate(R.layout.fragment_top, container, false);

        // LOAD AD
        if(FirebaseRemoteConfig.getInstance().getString("TopFragmentAd").equals("default")) {
            AdManager.loadBannerAd(topFragmentView, getResources().getString(R.string.TopFragmentBannerAd), R.id.topFragmentBanner);
        }
        else if(FirebaseRemoteConfig.getInstance().getString("TopFragmentAd").equals("native")) {
            AdManager.loadNativeBannerAd(null, topFragmentView, getResources().getString(R.string.TopFragmentNativeBannerAd), R.id.topFragmentNativeBanner);
        }

        // Link up all the widgets on the screen and create the listeners for them
        giveawayButton = topFragmentView.findViewById(R.id.giveaway_button);

        // Set up the suggestion button
        suggestionButton = topFragmentView.findViewById(R.id.addSuggestionButton);
        suggestionButton.setOnClickListener(new SuggestionEmailListener(this, suggestionButton));

        // Link up the progress bar and view change button
        loadingProgress = topFragmentView.findViewById(R.id.cardProgressBar);
        viewChangeToggle = topFragmentView.findViewById(R.id.viewChangeButton);

        // Link up the retry button, this appears when the first load fails and will reload again
        retryButton = topFragmentView.findViewById(R.id.cardRetryButton);
        // savedInstanceState is captured so a retry can pass it to LoadCompleteListener when
        // sign-in has to run again.
        retryButton.setOnClickListener(v -> onRetryClicked(savedInstanceState, v));


        // Link up the texts
        eventTimerHeader = topFragmentView.findViewById(R.id.event_timer_header);

        // Link up the countdown layouts
        seasonCountdownLayout = topFragmentView.findViewById(R.id.seasonCountdown);
        challengeCountdownLayout = topFragmentView.findViewById(R.id.challengeCountdown);
        eventCountdownLayout = topFragmentView.findViewById(R.id.eventCountdown);

        challengeTimerText = topFragmentView.findViewById(R.id.challengeTimer);
        seasonTimerText = topFragmentView.findViewById(R.id.seasonTimer);
        eventTimerText = topFragmentView.findViewById(R.id.eventTimer);

        // When the view change button is toggled, change the view
        viewChangeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            SharedPreferences.Editor editor;

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {

                // Grab the checkboxes animated drawable
                AnimatedVectorDrawable animatedVectorDrawable =  (AnimatedVectorDrawable) viewChangeToggle.getBackground();

                // Start the animation
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1)
                    animatedVectorDrawable.start();


                // The drawable swap, the save and the reload run 500 ms later so the animation
                // started above can play first. Each toggle posts its own run, so quick toggles
                // queue several reloads.
                final Handler handler = new Handler();


                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reset the drawable
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            ((AnimatedVectorDrawable) viewChangeToggle.getBackground()).reset();
                        }

                        // Switch to the opposite animated drawable so the next toggle plays back
                        // toward the other icon.
                        if (isChecked){
                            viewChangeToggle.setBackgroundResource(R.drawable.view_change_icon_animated_reverse);
                        }
                        else{
                            viewChangeToggle.setBackgroundResource(R.drawable.view_change_icon_animated);
                        }

                        // Store the view enabled permanently
                        editor = sharedPreferences.edit();
                        editor.putBoolean("changeView", isChecked);
                        editor.commit(); // Saved synchronously, not as an async task

                        // Load the view
                        loadChallenges(1);

                    }
                }, 500);

            
            }
        });

        // Retrieve the stored view change boolean
        sharedPreferences = requireActivity().getSharedPreferences(getString(R.string.changeViewPref), Context.MODE_PRIVATE);
        // When this changes the checked state it fires the listener set above. The reverse icon is
        // set at once so the icon is correct before the delayed run.
        viewChangeToggle.setChecked(sharedPreferences.getBoolean(getString(R.string.changeViewBool), false));
        if(viewChangeToggle.isChecked())
            viewChangeToggle.setBackgroundResource(R.drawable.view_change_icon_animated_reverse);

        // Subscribe to general topic only once
        SharedPreferences preferences = requireActivity().getSharedPreferences(getResources().getString(R.string.general), Context.MODE_PRIVATE);

        // This defaults to true, so a fresh install subscribes. The flag is cleared only in the
        // success callback below, so a failed attempt repeats on the next onCreateView.
        boolean subscribe = preferences.getBoolean(getResources().getString(R.string.topic_general), true);
        if(subscribe) {
            FirebaseMessaging messaging;
            synchronized (FirebaseMessaging.class) {
                messaging = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
            }
            messaging.subscribeToTopic("General").addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<Void>) result -> {
                // Create a new edit for the preference
                SharedPreferences.Editor editor = preferences.edit();

                // Set the preference to false so we don't subscribe to topic anymore
                editor.putBoolean(getResources().getString(R.string.topic_general), false);

                // Apply the change asynchronously
                editor.apply();
            });
        }

        // Handling the Loading of the Challenges

        // Load the challenges from the server
        loadChallenges(0);

        // Return the inflated view
        return topFragmentView;
    }

    /**
     * playsetListener is cleared here and is set again only in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Release the activity callback
        playsetListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking at attach time means a missing interface fails here, not later when
        // loadChallenges calls onPlaysetLoaded.
        if (context instanceof TopFragment.PlaysetListener) {
            playsetListener = (TopFragment.PlaysetListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " Must Implement TopFragment Interface");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {}

    /**
     * Receives the playset loaded along with the challenges
     */
    public interface PlaysetListener {
        void onPlaysetLoaded(Map<String, Object> currentPlayset);
    }

    /**
     * Reads Challenges/Challenges and rebuilds the countdowns, the giveaway button and the card
     * list. from == 0 selects DEFAULT and any other value selects CACHE; the view toggle passes 1.
     */
    public void loadChallenges(int from){

        Source source;

        switch (from){
            case 0:
                source = Source.DEFAULT;
                break;
            default:
                source = Source.CACHE;
                break;
        }

        // The failure callback hides it again, and so does any successful read.
        loadingProgress.setVisibility(View.VISIBLE);

        database.document("Challenges/Challenges").get(source).addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                (OnSuccessListener<DocumentSnapshot>) snapshot -> {

                    if(snapshot.exists()) {

                        // A value that is not a number, including a missing one, falls back to 4.
                        int adFrequency = snapshot.get("AdFrequency") instanceof Number ?
                                                ((Number) snapshot.get("AdFrequency")).intValue() : 4;

                        // Get the countdown map and set the timer widgets
                        Map<String, Object> countdown = (Map) snapshot.get("Countdown");
                        String seasonEndLocalTime = (String) countdown.get("seasonEndTime");
                        String nextChallengeLocalTime = (String) countdown.get("nextChallengeTime");
                        // When non-empty, CountdownTask shows these two strings in place of the
                        // season and challenge timers.
                        AppState.seasonMessage = (String) countdown.get("seasonMessage");
                        AppState.challengeMessage = (String) countdown.get("challengeMessage");

                        // Stored in AppState for updateCountdowns. A missing entry stays null
                        // there and counts as 0.
                        AppState.seasonEnd = (Timestamp) countdown.get("seasonEnd");
                        AppState.nextChallenge = (Timestamp) countdown.get("nextChallenge");
                        AppState.eventTime = (Timestamp) countdown.get("eventTime");

                        // Update the countdown timers based on the times from Firebase
                        updateCountdowns();

                        // Set up the Giveaway
                        try {
                            Map<String, Object> giveaway = (Map) snapshot.get("Giveaway");

                            // A missing Enable value unboxes null and throws NullPointerException.
                            // The catch below turns that into a toast, and the challenge list
                            // still loads.
                            if (giveaway != null && (Boolean) giveaway.get("Enable")) {
                                giveawayButton.setVisibility(View.VISIBLE);

                                ((TextView) giveawayButton.findViewById(R.id.giveaway_button_text)).setText((String) giveaway.get("Button"));
                                // Each giveaway field is passed as a String extra; an absent field
                                // is put as null.
                                final Intent giveawayIntent = new Intent(giveawayButton.getContext(), GiveawayActivity.class);
                                giveawayIntent.putExtra("Description", (String) giveaway.get("Description"));
                                giveawayIntent.putExtra("Image", (String) giveaway.get("Image"));
                                giveawayIntent.putExtra("Link", (String) giveaway.get("Link"));
                                giveawayIntent.putExtra("Title", (String) giveaway.get("Title"));
                                giveawayIntent.putExtra("Winner", (String) giveaway.get("Winner"));

                                giveawayButton.setOnClickListener(new GiveawayClickListener(this, giveawayIntent));
                                giveawayButton.setOnTouchListener(new TouchScaleListener(this));
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            Toast.makeText(giveawayButton.getContext(), "Giveaway Error", Toast.LENGTH_SHORT).show();
                        }
                        // Create the set of challenges for the challenge cards

                        final Map<String, Object> challenges = (Map) snapshot.get("Challenges");
                        final Set<String> challengesSet = challenges.keySet();

                        // Find the highest challenge number so the cards
                        // can be displayed in descending order
                        int maxChallenge = 0;
                        // Every challenge needs a Number stored as a Long, or the cast here and in
                        // the loop below throws.
                        for (String key : challengesSet) {
                            Map<String, Object> challenge = (Map) challenges.get(key);
                            int number = ((Long) challenge.get("Number")).intValue();
                            if (maxChallenge < number)
                                maxChallenge = number;
                        }

                        final Map<String, Object> fortniteMap = (Map) snapshot.get("FortniteMap");

                        int s = challengesSet.size();
                        String[] challengeNames = new String[s];
                        int index = 0;
                        // Fills names in descending Number order, for example numbers {2, 5, 3}
                        // give 5, 3, 2. Entries that share a number sit together in key-set order.
                        // Each pass scans the whole set, so the work is maxChallenge × size.
                        while (maxChallenge != 0) {
                            for (String name : challengesSet) {
                                Map<String, Object> challenge = (Map) challenges.get(name);
                                long number = (long) challenge.get("Number");
                                if (maxChallenge == (int) number) {
                                    challengeNames[index] = name;
                                    index++;
                                }
                            }
                            maxChallenge = --maxChallenge;
                        }

                        String[] imageUrls = new String[s];
                        // imageUrls[i] belongs to challengeNames[i]; ChallengeAdapter relies on
                        // both arrays sharing positions.
                        for (int i = 0; i < s; i++) {
                            Map<String, Object> mapPointerChallenge = (Map) challenges.get(challengeNames[i]);
                            imageUrls[i] = (String) mapPointerChallenge.get("Image");
                        }

                        // Add a card for each child in the database
                        if (getActivity() != null) {
                            // The playset reaches the host before the card adapter is replaced.
                            playsetListener.onPlaysetLoaded((Map) snapshot.get("Playset"));
                            RecyclerView recyclerView = getActivity().findViewById(R.id.cardRecyclerView);
                            challengeAdapter = new ChallengeAdapter(challengeNames, imageUrls, challenges, fortniteMap, adFrequency);
                            recyclerView.setAdapter(challengeAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        }

                        // Hide the progress spinner
                        loadingProgress.setVisibility(View.GONE);
                    }

                    else {
                        // A screen left before the answer came has no activity to show it in.
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "Not exists", Toast.LENGTH_SHORT).show();
                        loadingProgress.setVisibility(View.GONE);
                        retryButton.setVisibility(View.VISIBLE);
                    }
                }).addOnFailureListener(TaskExecutors.MAIN_THREAD, (OnFailureListener) e -> {
            // From here only the retry button leads back to a load, through onRetryClicked.
            if (getActivity() != null)
                Toast.makeText(getActivity(), "No Connection", Toast.LENGTH_SHORT).show();
            loadingProgress.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Signs in again and loads through LoadCompleteListener when there is no current user; otherwise
     * it calls loadChallenges(0) directly.
     */
    public void onRetryClicked(Bundle savedInstanceState, View v) {
        // Hide the retry button and show the progress bar
        retryButton.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.VISIBLE);

        // If the user isn't authed, auth them again and then load the adapter
        if(getActivity() != null && FirebaseAuth.getInstance().getCurrentUser() == null) {
            mAuth.signInAnonymously().addOnCompleteListener(getActivity(), new LoadCompleteListener(this, savedInstanceState));
        }
        // Else just initialize the adapters and retrieve the cards from Firebase
        else if(getActivity() != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
            loadChallenges(0);
        }
    }

    /**
     * Each remaining count is the ref's seconds minus the current seconds at the time of this call.
     * CountdownTask then treats it as seconds. A null ref leaves its count at 0. This method only
     * makes layouts visible; CountdownTask hides them. Every call starts a new countdown chain on a
     * new Handler.
     */
    public final void updateCountdowns(){
        eventTimerHeader.setText(FirebaseRemoteConfig.getInstance().getString("TopFragmentEventTimerName"));

        Long seasonCountdown = 0l, challengeCountdown = 0l, eventCountdown = 0l;

        if(AppState.seasonEnd != null)
            seasonCountdown = AppState.seasonEnd.getSeconds() - Timestamp.now().getSeconds();

        if(AppState.nextChallenge != null)
            challengeCountdown = AppState.nextChallenge.getSeconds() - Timestamp.now().getSeconds();

        if(AppState.eventTime != null)
            eventCountdown = AppState.eventTime.getSeconds() - Timestamp.now().getSeconds();

        if(seasonCountdown > 0)
            seasonCountdownLayout.setVisibility(View.VISIBLE);

        if(challengeCountdown > 0)
            challengeCountdownLayout.setVisibility(View.VISIBLE);

        if(eventCountdown > 0)
            eventCountdownLayout.setVisibility(View.VISIBLE);

        final Handler handler = new Handler();
        CountdownTask countdownTask = new CountdownTask(this, seasonCountdown, challengeCountdown, eventCountdown, seasonTimerText, challengeTimerText, eventTimerText, handler);
        handler.postDelayed(countdownTask, 1000);
    }
}
