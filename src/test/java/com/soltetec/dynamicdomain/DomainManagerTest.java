/*
 * Checks that DomainManager fetches its domain list from the address held by the silver.server
 * system property. setUp writes one canned answer into a temporary folder, starts LocalBackend
 * over it and points the property at it. The test then inits and starts the singleton manager and
 * waits on a latch that the onResult callback releases. tearDown clears the property before
 * stopping the backend, so the next test does not inherit this address.
 */
package com.soltetec.dynamicdomain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.soltetec.dynamicdomain.data.DomainParamData;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import localbackend.LocalBackend;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dynamic-domain list is fetched from the server that the silver.server setting names. */
@RunWith(RobolectricTestRunner.class)
public class DomainManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private LocalBackend backend;

    @Before
    public void setUp() throws Exception {
        File data = folder.newFolder("data");
        File answer = new File(data, "GET/example-system/api/1/app/param/config/domain.json");
        answer.getParentFile().mkdirs();
        // The answer file's path is the request method, then the URL path, then .json. The request
        // asserted below has the same path without the suffix, plus its key query.
        Files.write(answer.toPath(), "{\"code\":1,\"data\":\"\"}".getBytes(StandardCharsets.UTF_8));
        backend = new LocalBackend(data, 0).start();
        System.setProperty("silver.server", backend.url());
    }

    @After
    public void tearDown() {
        System.clearProperty("silver.server");
        backend.stop();
    }

    @Test
    public void startAsksTheConfiguredServerForTheDomainList() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Boolean> result = new AtomicReference<>();
        DomainParamData param = new DomainParamData();
        param.setAppcode("silver");
        // The callback returns Unit.INSTANCE because Java sees it as a Kotlin function type.
        // Setting the reference before counting down means the result is in place once await
        // returns.
        param.setOnResult(ok -> {
            result.set(ok);
            done.countDown();
            return Unit.INSTANCE;
        });
        DomainManager manager = DomainManager.Companion.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), param);
        manager.start();

        // Ten seconds bounds the wait; a false here means onResult never ran.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(result.get());
        assertEquals("GET /example-system/api/1/app/param/config/domain?key=silver.domainV2", backend.requests().get(0));
    }
}
