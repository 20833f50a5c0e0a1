// Stand-in for Material's MaterialCardView: a CardView with a 2 dp outline, clear until
// setStrokeColor colours it.
package com.google.android.material.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class MaterialCardView extends CardView {
    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        shape.setStroke((int) (2 * dp), color);
    }
}
