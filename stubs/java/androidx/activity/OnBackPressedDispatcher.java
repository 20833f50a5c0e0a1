// Stand-in for the AndroidX OnBackPressedDispatcher: with no callbacks registered, a back press
// runs the activity's default back.
package androidx.activity;

public final class OnBackPressedDispatcher {

    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public void onBackPressed() {
        // Always the fallback; AndroidX first gives the press to enabled registered callbacks.
        fallbackOnBackPressed.run();
    }
}
