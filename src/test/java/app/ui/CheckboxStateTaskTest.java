/*
 * Exercises CheckboxStateTask against the OmegaDbHelper tables, with the integer second argument
 * choosing the job. Modes 1 to 3 add, set and load a per-challenge row in CHECKBOX_STATE. Modes 4
 * to 6 do the same for a week row in PARENT_CHALLENGE_STATE. Every task goes through run so its
 * result has reached the UI before anything is asserted, and rows flattens a whole table into one
 * string for an exact comparison.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckboxStateTaskTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * get blocks until the background work returns its result; idling the main looper then runs
     * the posted completion step, so checkbox and toast changes exist before the asserts.
     */
    void run(CheckboxStateTask task) throws Exception {
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String rows(String table) {
        StringBuilder out = new StringBuilder();
        try (Cursor c = new OmegaDbHelper(ctx).getReadableDatabase().rawQuery("SELECT * FROM " + table + " ORDER BY _id", null)) {
            while (c.moveToNext()) {
                // Column 0 is skipped and only the later columns are kept; values are joined by
                // commas and each row ends with a semicolon, giving strings such as 'Week
                // 1,Glide,0,1;'.
                for (int i = 1; i < c.getColumnCount(); i++) out.append(c.getString(i)).append(i + 1 < c.getColumnCount() ? "," : ";");
            }
        }
        return out.toString();
    }

    @Test
    public void challengeModes() throws Exception {
        run(new CheckboxStateTask(ctx, 1, "Week 1", "Glide"));
        // Adding the same pair twice must not create a second Glide row, as the two-row
        // expectation below shows.
        run(new CheckboxStateTask(ctx, 1, "Week 1", "Glide"));
        run(new CheckboxStateTask(ctx, 1, "Week 1", "Dance"));
        assertEquals("Week 1,Glide,0,1;Week 1,Dance,0,1;", rows("CHECKBOX_STATE"));
        run(new CheckboxStateTask(ctx, 2, "Week 1", "Dance", 1));
        assertEquals("Week 1,Glide,0,1;Week 1,Dance,1,1;", rows("CHECKBOX_STATE"));
        CheckBox glide = new CheckBox(ctx), dance = new CheckBox(ctx);
        run(new CheckboxStateTask(ctx, 3, "Week 1", "Glide", glide));
        run(new CheckboxStateTask(ctx, 3, "Week 1", "Dance", dance));
        assertFalse(glide.isChecked());
        assertTrue(dance.isChecked());
    }

    @Test
    public void parentModes() throws Exception {
        run(new CheckboxStateTask(ctx, 4, "Week 1"));
        run(new CheckboxStateTask(ctx, 4, "Week 1"));
        run(new CheckboxStateTask(ctx, 4, "Week 2"));
        run(new CheckboxStateTask(ctx, 5, "Week 2", 1));
        assertEquals("Week 1,0,1;Week 2,1,1;", rows("PARENT_CHALLENGE_STATE"));
        CheckBox week1 = new CheckBox(ctx), week2 = new CheckBox(ctx);
        run(new CheckboxStateTask(ctx, 6, "Week 1", week1));
        run(new CheckboxStateTask(ctx, 6, "Week 2", week2));
        assertFalse(week1.isChecked());
        assertTrue(week2.isChecked());
    }

    @Test
    public void databaseErrorIsReportedNotThrown() throws Exception {
        new OmegaDbHelper(ctx).getWritableDatabase().execSQL("DROP TABLE CHECKBOX_STATE");
        assertEquals(false, new CheckboxStateTask(ctx, 1, "Week 1", "Glide").execute().get());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Database Error (1)", ShadowToast.getTextOfLatestToast());
    }
}
