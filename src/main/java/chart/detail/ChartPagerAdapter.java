/*
 * Supplies a view pager with one chart detail fragment per code: the page count is the size of the
 * code list, and each requested position builds a new fragment from the code at that index.
 */
package chart.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltetec.newstar.module.contact.detail.chart.ChartDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class ChartPagerAdapter extends FragmentPagerAdapter {
    public List<String> codes = new ArrayList<>();

    public ChartPagerAdapter(FragmentManager fragmentManager, List<String> stringList) {
        super(fragmentManager);
        // The passed list replaces the empty default and is held by reference, so later changes to
        // it by the caller show up in getCount and getItem.
        codes = stringList;
    }

    @Override
    public Fragment getItem(int position) {
        return ChartDetailFragment.newInstance(codes.get(position));
    }

    @Override
    public int getCount() {
        return codes.size();
    }
}
