/*
 * Carousel layout manager whose constructor forwards orientation and reversal to the superclass,
 * and whose horizontal scroll returns the superclass's consumed distance unchanged.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import androidx.recyclerview.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

public class CustomCarouselLayoutManager extends CarouselLayoutManager {

    public CustomCarouselLayoutManager(int orientation, boolean reversed, RecyclerView recycler) {
        super(orientation, reversed);
    }


    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
