/*
 * Holds the shared setup for the app tests. fresh() is called before each test, main() builds the
 * main activity and waits for its first loads, and settle and until run the main looper in short
 * slices of real time. Real sleeping is needed because the loads run on background threads, and
 * what they post to the main looper only runs when the looper is idled.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import stubs.web.WebServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * What the tests share: the stand-in servers on the sample data (the stand-ins' statics live on
 * across test classes, so each test starts them afresh), and a main looper that is run while work
 * sent to background threads finishes.
 */
public final class Host {
    /**
     * Only static members; no instances.
     */
    private Host() {
    }

    /** Web stand-in routed, Firestore re-read from its file, nobody signed in, no config server. */
    public static void fresh() throws Exception {
        WebServer.install();
        // Both paths are relative to the working directory, so the tests must be run from the
        // project root.
        System.setProperty("stubs.web", System.getProperty("user.dir") + "/stubs/data/web");
        System.setProperty("stubs.firestore", System.getProperty("user.dir") + "/stubs/data/firestore.json");
        // Clearing the static "instance" field through reflection makes the next
        // FirebaseFirestore.getInstance build a new one that reads the file again. If that field
        // were renamed, every caller would fail with NoSuchFieldException.
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        FirebaseAuth.getInstance().currentUser = null;
        // With the property cleared there is no config server until config() sets one.
        System.clearProperty("stubs.config");
    }

    /** Points the Remote Config stand-in's server at a file holding json. */
    public static void config(String json) throws Exception {
        // Each call writes a new temp file, deleted when the JVM exits, and the property then
        // points at the latest one.
        File file = File.createTempFile("config", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.config", file.getPath());
    }

    /** Runs the main looper for about ms milliseconds of real time, so background loads land. */
    public static void settle(int ms) throws InterruptedException {
        // Waits in 20 ms steps, rounding ms up: settle(100) does five sleep-and-idle rounds, and
        // settle(1) still does one.
        for (int waited = 0; waited < ms; waited += 20) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until done holds (at most 10 s), then lets a frame be laid out. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        // done is checked before each 100 ms slice. After 10 s the loop just stops without
        // failing, so callers must assert the outcome themselves.
        for (int waited = 0; waited < 10000 && !done.getAsBoolean(); waited += 100) {
            settle(100);
        }
        // idleFor moves the looper clock forward 100 ms, so posts delayed by a frame also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static MainActivity main() throws Exception {
        // setup() drives create, start and resume, and visible() attaches the window. The 800 ms
        // settle then lets loads started on resume arrive.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle(800);
        return main;
    }
}
