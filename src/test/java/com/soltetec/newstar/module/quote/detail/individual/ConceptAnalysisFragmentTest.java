package com.soltetec.newstar.module.quote.detail.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.StockTheme;
import com.soltetec.newstar.module.quote.list.QuoteListActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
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
 * The concept part of a stock's page: the fragment asks the server for the stock's concept themes by its market code,
 * lists them, and tapping a theme's "more" opens that theme's stock list (QuoteListActivity) with the extras
 * QuoteListActivity.buildIntent puts: position 0 and a list holding the tapped theme.
 */
@RunWith(RobolectricTestRunner.class)
public class ConceptAnalysisFragmentTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File themes = new File(data, "GET/svc-gmg-quote/api/1/stock/themes.json");
        themes.getParentFile().mkdirs();
        Files.write(themes.toPath(), ("{\"result\":{\"status\":{\"code\":0},\"data\":["
                + "{\"Code\":\"BK0001\",\"Name\":\"白酒\",\"PxChangeRate\":1.52,\"stocks\":\"sh600519,sz000858\"},"
                + "{\"Code\":\"BK0002\",\"Name\":\"消费\",\"PxChangeRate\":-0.31,\"stocks\":\"sh600519\"}"
                + "]}}").getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void tappingAConceptOpensItsStockList() {
        Quotation quotation = new Quotation();
        quotation.market = "sh";
        quotation.code = "600519";
        quotation.name = "贵州茅台";
        Bundle args = new Bundle();
        args.putParcelable("key_stock_data", quotation);
        ConceptAnalysisFragment fragment = new ConceptAnalysisFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(backend.requests().toString(),
                backend.requests().contains("GET /svc-gmg-quote/api/1/stock/themes?marketCode=sh600519"));
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("白酒", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.rl_more_container).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(QuoteListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("stock_theme_position", -1));
        ArrayList<StockTheme> themes = intent.getParcelableArrayListExtra("stock_list");
        assertEquals(1, themes.size());
        assertEquals("BK0001", themes.get(0).id);
        assertEquals("白酒", themes.get(0).name);
    }
}
