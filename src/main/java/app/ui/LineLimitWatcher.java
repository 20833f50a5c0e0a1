/*
 * Text watcher that caps an edit field at seven lines by restoring the last accepted text and
 * caret whenever an edit goes past that. The one-element arrays are shared with the caller, so the
 * accepted text and caret survive outside this watcher.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvelia.omega_fortnitechallengeguide.LFGPostActivity;

public class LineLimitWatcher implements TextWatcher {
    public final LFGPostActivity activity;
    public final int[] selectionStart;
    public final EditText editText;
    public final String[] lastText;

    public LineLimitWatcher(LFGPostActivity activity, int[] selectionStart, EditText editText, String[] lastText){
        this.activity = activity;
        this.selectionStart = selectionStart;
        this.editText = editText;
        this.lastText = lastText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The caret is recorded before each edit so that a rejected edit can put it back where it
        // was.
        selectionStart[0] = editText.getSelectionStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remove change listener
        editText.removeTextChangedListener(this);
        // Revert to the last text if it exceeds seven lines
        if(editText.getLineCount() > 7){
            Toast.makeText(activity.context, "Text Limit Reached",
                    Toast.LENGTH_SHORT).show();
            // setText would fire this watcher again, so it is removed first and re-added at the
            // end; this stops the revert from recursing.
            editText.setText(lastText[0]);
            editText.setSelection(selectionStart[0]);
        }
        else{
            lastText[0] = editText.getText().toString();
        }
        editText.addTextChangedListener(this);
    }
}
