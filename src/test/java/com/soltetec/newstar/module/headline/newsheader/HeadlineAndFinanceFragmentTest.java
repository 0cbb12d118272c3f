package com.soltetec.newstar.module.headline.newsheader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.nortevio.library.onlineconfig.ConfigStore;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.headline.HeadlineFragment;
import com.soltetec.newstar.module.news.financialnews.realtimenews.RealTimeFragment;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The headline main tab (看点/理财) in a plain host activity, as nothing in the build opens it yet. Its switches come
 * from the remote config, which the app asks for the first time a key is read and keeps for the next time: once the
 * config server has answered, the page shows the finance tab, and its headline page (HeadlinePagerAdapter's first
 * page) shows the server's news tabs instead of the built-in ones; tapping the second news tab shows that tab's page
 * (the 7x24 flash list) with the flash news the server sent.
 */
@RunWith(RobolectricTestRunner.class)
public class HeadlineAndFinanceFragmentTest {
    private static final String CONFIG_PATH = "/acme-system/api/1/app/param/config";
    private static final String CONFIG_QUERY = "&time=0&appId=com.nortevio.silver&osName=android";
    private static final String FLASH_PATH = "/rjhy-promotion-gateway/silver/api/1/android/news/query/newsflash";

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = folder.newFolder("data");
        // The config server answers each key it is asked for; kd_news_tab's value is a NewsTabResult as JSON text.
        write(data, "GET" + CONFIG_PATH + "?keys=headline_finance_toggle" + CONFIG_QUERY + ".json",
                "{\"headline_finance_toggle\":\"1\"}");
        write(data, "GET" + CONFIG_PATH + "?keys=kd_news_tab" + CONFIG_QUERY + ".json",
                "{\"kd_news_tab\":\"{\\\"version\\\":3,\\\"data\\\":["
                        + "{\\\"newsType\\\":\\\"main_news\\\",\\\"newsName\\\":\\\"要闻精选\\\",\\\"newsStatus\\\":0,"
                        + "\\\"isMyChannel\\\":0,\\\"source\\\":\\\"yaowen\\\"},"
                        + "{\\\"newsType\\\":\\\"real_time\\\",\\\"newsName\\\":\\\"快讯直击\\\",\\\"newsStatus\\\":0,"
                        + "\\\"isMyChannel\\\":0,\\\"source\\\":\\\"7*24\\\"},"
                        + "{\\\"newsType\\\":\\\"vip\\\",\\\"newsName\\\":\\\"会员专享\\\",\\\"newsStatus\\\":1,"
                        + "\\\"isMyChannel\\\":1,\\\"source\\\":\\\"VIP_column\\\"}]}\"}");
        write(data, "GET" + FLASH_PATH + ".json",
                "{\"code\":1,\"data\":[{\"newsId\":\"f-1\",\"title\":\"\",\"content\":\"央行开展逆回购操作\","
                        + "\"showTime\":1700000000000,\"sortTimestamp\":1700000000000}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theServersTabsShowAndTappingOneShowsItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First open: the config is not there yet, so the page asks the config server for its keys.
        ActivityController<FragmentActivity> first = open();
        for (int i = 0; i < 100 && !(stored(app, "kd_news_tab") && stored(app, "headline_finance_toggle")); i++) {
            idle();
        }
        assertTrue(backend.requests().toString(), asked("GET " + CONFIG_PATH + "?keys=kd_news_tab&"));
        assertTrue(backend.requests().toString(), asked("GET " + CONFIG_PATH + "?keys=headline_finance_toggle&"));
        first.pause().stop().destroy();

        // Next open: the kept config decides the tabs.
        FragmentActivity host = open().get();
        idle();
        ViewGroup topTabs = host.findViewById(R.id.headline_tab_layout);
        assertEquals(List.of("看点", "理财"), texts(topTabs));

        HeadlineFragment headline = child(host.getSupportFragmentManager().getFragments().get(0), HeadlineFragment.class);
        View page = headline.getView();
        ViewGroup newsTabs = page.findViewById(R.id.new_home_tab_layout);
        // the customizable tabs of the server's list (channel 0), in its order; the VIP tab (channel 1) is not one
        assertEquals(List.of("要闻精选", "快讯直击"), texts(newsTabs));

        int before = backend.requests().size();
        tabView(newsTabs, "快讯直击").performClick();
        ViewPager pager = page.findViewById(R.id.new_home_view_page);
        assertEquals(1, pager.getCurrentItem());
        RealTimeFragment flash = child(headline, RealTimeFragment.class);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("央行开展逆回购操作"); i++) {
            idle();
            shown = texts(flash.getView());
        }
        assertTrue(flash.getView().isShown());
        assertTrue(backend.requests().subList(before, backend.requests().size()).toString(),
                backend.requests().subList(before, backend.requests().size()).stream()
                        .anyMatch(r -> r.startsWith("GET " + FLASH_PATH)));
        assertTrue(shown.toString(), shown.contains("央行开展逆回购操作"));
    }

    /** The headline main tab in a plain FragmentActivity, as a main screen would add it. */
    private static ActivityController<FragmentActivity> open() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HeadlineAndFinanceFragment()).commitNow();
        idle();
        return controller;
    }

    private static boolean stored(Application app, String key) {
        return !ConfigStore.getPrefs(app).getString(key, "").isEmpty();
    }

    private static boolean asked(String prefix) {
        return backend.requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + parent.getChildFragmentManager().getFragments());
    }

    private static View tabView(ViewGroup tabs, String title) {
        for (View v : descendants(tabs)) {
            if (v instanceof TextView && title.equals(((TextView) v).getText().toString())) {
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Texts of the shown TextViews under the view, in layout order. */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : descendants(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    private static List<View> descendants(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(descendants(group.getChildAt(i)));
            }
        }
        return out;
    }

    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static void write(File data, String name, String json) throws Exception {
        File file = new File(data, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
