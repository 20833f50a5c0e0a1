/*
 * Checks the challenge details screen reached from a week card on the main screen: its texts, hint
 * slider, map with pins and send-details intent, and how map pins are read from intent extras. The
 * class runs in native graphics mode, so drawing the map into a Bitmap yields real pixels for
 * getPixel. rowClick builds the intent by clicking through the main screen, and open launches
 * DetailsActivity with it visible so its views have sizes. draw then renders the map enough times
 * for its images to arrive before pixels are read.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Host;

import com.smarteist.autoimageslider.SliderView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    /** Opens Week 1's card on the top page and clicks its challenge row. */
    Intent rowClick(int row) throws Exception {
        MainActivity main = Host.main();
        // Week 1's card is child 2 of the main card list; clicking it opens its challenge list.
        ViewGroup week1 = (ViewGroup) ((RecyclerView) main.findViewById(R.id.cardRecyclerView)).getChildAt(2);
        week1.performClick();
        // Idling the main looper runs the pending layout, so challenge_list_1 has children to
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) week1.findViewById(R.id.challenge_list_1)).getChildAt(row).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    DetailsActivity open(Intent intent) {
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().visible().get();
    }

    /** The map view loads its image while it draws: draws it until the loads have landed. */
    Bitmap draw(View root) throws Exception {
        // Sized from the laid-out root, which is why open builds the activity with visible().
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten rounds of drawing and settling, then one last draw, so the returned bitmap shows the
        // images that finished loading during the earlier draws.
        for (int i = 0; i < 10; i++) {
            root.draw(new Canvas(bmp));
            Host.settle(200);
        }
        root.draw(new Canvas(bmp));
        return bmp;
    }

    @Test
    public void detailsWithMapAndPins() throws Exception {
        DetailsActivity details = open(rowClick(0));
        assertEquals("Week 1", ((TextView) details.findViewById(R.id.toolbarText)).getText().toString());
        assertEquals("Visit the lighthouse", ((TextView) details.findViewById(R.id.challengeName)).getText().toString());
        assertTrue(((TextView) details.findViewById(R.id.details)).getText().toString().startsWith("The lighthouse stands"));
        SliderView slider = details.findViewById(R.id.imageSlider);
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The slider's first child holds one page per hint image, and this challenge has two.
        assertEquals(2, ((ViewGroup) slider.getChildAt(0)).getChildCount());

        mapPinView map = details.mapView;
        Bitmap screen = draw(map);
        assertTrue(map.isReady());
        assertEquals(4, map.pinCount);
        PointF view = new PointF();
        for (int i = 0; i < 4; i++) {
            // Each pin's source point is mapped to view coordinates, and the pixel half the pin
            // bitmap's height above it is read, which lies inside the pin image as drawn. Pins
            // whose label ends in pin.png must show one colour, the others the second colour.
            map.sourceToViewCoord(map.points[i], view);
            int color = screen.getPixel((int) view.x, (int) view.y - map.bitmaps[i].getHeight() / 2);
            assertEquals(map.labels[i].endsWith("pin.png") ? Color.rgb(0xff, 0x30, 0x30) : Color.rgb(0x30, 0x30, 0xff), color);
        }
        // Source point (50, 50) is clear of the pins, so it shows the map image's own colour.
        map.sourceToViewCoord(new PointF(50, 50), view);
        assertEquals(Color.rgb(0x60, 0xa0, 0x60), screen.getPixel((int) view.x, (int) view.y));

        details.findViewById(R.id.addDetailsButton).performClick();
        Intent mail = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The subject is "Week 1 - Visit the lighthouse" URL-encoded, with each space as %20.
        assertTrue(mail.getDataString().contains("?subject=Week%201%20-%20Visit%20the%20lighthouse&body="));
    }

    @Test
    public void noHintsNoPinsHidesSliderAndMap() throws Exception {
        // Row 1's challenge has no hint images and no pins.
        DetailsActivity details = open(rowClick(1));
        assertEquals("Search 7 chests", ((TextView) details.findViewById(R.id.challengeName)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.imageSlider).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.mapParent).getVisibility());
    }

    @Test
    public void pinParsing() {
        Map<String, Object> mapPins = new HashMap<>();
        mapPins.put("a", Map.of("XY", "1X2Y3X4Y5", "Image", "https://cdn.stub/img/pin.png"));
        // HashMap is Serializable, so wrapping the Map.of values lets putExtra take its
        // Serializable overload.
        HashMap<String, Object> fortniteMap = new HashMap<>(Map.of("Map", "https://cdn.stub/img/map.png", "Pins", mapPins));
        HashMap<String, Object> challengePins = new HashMap<>(Map.of("p", Map.of("X", 7L, "Y", 8L, "Image", "https://cdn.stub/img/pin2.png")));
        DetailsActivity details = open(new Intent().putExtra("Challenge", "c").putExtra("fortniteMap", fortniteMap)
                .putExtra("challengePins", challengePins));
        // From XY "1X2Y3X4Y5" come the pairs (1, 2) and (3, 4), while the unpaired 5 yields no
        // point. The challenge pin's Long X and Y follow as (7, 8), after the map pins.
        assertArrayEquals(new PointF[]{new PointF(1, 2), new PointF(3, 4), new PointF(7, 8)}, details.mapView.points);
        // Labels run parallel to points, so the last label is the challenge pin's image URL.
        assertEquals("https://cdn.stub/img/pin2.png", details.mapView.labels[details.mapView.labels.length - 1]);
    }
}
