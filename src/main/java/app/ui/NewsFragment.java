/*
 * Shows the news screen: a vertical list of articles and a horizontal snapping carousel of in-game
 * news. onCreateView inflates the layout and stores the context and both RecyclerViews.
 * onActivityCreated, which runs afterwards and depends on those fields, records a UTC hour in
 * preferences once. It then fetches the Firestore document Challenges/news and, on the main
 * thread, hands its "articles" and "ingame" maps to populateArticles and populateIngameNews.
 * Articles are shown in reverse key order. In-game items are shown in the order the map returns
 * its keys.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Preconditions;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.CenterScrollListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixvelia.omega_fortnitechallengeguide.CustomCarouselLayoutManager;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public class NewsFragment extends Fragment {

    /**
     * Set in onCreateView and read in onActivityCreated, so it is null before the view is created.
     */
    public Context context;
    public RecyclerView newsRecycler;
    public RecyclerView ingameRecycler;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * UTC hour of day, 0 to 23, saved the first time the fragment is created.
     */
    public int cacheResetHour;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prefs = context.getSharedPreferences(getString(R.string.newsCacheResetTimePreference), Context.MODE_PRIVATE);
        // 45 is the default when nothing has been stored yet; a real hour of day is never 45, so
        // it marks the first run.
        cacheResetHour = prefs.getInt(getString(R.string.newsCacheResetTimeLong), 45);
        // Only on the first run is the current hour saved; later runs keep the stored value.
        if(cacheResetHour == 45) {
            // Get current UTC Time and save it to prefs
            prefsEditor = prefs.edit();
            Calendar current = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            prefsEditor.putInt(getString(R.string.newsCacheResetTimeLong), current.get(Calendar.HOUR_OF_DAY));
            // commit writes synchronously, so the hour is stored before the Firestore fetch
            // starts.
            prefsEditor.commit();
        }

        // Reads the single document that holds both the article map and the in-game map.
        Task<DocumentSnapshot> newsDocument = FirebaseFirestore.getInstance()
                .document("Challenges/news").get();
        // The callback runs on the main thread because it sets adapters and layout managers on
        // views.
        newsDocument.addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            // A failed fetch populates nothing, and both lists keep whatever they already showed.
            if(task.isSuccessful()) {
                try {
                    // Either map is null when its field is missing from the document.
                    Map<String, Object> articles = (Map<String, Object>) task.getResult().get("articles");
                    Map<String, Object> ingameNews = (Map<String, Object>) task.getResult().get("ingame");

                    // Populate Articles; without them the in-game news still fill
                    if (articles != null)
                        populateArticles(articles);

                    // Populate Ingame News
                    populateIngameNews(ingameNews);

                } catch (NullPointerException e) {
                    // Catches, among other cases, a missing "ingame" map: populateIngameNews calls
                    // keySet on null. Articles bound earlier stay on screen.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        NestedScrollView v = (NestedScrollView) inflater.inflate(R.layout.fragment_news, container, false);

        // Take the context from the inflated view
        context = v.getContext();
        // Throws here if inflation yields no context, before any later code depends on it.
        Preconditions.checkNotNull(context, "Context must not be null");

        // Get references to RecyclerLists
        newsRecycler = v.findViewById(R.id.NewsRecycler);
        ingameRecycler = v.findViewById(R.id.ingameNewsRecycler);
        return v;
    }

    /**
     * Builds three parallel arrays, images, titles and descriptions, so that one index refers to
     * one news item. Then it sets up the carousel with centring and snapping.
     */
    public final void populateIngameNews(Map<String, Object> ingameNews) {
        // Get the IDs of the Ingame News
        Set<String> set = ingameNews.keySet();

        // Create Lists to Save Complete Ingame News
        ArrayList<String> ingameNewsImages = new ArrayList<>();
        ArrayList<String> ingameNewsTitle = new ArrayList<>();
        ArrayList<String> ingameNewsText = new ArrayList<>();

        // Append News
        for (String s : set) {
            // Each value must be a map of strings; a missing key adds null at that index rather
            // than shifting the other arrays.
            Map<String, String> obj = (Map<String, String>) ingameNews.get(s);
            ingameNewsImages.add(obj.get("image"));
            ingameNewsTitle.add(obj.get("title"));
            ingameNewsText.add(obj.get("description"));
        }

        // Determine Key Size
        int ingameIndex = ingameNewsImages.size();

        // Create Ingame Arrays
        String[] ingameNewsImageUrls = ingameNewsImages.toArray(new String[ingameIndex]);
        String[] ingameNewsTitles = ingameNewsTitle.toArray(new String[ingameIndex]);
        String[] ingameNewsDescription = ingameNewsText.toArray(new String[ingameIndex]);

        // Configure and Apply Adapter for Ingame News
        NewsAdapter ingameAdapter = new NewsAdapter(ingameNewsImageUrls, ingameNewsTitles, ingameNewsDescription);
        // Horizontal carousel; CenterScrollListener below scrolls the nearest item to the centre
        // when scrolling stops.
        CustomCarouselLayoutManager ingameLayoutManager = new CustomCarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true, ingameRecycler);
        ingameRecycler.setLayoutManager(ingameLayoutManager);
        ingameRecycler.setHasFixedSize(true);
        ingameRecycler.setAdapter(ingameAdapter);
        ingameRecycler.addOnScrollListener(new CenterScrollListener());

        SnapHelper snapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws if the view already has an OnFlingListener, so it is cleared
        // first to allow a repeated call to succeed.
        ingameRecycler.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(ingameRecycler);
    }

    /**
     * Sorts the articles by key with a TreeMap, then fills five parallel arrays in reverse, so the
     * greatest key comes first.
     */
    public void populateArticles(Map articles){
        // Sort Articles by Keys to get the Correct Order
        TreeMap<String, Object> sortedArticles = new TreeMap<>(articles);
        String[] articleIds;

        // An empty map returns early and leaves newsRecycler without a new adapter.
        if(sortedArticles.size() != 0 ) {
            articleIds = sortedArticles.keySet().toArray(new String[sortedArticles.size()]);
        } else {
            return;
        }

        // Generate Sorted and Reversed Normal News Arrays
        String[] newsImages = new String[articleIds.length];
        String[] newsTypes = new String[articleIds.length];
        String[] newsTexts = new String[articleIds.length];
        String[] newsLinks = new String[articleIds.length];
        String[] newsDates = new String[articleIds.length];

        // Populate Arrays
        for(int i = 0; i < articleIds.length; i++){
            // Reverse index: with keys "a1", "a2" and "a3", index 0 gets "a3". Keys compare as
            // strings, so "10" sorts before "9".
            Map<String, Object> tempObj = (Map<String, Object>) sortedArticles.get(articleIds[articleIds.length - i - 1]);
            newsImages[i] = (String) tempObj.get("Image");
            newsTypes[i] = (String) tempObj.get("Type");
            newsTexts[i] = (String) tempObj.get("Text");
            newsLinks[i] = (String) tempObj.get("Link");
            try {
                // A string Date is used as it is. A Timestamp is formatted as weekday, day, month
                // name and year in the default locale. A missing date becomes an empty string.
                if (tempObj.get("Date") != null) {
                    if (tempObj.get("Date") instanceof String) {
                        newsDates[i] = (String) tempObj.get("Date");
                    } else {
                        newsDates[i] = new SimpleDateFormat("EEEE dd MMMM yyyy")
                                .format(((Timestamp) tempObj.get("Date")).toDate());
                    }
                } else {
                    newsDates[i] = "";
                }
            } catch (Exception e) {
                // If formatting throws, for example because Date is neither a String nor a
                // Timestamp, newsDates[i] stays null and the other fields are kept.
                e.printStackTrace();
            }
        }

        // Configure Adapter for Normal News
        NewsArticleAdapter articleAdapter = new NewsArticleAdapter(newsImages, newsTypes, newsTexts, newsLinks, newsDates);
        // Replaces any previous adapter and layout manager, so a repeated call shows only the
        // newest data.
        newsRecycler.setAdapter(articleAdapter);
        newsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }
}
