/*
 * Holds the tab setup and horizontal scroll syncing shared by the finance detail fragments.
 * syncRecyclerViews links a date list and a content list through two flags. Touching a list marks
 * it as the driver, and only the driver's scroll listener forwards its horizontal offset to the
 * other list.
 */
package com.nortevio.silver.quote.detail.finance.detail;

import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.nortevio.silver.BaseFragment;
import com.nortevio.silver.Presenter;

public abstract class BaseDetailFragment<T extends Presenter> extends BaseFragment<T> {
    private boolean dateTouched;
    private boolean contentTouched;

    /**
     * The five labels go in a fixed order, and subclasses map positions 0 to 4 to report loads, so
     * reordering these lines changes which label loads which report.
     */
    protected void addTabs(TabLayout tabLayout) {
        tabLayout.a(tabLayout.a().a("最新"));
        tabLayout.a(tabLayout.a().a("年报"));
        tabLayout.a(tabLayout.a().a("中报"));
        tabLayout.a(tabLayout.a().a("一季报"));
        tabLayout.a(tabLayout.a().a("三季报"));
    }

    protected void syncRecyclerViews(final RecyclerView dateList, final RecyclerView contentList) {
        //同步横向滚动
        dateList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dateTouched = true;
                contentTouched = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    contentList.f();
                }
                // Returning false leaves the event unconsumed, so the list still scrolls itself.
                return false;
            }
        });

        contentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dateTouched = false;
                contentTouched = true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dateList.f();
                }
                return false;
            }
        });

        dateList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only the touched list forwards dx. The scrollBy below fires the other list's
                // onScrolled, but that list's flag is false, so the offset is not echoed back. For
                // example, dragging the date list by 30 pixels sends scrollBy(30, 0) once.
                if (dateTouched) {
                    contentList.scrollBy(dx, 0);
                }
            }
        });

        contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (contentTouched) {
                    dateList.scrollBy(dx, 0);
                }
            }
        });
    }
}
