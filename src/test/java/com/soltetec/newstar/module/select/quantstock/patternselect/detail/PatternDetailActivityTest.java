package com.soltetec.newstar.module.select.quantstock.patternselect.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.video.PatternVideoActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A pattern's detail, opened as the pattern list opens it (its code, source "main_shape_xuangu"): it shows the
 * pattern the server describes and the stocks it picked lately, and offers the pattern's case video, whose address the
 * server resolves; the video screen plays that address when its play button is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PatternDetailActivityTest {
    private static final String HISTORY = "/shape/api/1/shape/history/info";
    private static final String PICKS = "/shape/api/1/shape/new/info";
    private static final String VIDEO = "/rjhy-file/api/1/video/url/android";
    private static final String VIDEO_URL = "http://127.0.0.1:9/case/w-bottom.mp4";

    /** One server for the class: the app's API clients keep the first server address they were built with. */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static LocalBackend backend;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = folder.newFolder("data");
        write(data, "POST" + HISTORY, "{\"code\":1,\"message\":\"ok\",\"data\":{\"result\":[],\"shapeItems\":{"
                + "\"code\":\"WD\",\"name\":\"W底\",\"introduction\":\"双底反转\",\"winRate\":65,\"avgProfitRate\":1250,"
                + "\"bestRateDay\":5,\"video\":\"vid-9\",\"cover\":\"http://127.0.0.1:9/case/cover.png\"}}}");
        write(data, "POST" + PICKS, "{\"code\":1,\"message\":\"ok\",\"data\":{\"total\":\"1\",\"upTime\":1700000000000,"
                + "\"results\":[{\"prodName\":\"浦发银行\",\"symbol\":\"600000\",\"market\":\"sh\",\"highestD\":0.05,"
                + "\"highestGain\":0.05,\"identify\":10.2,\"openTime\":1700000000000,\"startTime\":1700000000000}]}}");
        write(data, "GET" + VIDEO, "{\"code\":1,\"message\":\"ok\",\"data\":{\"url\":\"" + VIDEO_URL + "\","
                + "\"coverURL\":\"http://127.0.0.1:9/case/cover.png\"}}");
        backend = new LocalBackend(data, 0).start();
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    @Before
    public void setUp() {
        System.setProperty("silver.server", backend.url());
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The row at the given position, scrolled to the top of a phone-sized list. */
    private static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Opens the detail as the pattern list does. The screen reaches its one-year header through its own view once the
     * list has laid the header out, which a phone does in its first frame, long before the server answers; the test
     * lays the page out at that point too, before the answers are handled.
     */
    private PatternDetailActivity openDetail() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PatternDetailActivity.Companion.start(host, "WD", "main_shape_xuangu");
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<PatternDetailActivity> controller = Robolectric.buildActivity(PatternDetailActivity.class, intent);
        controller.create().start();
        View page = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return controller.postCreate(null).resume().visible().get();
    }

    @Test
    public void theDetailShowsThePatternItsLatestPicksAndOpensItsCaseVideo() throws Exception {
        PatternDetailActivity detail = openDetail();

        TextView video = detail.findViewById(R.id.tv_video_header);
        await(() -> video.getVisibility() == View.VISIBLE);
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + HISTORY));
        assertTrue(backend.requests().toString(), backend.requests().contains("GET " + VIDEO + "?videoId=vid-9&type=2"));
        assertEquals("W底", ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals(String.format(detail.getString(R.string.click_known_hot), "W底"), video.getText().toString());

        await(() -> {
            RecyclerView picks = detail.findViewById(R.id.rv_period_select);
            return picks != null && picks.getAdapter() != null && picks.getAdapter().getItemCount() > 0;
        });
        assertTrue(backend.requests().toString(), backend.requests().contains("POST " + PICKS));
        RecyclerView picks = detail.findViewById(R.id.rv_period_select);
        // the pattern's headers come first, then the picks
        View pick = rowAt(picks, ((BaseQuickAdapter<?, ?>) picks.getAdapter()).getHeaderLayoutCount());
        assertNotNull(pick);
        assertEquals("浦发银行", ((TextView) pick.findViewById(R.id.tv_stock_name)).getText().toString());
        assertEquals("600000.SH", ((TextView) pick.findViewById(R.id.tv_stock_code)).getText().toString());

        video.performClick();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertNotNull(player);
        assertEquals(PatternVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(VIDEO_URL, player.getStringExtra("video_url"));
    }

    @Test
    public void theVideoScreenPlaysTheCaseVideoWhenPlayIsTapped() throws Exception {
        PatternDetailActivity detail = openDetail();
        TextView video = detail.findViewById(R.id.tv_video_header);
        // the header shows before the case video's address may have arrived; a tap opens the player once it has
        await(() -> {
            if (video.getVisibility() == View.VISIBLE) video.performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertNotNull(intent);

        PatternVideoActivity player = Robolectric.buildActivity(PatternVideoActivity.class, intent).setup().visible().get();
        SuperPlayerView view = player.findViewById(R.id.video_view);
        view.getCoverView().findViewById(R.id.iv_play).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(view.getSuperPlayerModel());
        assertEquals(VIDEO_URL, view.getSuperPlayerModel().videoURL);
    }
}
