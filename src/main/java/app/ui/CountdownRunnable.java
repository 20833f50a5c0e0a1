/*
 * Counts down one second per run and writes the remaining time as HH:MM:SS. It then reschedules a
 * fresh copy of itself on the fragment's handler one second later, so the countdown is a chain of
 * one-shot runnables.
 */
package app.ui;

import android.widget.TextView;

public class CountdownRunnable implements Runnable {

    public final ShopFragment shopFragment;
    public Long secondsLeft;
    public TextView timerView;
    public TextView extraTimerView;

    public CountdownRunnable(ShopFragment shopFragment, Long secondsLeft, TextView timerView, TextView extraTimerView){
        this.shopFragment = shopFragment;
        this.secondsLeft = secondsLeft;
        this.timerView = timerView;
        this.extraTimerView = extraTimerView;
    }

    @Override
    public void run() {
        // Zero wraps to a full day, so the next text after 00:00:00 is 23:59:59.
        if(secondsLeft == 0)
            secondsLeft = 86400L;
        secondsLeft--;
        // Example: 3725 becomes 3724 after the decrement, giving 1 hour, 2 minutes and 4 seconds,
        // shown as "01:02:04".
        Long hours = (secondsLeft / 3600);
        Long minutes = ((secondsLeft % 3600) / 60);
        Long seconds = (secondsLeft % 60);
        timerView.setText(String.format("%02d:%02d:%02d", hours,minutes,seconds));
        // The chain goes on only while currentShopVisible is true; it is a Boolean and is unboxed
        // here, so it must be non-null once this runs.
        if(shopFragment.currentShopVisible){
            shopFragment.handler.postDelayed(new CountdownRunnable(shopFragment, secondsLeft, timerView, extraTimerView), 1000);
        }
    }
}
