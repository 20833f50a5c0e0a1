/*
 * Collects a squad post (name, message, platform, region, mic, lfg choice and play type) and
 * writes it into the signed-in user's PostProfile document. Spinners, a radio group, a mic check
 * box and a bottom-sheet list each update one public field as the user picks. The submit button
 * copies the two text fields, checks that they are non-empty and contain no listed word, then
 * shows a rewarded video ad, restarting its load first if it is not ready. savePost builds the
 * Firestore update by hand from those fields and reports the outcome with toasts on the main
 * thread.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Context;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.UserDataReader;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.BasePath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.PatchMutation;
import com.google.firebase.firestore.model.mutation.Precondition;
import com.google.firebase.firestore.model.mutation.TransformMutation;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Executors;
import com.google.firebase.firestore.util.Preconditions;
import com.google.firebase.firestore.util.Util;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firestore.v1.Value;
import it.sephiroth.android.library.xtooltip.Tooltip;

import app.ui.IndexListener;
import app.ui.LineLimitWatcher;
import app.ui.ProfanityList;
import app.ui.RewardAdListener;
import app.ui.Toasts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Implements IndexListener so that a switch to page index 1 closes this screen.
 */
public class LFGPostActivity extends AppCompatActivity implements IndexListener {

    public Context context = this;
    /**
     * Copied from the two text fields each time submit is pressed, before any check runs.
     */
    public String username = "";
    public String message = "";
    /**
     * Start equal to the first entry of each spinner list and are replaced by the listeners set in
     * setupSpinner.
     */
    public String platform = "Any Platform";
    public String region = "Any Region";
    public boolean mic = true;
    /**
     * Set true by the lfg_post_Button choice and false by lfm_post_Button; only the radio group
     * changes it.
     */
    public boolean lfg = true;
    /**
     * Set to the first play type in onCreate, then to whichever list entry is tapped.
     */
    public String type = "";

    /**
     * Set when submit finds the ad not yet loaded; this class never clears it.
     */
    public boolean submitPending = false;
    public boolean submitted = false;

    /**
     * Created and loaded in onCreate, shown by submit, and destroyed and nulled in onDestroy.
     */
    public RewardedVideoAd rewardedAd;

    /**
     * Reads the activity's current fields, so it must run after submit has copied the text fields.
     * The write is an update of PostProfile/<uid> and does not create that document.
     */
    public static void savePost(LFGPostActivity activity) {
        Map<String, Object> post = new HashMap<>();
        // A sentinel rather than a time: the server fills in its own clock when the write is
        // applied, so last_posted never takes the device time.
        FieldValue serverTimestamp = FieldValue.serverTimestamp();
        // With no signed-in user this read throws before anything is queued.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        post.put("username", activity.username);
        post.put("platform", activity.platform);
        post.put("region", activity.region);
        post.put("mic", activity.mic);
        post.put("lfg", activity.lfg);
        post.put("type", activity.type);
        post.put("message", activity.message);
        post.put("last_posted", serverTimestamp);


        // A missing connection only shows a toast; the update below is still built and queued
        // either way.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (!isConnected) {
            Toasts.show(activity, "No internet connection.");
        }


