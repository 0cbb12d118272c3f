// Stand-in for cangol mobile-sdk (not served by any registry): base.FragmentInfo, a fragment to
// open: its class, tag and arguments.
package mobi.cangol.mobile.base;

import android.os.Bundle;

public class FragmentInfo {

    public final Class<? extends BaseFragment> clss;
    public final String tag;
    public final Bundle args;

    public FragmentInfo(Class<? extends BaseFragment> clss, String tag, Bundle args) {
        this.clss = clss;
        this.tag = tag;
        this.args = args;
    }
}
