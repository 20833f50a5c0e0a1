/*
 * Callback that receives the index of a newly selected page.
 */
package app.ui;

public interface IndexListener {
    void onPageSelected(int i);
}
