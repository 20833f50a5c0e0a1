// Stand-in for the AppCompat ActionBar: the three display switches the app sets, on the framework bar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Home as up. */
    public void m(boolean on) {
        bar.setDisplayHomeAsUpEnabled(on);
    }

    /** Home button enabled. */
    public void n(boolean on) {
        bar.setHomeButtonEnabled(on);
    }

    /** Show title. */
    public void o(boolean on) {
        bar.setDisplayShowTitleEnabled(on);
    }
}
