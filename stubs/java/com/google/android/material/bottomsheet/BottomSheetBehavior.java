// Stand-in for the Material BottomSheetBehavior: collapsed shows the sheet at its peek height,
// expanded at its full height.
package com.google.android.material.bottomsheet;

import android.view.View;
import android.view.ViewGroup;

public class BottomSheetBehavior {

    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    /** State. */
    public int x;
    private final View sheet;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        K(STATE_COLLAPSED);
    }

    /** The behaviour of a sheet. */
    public static BottomSheetBehavior H(View sheet) {
        return new BottomSheetBehavior(sheet);
    }

    /** Sets the state. */
    public void K(int state) {
        x = state;
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        lp.height = state == STATE_EXPANDED ? ViewGroup.LayoutParams.WRAP_CONTENT
                : Math.round(64 * sheet.getResources().getDisplayMetrics().density);
        sheet.setLayoutParams(lp);
    }
}
