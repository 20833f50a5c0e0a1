/*
 * Counts three remaining times down by one second per run and shows each as days, hours and
 * minutes. Each run updates the texts, then posts a new CountdownTask on the same Handler after
 * 1000 ms, carrying the decremented counts. The state therefore moves forward through the chain of
 * tasks rather than living in one object. The season and challenge rows show the shared AppState
 * message instead whenever that message is not empty.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CountdownTask implements Runnable{
    public final Handler handler;
    public final TopFragment fragment;
    /**
     * Remaining seconds for each timer; a count at or below zero hides its row's parent layout.
     */
    public Long seasonCountdown, challengeCountdown, eventCountdown;
    public TextView seasonTimeText, challengeTimerText, eventTimerText;

    public CountdownTask(TopFragment f, final Long seasonCountdown, final Long challengeCountdown, final Long eventCountdown,
                         TextView seasonTimeText, final TextView challengeTimerText, TextView eventTimerText, Handler h){
        fragment = f;
        handler = h;
        this.seasonCountdown = seasonCountdown;
        this.challengeCountdown = challengeCountdown;
        this.seasonTimeText = seasonTimeText;
        this.challengeTimerText = challengeTimerText;
        this.eventCountdown = eventCountdown;
        this.eventTimerText = eventTimerText;
    }

    @Override
    public void run() {
        seasonCountdown--;
        challengeCountdown--;
        eventCountdown--;

        // Whole days, then leftover hours, then leftover minutes, with seconds dropped; for 90061
        // seconds that is 1 d, 1 h, 1 m.
        long seasonDays = seasonCountdown / 86400;
        long seasonHour = (seasonCountdown % 86400) / 3600;
        long seasonMinute = ((seasonCountdown % 86400) % 3600)/60;

        long challengeDays = challengeCountdown / 86400;
        long challengeHour = (challengeCountdown % 86400) / 3600;
        long challengeMinute = ((challengeCountdown % 86400) % 3600)/60;

        long eventDays = eventCountdown / 86400;
        long eventHour = (eventCountdown % 86400) / 3600;
        long eventMinute = ((eventCountdown % 86400) % 3600)/60;

        // set the time here for the countdown
        if(!AppState.seasonMessage.equals(""))
            seasonTimeText.setText(AppState.seasonMessage);
        else if(seasonCountdown <= 0)
            ((LinearLayout)seasonTimeText.getParent()).setVisibility(View.GONE);
        else
            seasonTimeText.setText(String.format("%02d ᵈ : %02d ʰ : %02d ᵐ", seasonDays, seasonHour, seasonMinute));

        if(!AppState.challengeMessage.equals(""))
            challengeTimerText.setText(AppState.challengeMessage);
        else if(challengeCountdown <= 0)
            ((LinearLayout)challengeTimerText.getParent()).setVisibility(View.GONE);
        else
            challengeTimerText.setText(String.format("%02d ᵈ : %02d ʰ : %02d ᵐ", challengeDays, challengeHour, challengeMinute));

        // The event row has no override message, so only its count decides between hiding and
        // showing.
        if(eventCountdown <= 0)
            ((LinearLayout)eventTimerText.getParent()).setVisibility(View.GONE);
        else
            eventTimerText.setText(String.format("%02d ᵈ : %02d ʰ : %02d ᵐ", eventDays, eventHour, eventMinute));

        // This posts on every run, even after all three rows are hidden.
        CountdownTask timer = new CountdownTask(fragment, seasonCountdown, challengeCountdown, eventCountdown, seasonTimeText, challengeTimerText, eventTimerText, handler);
        handler.postDelayed(timer, 1000); // 1 second
    }
}