        // Build the update of the user's PostProfile document
        Query postProfiles = FirebaseFirestore.getInstance().collection("PostProfile");
        Preconditions.checkNotNull(uid, "Provided document path must not be null.");
        // Appends the uid as one more segment after PostProfile, giving the document key
        // PostProfile/<uid>.
        DocumentReference document = DocumentReference.forPath((ResourcePath) postProfiles.query.path.append(ResourcePath.fromString(uid)), postProfiles.firestore);
        UserDataReader dataReader = document.firestore.userDataReader;
        Preconditions.checkNotNull(post, "Provided update data must not be null.");
        // Update mode, the one DocumentReference.update uses, lets sentinels such as the server
        // timestamp through and gathers the field mask and field transforms in this accumulator.
        UserData.ParseAccumulator parseAccumulator = new UserData.ParseAccumulator(UserData.Source.Update);
        UserData.ParseContext rootContext = parseAccumulator.rootContext();
        ObjectValue.Builder objectBuilder = new ObjectValue.Builder(ObjectValue.emptyObject());
        // Values of type FieldValue.DeleteFieldValue go only into the field mask, not into the data.
        // Other values are converted; one that converts to null is left out of both mask and data.
        for (Map.Entry<String, Object> entry : post.entrySet()) {
            // Each key is split on dots; every key in this map is a single name, so each maps to
            // one top-level field such as last_posted.
            com.google.firebase.firestore.model.FieldPath fieldPath = FieldPath.fromDotSeparatedPath(entry.getKey()).internalPath;
            Object value = entry.getValue();
            if (value instanceof FieldValue.DeleteFieldValue) {
                rootContext.addToFieldMask(fieldPath);
                continue;
            }
            // The root path is joined in front of the key so validation sees the full path; a null
            // root path gives the child no path and skips validation.
            BasePath parentPath = rootContext.path;
            com.google.firebase.firestore.model.FieldPath childPath = parentPath == null ? null : (com.google.firebase.firestore.model.FieldPath) parentPath.append(fieldPath);
            UserData.ParseContext childContext = new UserData.ParseContext(rootContext.accumulator, childPath, false);
            if (childContext.path != null) {
                for (int i = 0; i < childContext.path.length(); i++) {
                    childContext.validatePathSegment(childContext.path.getSegment(i));
                }
            }
            // Parsing can also add entries to the accumulator, such as field transforms, which are
            // read after the loop.
            Value parsedValue = dataReader.parseData(value, childContext);
            if (parsedValue != null) {
                rootContext.addToFieldMask(fieldPath);
                objectBuilder.set(fieldPath, parsedValue);
            }
        }
        ObjectValue data = objectBuilder.build();
        // The mask lists the fields the patch may touch; stored fields outside it keep their
        // values.
        Set<com.google.firebase.firestore.model.FieldPath> maskFields = parseAccumulator.fieldMask;
        FieldMask fieldMask = FieldMask.fromSet(maskFields);
        List fieldTransforms = Collections.unmodifiableList(parseAccumulator.fieldTransforms);
        FirestoreClient client = document.firestore.client;
        DocumentKey key = document.key;
        // exists(true) lets the patch apply only to a document that already exists; otherwise the
        // write fails and the failure toast is shown.
        Precondition precondition = Precondition.exists(true);
        ArrayList mutations = new ArrayList<>();
        // The patch comes first and any transform second, both on the same key, and both are
        // handed to the client together as one list.
        mutations.add(new PatchMutation(key, data, fieldMask, precondition));
        if (!fieldTransforms.isEmpty()) {
            mutations.add(new TransformMutation(key, fieldTransforms));
        }

