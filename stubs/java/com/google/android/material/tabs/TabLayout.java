// Stand-in for the Material TabLayout: a row of icon/title tabs built from a ViewPager's adapter;
// a tab click switches the page, a page change selects the tab and tells the listeners in F.
package com.google.android.material.tabs;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {

    /** Selection listeners. */
    public interface c_2 {
        /** Reselected. */
        void a(g_2 tab);

        /** Unselected. */
        void b(g_2 tab);

        /** Selected. */
        void c(g_2 tab);
    }

    /** A tab: d is its position, a(int) sets its icon. */
    public static class g_2 {
        public int d;
        final LinearLayout view;
        private final ImageView icon;

        g_2(Context context, int position, CharSequence title) {
            d = position;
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

        public void a(int iconRes) {
            icon.setImageResource(iconRes);
        }
    }

    public final ArrayList<c_2> F = new ArrayList<>();
    private final ArrayList<g_2> tabs = new ArrayList<>();
    private g_2 selected;
    private ViewPager pager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pager = viewPager;
        viewPager.addOnPageChangeListener(position -> select(tabs.get(position)));
        viewPager.getAdapter().a_5.registerObserver(new DataSetObserver() {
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

    public g_2 g(int index) {
        return tabs.get(index);
    }

    private void populate() {
        removeAllViews();
        tabs.clear();
        selected = null;
        c.a0.a.a adapter = pager.getAdapter();
        for (int i = 0; i < adapter.c(); i++) {
            g_2 tab = new g_2(getContext(), i, adapter.d(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tab.view.setOnClickListener(v -> {
                if (tab == selected) select(tab);
                else pager.setCurrentItem(tab.d);
            });
        }
        if (!tabs.isEmpty()) select(tabs.get(pager.getCurrentItem()));
    }

    private void select(g_2 tab) {
        if (tab == selected) {
            for (c_2 l : new ArrayList<>(F)) l.a(tab);
            return;
        }
        if (selected != null) {
            selected.view.setSelected(false);
            for (c_2 l : new ArrayList<>(F)) l.b(selected);
        }
        selected = tab;
        tab.view.setSelected(true);
        for (c_2 l : new ArrayList<>(F)) l.c(tab);
    }
}
