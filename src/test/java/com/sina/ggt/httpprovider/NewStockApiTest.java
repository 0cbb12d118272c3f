/*
 * Serves one canned getTradeHold reply from a temporary data folder through a local backend
 * started once for the class. It then calls NewStockApi through HttpApiFactory and checks that the
 * hold's openTime arrives as the exact long.
 */
package com.sina.ggt.httpprovider;

import static org.junit.Assert.assertEquals;

import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.TDHold;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import localbackend.LocalBackend;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NewStockApi calls made through the app's Retrofit client against the local backend.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStockApiTest {
    private static LocalBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        File data = Files.createTempDirectory("newstockapi").toFile();
        // The open time 1700000123456 is above the int range and has more digits than a float
        // holds, so only a long or a double keeps its last three digits.
        write(data, "GET/rjhy-simulate-trade/api/v1/trade/android/getTradeHold.json", "{\"code\":1,\"msg\":\"ok\",\"data\":"
                + "[{\"id\":\"T1\",\"varieties\":\"Au(T+D)\",\"tradeNum\":1,\"tradeWay\":0,\"openPrice\":450.5,\"openTime\":1700000123456}]}");
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    private static void write(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void aHoldKeepsItsOpenTimeToTheMillisecond() {
        // toBlocking().first() waits on the test thread for the first emitted result, so no looper
        // pumping is needed here.
        Result<List<TDHold>> result = HttpApiFactory.getNewStockApi().getTradeHold("1").toBlocking().first();
        // Read through Number so the check holds whatever numeric type getOpenTime returns;
        // longValue must give back the served value exactly.
        assertEquals(1700000123456L, ((Number) result.data.get(0).getOpenTime()).longValue());
    }
}
