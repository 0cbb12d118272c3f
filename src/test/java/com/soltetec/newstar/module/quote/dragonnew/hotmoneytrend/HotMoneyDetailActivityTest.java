/*
 * Exercises a hot-money team's detail screen against two canned endpoints: one for the team's
 * basic data and one for its recent operations. setUp writes both fixtures through the write
 * helper, starts a LocalBackend and points silver.server at it; tearDown reverses this. The test
 * builds the activity from the launcher's captured intent. It then waits until the team name is
 * shown and the operations adapter holds data, since the two arrive by separate requests. After
 * that it checks both exact request lines, the header labels, both lists and the intent started by
 * a tapped department.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend;

import static com.soltetec.newstar.module.quote.quote.quotelist.rank.ZenriMexActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.dragon.detail.HotTopicFilters;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevio.silver.R;
import com.soltetec.newstar.module.quote.dragon.business.DtBusiDetailActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A hot-money team's detail, opened with HotMoneyDetailActivity.start(context, code, gang type, "",
 * "department_winners_list") as a department's faction opens it: the team's name, tags and department count come
 * from its basic data, three of its departments are listed with a "more" link, its recent operations are listed, and
 * a tapped department opens that department's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class HotMoneyDetailActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        // Basic data: a name, an introduction, two tags and four sales seats, one more than the
        // screen's department list shows.
        write(data, "GET/capital/api/1/dragons/tiger/sales/basic.json", "{\"code\":1,\"data\":{"
                + "\"name\":\"Lhasa Team\",\"introduction\":\"Chases limit-up boards\","
                + "\"tags\":[{\"tagName\":\"Short swing\"},{\"tagName\":\"Board chaser\"}],"
                + "\"sales\":[{\"name\":\"Seat A\",\"code\":\"S1\"},{\"name\":\"Seat B\",\"code\":\"S2\"},"
                + "{\"name\":\"Seat C\",\"code\":\"S3\"},{\"name\":\"Seat D\",\"code\":\"S4\"}]}}");
        // Two operations in fixture order, one with a positive and one with a negative net sum, so
        // both signs reach the list.
        write(data, "GET/capital/api/1/dragons/tiger/sales/operate/details.json", "{\"code\":1,\"data\":["
                + "{\"name\":\"Alpha\",\"symbol\":\"600001\",\"market\":\"sh\",\"closePx\":10.5,\"pxChangeRate\":0.1,"
                + "\"buySum\":1.2E8,\"saleSum\":2.0E7,\"netSum\":1.0E8},"
                + "{\"name\":\"Beta\",\"symbol\":\"000002\",\"market\":\"sz\",\"closePx\":7.3,\"pxChangeRate\":-0.02,"
                + "\"buySum\":3.0E7,\"saleSum\":5.0E7,\"netSum\":-2.0E7}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void theTeamsDataAndOperationsAreShownAndADepartmentOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String gang = HotTopicFilters.Helper.getSectorTypes().get(0);
        HotMoneyDetailActivity.Launcher.start(host, "G100", gang, "", "department_winners_list", "other", false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(HotMoneyDetailActivity.class.getName(), intent.getComponent().getClassName());
        HotMoneyDetailActivity activity = Robolectric.buildActivity(HotMoneyDetailActivity.class, intent).setup().visible().get();

        RecyclerView operations = activity.findViewById(R.id.rv_list);
        // Breaks only when both conditions hold, because the name and the operations come from
        // different requests that may land in any order; otherwise it runs out after 150 rounds.
        for (int i = 0; i < 150; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (text(activity, R.id.tv_hot_money_name).length() > 0
                    && !((BaseQuickAdapter<?, ?>) operations.getAdapter()).getData().isEmpty()) {
                break;
            }
            sleep();
        }
        // contains compares whole request lines, so the query must match exactly, parameter order
        // included; the message dumps every request on failure.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /capital/api/1/dragons/tiger/sales/basic?code=G100&category=" + gang));
        // The operations request asks for the first page of 20 rows with period 1.
        assertTrue(backend.requests().toString(), backend.requests().contains(
                "GET /capital/api/1/dragons/tiger/sales/operate/details?code=G100&category=" + gang
                        + "&pageNum=1&pageSize=20&period=1"));
        assertEquals("Lhasa Team", text(activity, R.id.tv_hot_money_name));
        // The count label embeds 4, the number of sales entries served, not the three rows shown.
        assertEquals("共4个营业部", text(activity, R.id.tv_department_num));
        // Tags fill the type labels in fixture order: the first tag goes to tv_type_1, the second
        // to tv_type_2.
        assertEquals("Short swing", text(activity, R.id.tv_type_1));
        assertEquals("Board chaser", text(activity, R.id.tv_type_2));
        // Visible because four departments exceed the three the list holds.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_more).getVisibility());

        // Both served operations are bound, and the first row keeps the fixture's order, so its
        // tv2 shows Alpha.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) operations.getAdapter()).getData().size());
        assertEquals("Alpha", ((TextView) row(operations, 0).itemView.findViewById(R.id.tv2)).getText().toString());

        RecyclerView departments = activity.findViewById(R.id.department_list);
        // Capped at three entries even though four were served; the rest are left to the
        // department dialog.
        assertEquals(3, ((BaseQuickAdapter<?, ?>) departments.getAdapter()).getData().size());
        // Row 1 is the second seat, so the started intent must carry S2 as its "code" extra.
        row(departments, 1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(DtBusiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S2", next.getStringExtra("code"));
    }

    /**
     * Casts straight to TextView, so an id for another kind of view fails with a
     * ClassCastException rather than a wrong value.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Creates the method and path directories under data before writing the UTF-8 body.
     */
    private static void write(File data, String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
