// Stand-in for the Material NavigationView: a vertical column whose header views are its children.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class NavigationView extends LinearLayout {

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public View getHeaderView(int index) {
        // Any child counts here, while Material counts only header views.
        return getChildAt(index);
    }
}
