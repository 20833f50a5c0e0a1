package com.ixvelia.omega_fortnitechallengeguide;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class CustomCarouselLayoutManager extends CarouselLayoutManager {

    /**
     * The recycler argument is not used; only orientation and reversed reach the superclass.
     */
    public CustomCarouselLayoutManager(int orientation, boolean reversed, RecyclerView recycler) {
        super(orientation, reversed);
    }


    /**
     * Passes straight through to the superclass with the same arguments.
     */
    @Override
    public int j1(int dx, RecyclerView.r recycler, RecyclerView.w state) {
        return super.j1(dx, recycler, state);
    }
}