        // Queue the write and report its outcome
        client.verifyNotTerminated();
        // The client completes this source once the queued mutations are acknowledged or rejected;
        // writeMutations itself runs later on Firestore's own async queue, not on this thread.
        TaskCompletionSource source = new TaskCompletionSource<>();
        AsyncQueue queue = client.asyncQueue;
        Runnable write = () -> client.writeMutations(mutations, source);
        queue.enqueueAndForget(write);
        // voidErrorTransformer turns the result into Void and passes failures on, so the listeners
        // below get either a plain success or the exception.
        Task writeTask = source.getTask().continueWith(Executors.DIRECT_EXECUTOR, Util.voidErrorTransformer());
        // Both listeners run on the main thread, where showing a toast and touching the activity
        // are allowed.
        writeTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<Void>) result -> Toasts.postUp(activity, activity, result));
        writeTask.addOnFailureListener(TaskExecutors.MAIN_THREAD, (OnFailureListener) exception -> Toasts.postFailed(activity, exception));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lfgpost);
        final String[] playset = getIntent().getStringArrayExtra("LFG_PLAYSET");

        // Loading starts as soon as the screen opens, so the ad may be ready by the time the form
        // is filled in.
        rewardedAd = new RewardedVideoAd(this, "YOUR_PLACEMENT_ID");
        RewardAdListener rewardAdListener = new RewardAdListener(this);
        rewardedAd.setAdListener(rewardAdListener);
        rewardedAd.loadAd();

        setSupportActionBar((Toolbar) findViewById(R.id.lfg_toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        Window window = this.getWindow();
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.TopFragmentBackgroundLight));


        /**
         * MIC Animated Vector Drawable
         */
        // Drawable initialization and animation setup
        final CheckBox micCheckBox = findViewById(R.id.lfg_post_mic);

        micCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                // Checking swaps in the animated drawable and starts it, and the cast needs that
                // drawable to be an AnimatedVectorDrawable; unchecking swaps back to the start
                // drawable without animating.
                micCheckBox.setBackground(getDrawable(R.drawable.animated_mic));
                // Starting the animation when the check box is checked.
                AnimatedVectorDrawable animatedVectorDrawable =
                        (AnimatedVectorDrawable) micCheckBox.getBackground();
                animatedVectorDrawable.start();
            } else {
                micCheckBox.setBackground(getDrawable(R.drawable.animated_mic_start));
            }
            mic = !b;
        });


        //platform and region spinners
        final Spinner platformSpinner = findViewById(R.id.lfg_post_platform);
        final Spinner regionSpinner = findViewById(R.id.lfg_post_region);


        //find radio group control
        RadioGroup lfmlfgRadioGroup = findViewById(R.id.lfg_post_RadioGroup);
        // Any other id leaves lfg unchanged, so it stays true until lfm_post_Button is picked.
        lfmlfgRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.lfg_post_Button:
                    lfg = true;
                    break;
                case R.id.lfm_post_Button:
                    lfg = false;
                    break;
                default:
            }
        });


        //setup spinners by populating the respective data
        int platformIndex = 1;
        int regionIndex = 2;
        // 1 and 2 select the platform and region lists in setupSpinner; any other value would
        // leave a spinner empty.
        setupSpinner(platformSpinner, platformIndex);
        setupSpinner(regionSpinner, regionIndex);


        /**
         * BOTTOM SHEET STUFF
         */
        final BottomSheetBehavior bsBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        ListView bsList = findViewById(R.id.lfg_post_bottomsheet_list);
        String[] defaultPlayset = {"BATTLE ROYALE - SQUADS", "BATTLE ROYALE - DUOS", "ARENA - DUOS", "ARENA - SQUADS", "CREATIVE"};
        String[] typesArray;
        // A playset from the launching screen replaces the five default types; it needs at least
        // one entry, because typesArray[0] is read below.
        if (playset != null) {
            typesArray = playset;
        } else {
            typesArray = defaultPlayset;
        }

        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(context, R.layout.list_textview, typesArray);
        bsList.setAdapter(listAdapter);


        //Header of listview
        final TextView bsHeader = (TextView) getLayoutInflater().inflate(R.layout.list_header, null);
        bsHeader.setOnClickListener(v -> toggleSheet(bsBehavior, v));


        // Takes the tapped view's text instead of the position, which the header row added below
        // shifts by one.
        bsList.setOnItemClickListener((parent, view, position, id) -> {
            TextView tw = (TextView) view;
            bsHeader.setText(tw.getText());
            type = tw.getText().toString();
            bsBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        });

        // The header shows the chosen type, starting with the first entry, and tapping it opens or
        // closes the sheet.
        bsHeader.setText(typesArray[0]);
        type = typesArray[0];

        bsList.addHeaderView(bsHeader);


        //set character limit and line limit for message EditText
        EditText messageInput = findViewById(R.id.lfg_post_message);
        // Passed as one-element arrays so the watcher can update the cursor position and the last
        // text in place.
        int[] selectionStart = {0};
        String[] lastText = {""};

        messageInput.addTextChangedListener(new LineLimitWatcher(this, selectionStart, messageInput, lastText));


        //SUBMIT BUTTON ONCLICKLISTENER
        ((TextView) findViewById(R.id.lfg_post_submit_button)).setOnClickListener(v -> {
            final EditText usernameEV = findViewById(R.id.lfg_post_username);
            final EditText messageEV = findViewById(R.id.lfg_post_message);
            // Stored before validation, so the fields hold the latest text even when submit stops
            // early.
            username = usernameEV.getText().toString();
            message = messageEV.getText().toString();
            boolean containsUsernameProfane = false;
            boolean containsMessageProfane = false;

            //Required Fields
            if (username.length() == 0) {
                // Only the first blank field is flagged: with both empty, only the name shows an
                // error.
                usernameEV.setError("This field cannot be blank");
                return;
            } else if (message.length() == 0) {
                messageEV.setError("This field cannot be blank");
                return;
            }

            //Cannot submit username or message with profane words
            for (String profaneWord : ProfanityList.words) {
                // Each list entry is placed into a regex unescaped, between lookarounds that
                // reject a word character on either side: for an entry bad, "so bad!" matches but
                // "badge" does not. For each entry the name is tested before the message, and the
                // loop stops at the first hit, so at most one flag is ever set.
                if (Pattern.compile("(?<!\\w)" + profaneWord + "(?!\\w)").matcher(username).find()) {
                    containsUsernameProfane = true;
                    break;
                } else if (Pattern.compile("(?<!\\w)" + profaneWord + "(?!\\w)").matcher(message).find()) {
                    containsMessageProfane = true;
                    break;
                }
            }

            // The message check comes first here, but since at most one flag is set, only one
            // toast can appear.
            if (containsMessageProfane) {
                String toastString = "Message contains profane language. Please remove offensive words.";
                Toasts.show(this, toastString);
                return;
            } else if (containsUsernameProfane) {
                String toastString = "Username contains profane language. Please remove offensive words.";
                Toasts.show(this, toastString);
                return;
            }


            // When the ad is not ready, the load is restarted and submitPending is set; when it is
            // ready, the ad is shown. savePost is not called from this handler.
            if (!rewardedAd.isAdLoaded()) {
                Toasts.show(context, "Please wait for the AD to load before the post is submitted.");
                rewardedAd.loadAd();
                submitPending = true;
            } else {
                rewardedAd.show();
            }


        });

        /**
         * Info icon below the submit button
         */
        ImageView infoIcon = findViewById(R.id.lfg_post_infoButton);
        // Read once when the screen opens; the tooltip shows whatever text remote config held at
        // that moment.
        String waitTime = FirebaseRemoteConfig.getInstance().getString("post_wait");
        infoIcon.setOnClickListener(v1 -> showWaitTooltip(waitTime, v1));

    }


    /**
     * Fills the spinner with a fixed list chosen by index and sets a listener that copies the
     * selected text into platform or region. Any index other than 1 or 2 leaves the adapter empty
     * and sets no listener.
     */
    public final void setupSpinner(Spinner spinner, int index) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_textview);

        switch (index) {
            case 1:
                spinnerArrayAdapter.add("Any Platform");
                spinnerArrayAdapter.add("PC");
                spinnerArrayAdapter.add("PlayStation");
                spinnerArrayAdapter.add("XBox");
                spinnerArrayAdapter.add("Switch");
                spinnerArrayAdapter.add("Mobile");
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Stores the selected item's text, not its position, so the saved post
                        // holds the readable label.
                        platform = spinner.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            case 2:
                spinnerArrayAdapter.add("Any Region");
                spinnerArrayAdapter.add("NA-East");
                spinnerArrayAdapter.add("NA-West");
                spinnerArrayAdapter.add("Middle East");
                spinnerArrayAdapter.add("Europe");
                spinnerArrayAdapter.add("Asia");
                spinnerArrayAdapter.add("Oceania");
                spinnerArrayAdapter.add("Brazil");
                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        region = spinner.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                break;
            default:
                break;
        }
        spinner.setAdapter(spinnerArrayAdapter);
    }

    @Override
    public void onDestroy() {
        // Destroys the ad before super.onDestroy and drops the reference, so a later check for
        // null sees no ad.
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }

        super.onDestroy();
    }

    /**
     * Bottom Sheet
     */
    public static void toggleSheet(BottomSheetBehavior bs, View v) {
        // Any state other than collapsed, such as dragging or settling, leads to a collapse.
        if (bs.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bs.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bs.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }


    /**
     * Options Menu Item listener
     */

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home closes the screen and then still falls through to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Tooltip
     */
    public void showWaitTooltip(String text, View v) {
        Tooltip.Builder builder = new Tooltip.Builder(v.getContext());
        builder.anchor(v, 0, 0, true);
        // With a wait text of 24h the message reads "You can post a single message every 24h."
        // followed by the ad sentence.
        String waitMsg = "You can post a single message every " + text + ". The Squad Up feature is Ad-Supported.";
        builder.text = waitMsg;
        builder.overlay = false;
        builder.styleId(R.style.CustomTooltip);
        // The tooltip stays visible for 5000 ms.
        builder.showDuration = 5000L;
        // The maximum width depends on screen density, truncated to an int: 480 dpi gives 320, and
        // 560 dpi gives 373 (373.33 truncated).
        int maxWidth = (int) (getResources().getDisplayMetrics().densityDpi / 1.5);
        builder.maxWidth = maxWidth;
        builder.showArrow = true;
        builder.floatingAnimation(Tooltip.Animation.DEFAULT);
        builder.create().show(v, Tooltip.Gravity.LEFT, true);
    }

    @Override
    public void onPageSelected(int page) {
        // Only page index 1 closes this screen; any other page does nothing.
        if (page == 1) {
            finish();
        }
    }


}
