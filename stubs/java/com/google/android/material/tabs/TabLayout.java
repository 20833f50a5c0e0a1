// Stand-in for the Material TabLayout: a row of icon/title tabs built from a ViewPager's adapter;
// a tab click switches the page, a page change selects the tab and tells the selected listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabReselected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabSelected(Tab tab);
    }

    public static class Tab {
        private final int position;
        final LinearLayout view;
        private final ImageView icon;

        Tab(Context context, int position, CharSequence title) {
            this.position = position;
            view = new LinearLayout(context);
            view.setOrientation(VERTICAL);
            view.setGravity(Gravity.CENTER);
            icon = new ImageView(context);
            view.addView(icon);
            if (title != null && title.length() > 0) {
                TextView text = new TextView(context);
                text.setText(title);
                view.addView(text);
            }
        }

        public int getPosition() {
            return position;
        }

        /**
         * Returns nothing, unlike Material, whose setIcon returns the tab for chaining.
         */
        public void setIcon(int iconRes) {
            icon.setImageResource(iconRes);
        }
    }

    public final ArrayList<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private Tab selected;
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(position -> select(tabs.get(position)));
        viewPager.getAdapter().mObservable.registerObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                populate();
            }
        });
        populate();
    }

    public int getTabCount() {
        return tabs.size();
    }

    public Tab getTabAt(int index) {
        // An index out of range throws here, while Material returns null.
        return tabs.get(index);
    }

    private void populate() {
        removeAllViews();
        tabs.clear();
        selected = null;
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Tab tab = new Tab(getContext(), i, adapter.getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tab.view.setOnClickListener(v -> {
                if (tab == selected) select(tab);
                else pager.setCurrentItem(tab.position);
            });
        }
        if (!tabs.isEmpty()) select(tabs.get(pager.getCurrentItem()));
    }

    private void select(Tab tab) {
        if (tab == selected) {
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) l.onTabReselected(tab);
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
            for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) l.onTabUnselected(selected);
        }
        selected = tab;
        tab.view.setSelected(true);
        for (OnTabSelectedListener l : new ArrayList<>(selectedListeners)) l.onTabSelected(tab);
    }
}
