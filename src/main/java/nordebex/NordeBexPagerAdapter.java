/*
 * Supplies two fragment pages to an AutoHeightViewPager. Position 1 is the risk fragment, and any
 * other position is the news fragment. Each fragment is created with the pager passed in.
 */
package nordebex;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.soltetec.newstar.module.nordebex.news.NordeBexNewsFragment;
import com.soltetec.newstar.module.nordebex.risk.NordeBexRiskFrament;
import com.soltetec.newstar.support.widget.AutoHeightViewPager;

public class NordeBexPagerAdapter extends FragmentStatePagerAdapter {
    public AutoHeightViewPager viewPager;

    public NordeBexPagerAdapter(AutoHeightViewPager viewPager, FragmentManager fm) {
        super(fm);
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 falls through to default, as does any other value apart from 1.
        switch (position) {
            case 1:
                return NordeBexRiskFrament.newInstance(viewPager);
            default:
                return NordeBexNewsFragment.newInstance(viewPager);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
