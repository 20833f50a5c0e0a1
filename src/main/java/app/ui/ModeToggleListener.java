/*
 * Switches between two lists when the checked radio button changes: the normal button shows
 * normalList and hides prestigeList, and the prestige button does the reverse. GONE also frees the
 * hidden list's layout space.
 */
package app.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelia.omega_fortnitechallengeguide.R;

public class ModeToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final RecyclerView normalList;
    public final RecyclerView prestigeList;

    public ModeToggleListener(ChallengeAdapter challengeAdapter, RecyclerView normalList, RecyclerView prestigeList) {
        this.normalList = normalList;
        this.prestigeList = prestigeList;
    }

    @Override
    public void onCheckedChanged(RadioGroup modeButtons, int id) {
        // Any other checked id leaves both lists as they were.
        switch (id) {
            case R.id.normalButton:
                this.normalList.setVisibility(View.VISIBLE);
                this.prestigeList.setVisibility(View.GONE);
                break;
            case R.id.prestigeButton:
                this.normalList.setVisibility(View.GONE);
                this.prestigeList.setVisibility(View.VISIBLE);
                break;
        }
    }
}
