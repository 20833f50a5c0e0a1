/*
 * Opens the news page of MainActivity over the Firestore document Challenges/news and checks both
 * lists that NewsFragment builds from it: the vertical article list and the horizontal in-game
 * carousel. An extra article under key 3 is added before the activity starts. It has no date and
 * no link, so it covers the empty-date case and the hidden-button case. The article adapter is
 * also bound by hand to one holder twice, to check that a recycled row does not keep the previous
 * article's link.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.Host;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {
    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void newsAndCarousel() throws Exception {
        // The document map is edited before Host.main so that the fragment reads the added article
        // when it loads.
        Map<String, Object> articles = (Map<String, Object>) FirebaseFirestore.getInstance().docs.get("Challenges/news").get("articles");
        articles.put("3", Map.of("Image", "https://cdn.stub/img/news1.png", "Type", "NOTICE", "Text", "Servers down."));
        MainActivity main = Host.main();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        Host.settle(600);
        NewsFragment news = (NewsFragment) main.fragmentCache.get(3);

        RecyclerView list = news.newsRecycler;
        assertEquals(3, list.getChildCount());
        String[] types = new String[3], dates = new String[3];
        for (int i = 0; i < 3; i++) {
            types[i] = text(list.getChildAt(i), R.id.newsType);
            dates[i] = text(list.getChildAt(i), R.id.newsDate);
        }
        // The added article is listed first, ahead of the two already in the document.
        assertArrayEquals(new String[]{"NOTICE", "EVENT", "PATCH NOTES"}, types);
        // An article without a date shows an empty date text.
        assertArrayEquals(new String[]{"", "Sunday 13 September 2020", "Monday 01 June 2020"}, dates);
        assertEquals("The live event starts this weekend.", text(list.getChildAt(1), R.id.newsText));
        assertTrue(((ImageView) list.getChildAt(1).findViewById(R.id.newsImage)).getDrawable() != null);

        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.newsButton).getVisibility());
        // This article has no link, so the click must start no activity.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.newsButton).getVisibility());
        list.getChildAt(1).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cdn.stub/news/2", browser.getDataString());
        // a row reused for an article without a link loses the other one's link
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(row, 1);
        list.getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.newsButton).getVisibility());
        row.itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        RecyclerView carousel = news.ingameRecycler;
        Point screen = new Point();
        main.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals(2, carousel.getChildCount());
        assertEquals("New Season", text(carousel.getChildAt(0), R.id.ingameNewsTitle));
        assertEquals("New outfits every day.", text(carousel.getChildAt(1), R.id.ingameNewsText));
        // Each carousel card is 80 percent of the display width, truncated to int; for example, a
        // 1080 px display gives 864.
        assertEquals((int) (screen.x * 0.8), carousel.getChildAt(1).getWidth());
        assertTrue(((ImageView) carousel.getChildAt(0).findViewById(R.id.ingameNewsImage)).getDrawable() != null);
    }
}
