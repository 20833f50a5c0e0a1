/*
 * Runs the two countdown runnables directly on the main looper and checks their text formatting
 * and row visibility. CountdownTask takes season, challenge and event seconds with a TextView for
 * each, and CountdownRunnable takes the shop seconds. The numbers show that each run first
 * subtracts one second, then formats the value, then reschedules itself one second later. The
 * AppState message fields are static, so clearMessages resets them after every test to keep one
 * test's messages out of the next.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    /**
     * Each TextView sits in its own LinearLayout because the tasks hide or show the parent row,
     * not the text itself.
     */
    TextView timer() {
        LinearLayout row = new LinearLayout(RuntimeEnvironment.getApplication());
        TextView text = new TextView(row.getContext());
        row.addView(text);
        return text;
    }

    void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void clearMessages() {
        AppState.seasonMessage = "";
        AppState.challengeMessage = "";
    }

    @Test
    public void challengeCountdownSplitsAndHides() {
        TextView season = timer(), challenge = timer(), event = timer();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CountdownTask(new TopFragment(), 86401L, 1L, 90062L, season, challenge, event, handler));
        shadowOf(Looper.getMainLooper()).idle();
        // 86401 minus one is exactly one day; 90062 minus one is 1 d 1 h 1 m 1 s, and seconds are
        // not shown. The challenge value of 1 reaches zero on this first run, which leaves its row
        // hidden.
        assertEquals("01 ᵈ : 00 ʰ : 00 ᵐ", season.getText().toString());
        assertEquals("01 ᵈ : 01 ʰ : 01 ᵐ", event.getText().toString());
        assertEquals(View.GONE, ((View) challenge.getParent()).getVisibility());
        tick();
        // After one tick the season value is 86399 s, just under a day, so it shows 23 h 59 m.
        assertEquals("00 ᵈ : 23 ʰ : 59 ᵐ", season.getText().toString());
    }

    @Test
    public void messagesStayPastZero() {
        AppState.seasonMessage = "Season over";
        AppState.challengeMessage = "New week soon";
        TextView season = timer(), challenge = timer(), event = timer();
        new CountdownTask(new TopFragment(), 0L, 0L, 0L, season, challenge, event, new Handler(Looper.getMainLooper())).run();
        assertEquals("Season over", season.getText().toString());
        assertEquals("New week soon", challenge.getText().toString());
        assertEquals(View.VISIBLE, ((View) season.getParent()).getVisibility());
        assertEquals(View.VISIBLE, ((View) challenge.getParent()).getVisibility());
        assertEquals(View.GONE, ((View) event.getParent()).getVisibility());
    }

    @Test
    public void shopCountdownWrapsAndStops() {
        ShopFragment shop = new ShopFragment();
        shop.currentShopVisible = true;
        TextView text = timer();
        new CountdownRunnable(shop, 0L, text, null).run();
        // Zero wraps to a full day minus one: 86399 s is shown as 23:59:59.
        assertEquals("23:59:59", text.getText().toString());
        tick();
        assertEquals("23:59:58", text.getText().toString());
        shop.currentShopVisible = false;
        tick();
        tick();
        // Once currentShopVisible is false the text moves one more step and then stops changing.
        assertEquals("23:59:57", text.getText().toString());
        new CountdownRunnable(shop, 3662L, text, null).run();
        // 3662 minus one is 3661 s, which is 01:01:01.
        assertEquals("01:01:01", text.getText().toString());
    }
}
