// Stand-in for the Material BottomSheetBehavior: collapsed shows the sheet at its peek height,
// expanded at its full height.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int state;
    private final View sheet;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        setState(STATE_COLLAPSED);
    }

    public static BottomSheetBehavior from(View sheet) {
        return new BottomSheetBehavior(sheet);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        // Unlike Material, which slides the sheet and keeps its size, this stub resizes it:
        // expanded wraps content, any other state is 64 dp.
        lp.height = state == STATE_EXPANDED ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(64 * sheet.getResources().getDisplayMetrics().density);
        sheet.setLayoutParams(lp);
    }
}
