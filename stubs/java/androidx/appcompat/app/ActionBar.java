// Stand-in for the AppCompat ActionBar: the three display switches the app sets, on the framework bar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean on) {
        bar.setDisplayHomeAsUpEnabled(on);
    }

    public void setHomeButtonEnabled(boolean on) {
        bar.setHomeButtonEnabled(on);
    }

    public void setDisplayShowTitleEnabled(boolean on) {
        bar.setDisplayShowTitleEnabled(on);
    }
}
