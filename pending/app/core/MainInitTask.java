/*
 * Runnable that, when run, hands its stored activity and page data to MainActivity.handleWxPage;
 * banner can be reassigned before it runs.
 */
package app.core;

import com.soltetec.newstar.module.main.MainActivity;

import app.data.WxPageData;

public final class MainInitTask implements Runnable {

    public final MainActivity activity;
    public WxPageData banner;

    public MainInitTask(MainActivity activity, WxPageData banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void run() {
        MainActivity.handleWxPage(activity, banner);
    }
}
