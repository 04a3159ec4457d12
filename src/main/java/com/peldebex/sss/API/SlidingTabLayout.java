/*
 * Fills a horizontally scrolling strip with one inflated view per adapter page and keeps the
 * selection in step both ways. A tap calls setCurrentItem, and the pager's page-change listener
 * marks the matching tab selected and scrolls to it. setCustomTabView has to be called before
 * setViewPager, because tabs are inflated from those ids. setDistributeEvenly only affects tabs
 * built after it is set.
 */
package com.peldebex.sss.API;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page, titled with the page title. Tapping a tab selects
 * its page, and the selected tab follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabStrip;
    private boolean distributeEvenly;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the scroll view's width, which weighted
        // tabs need to share the full width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    /**
     * Builds tabs from the adapter's count at the time of the call; pages added later get no tab
     * until this runs again.
     */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating against the strip without attaching gives LinearLayout.LayoutParams, which
            // the cast below relies on.
            View tab = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
            ((TextView) tab.findViewById(tabViewTextViewId)).setText(adapter.getPageTitle(i));
            if (distributeEvenly) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tab.getLayoutParams();
                // Zero width with weight 1 splits the strip's width equally: with three tabs each
                // gets a third.
                params.width = 0;
                params.weight = 1;
            }
            // The anonymous listener can only capture a final or effectively final value, and i
            // changes on each pass.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        // onPageSelected fires only on later page changes, so the starting page is marked here.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // At most one child ends up selected; none is selected when position is outside the
            // strip.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        // getChildAt returns null for an index outside the children, hence the check.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }
}
