/*
 * Checks a cached list store of DomainCrt entities for organization "org1": upsert and append both
 * add to the list, loadAll returns entries in insertion order, and a second store on the same
 * organization reads back everything written so far.
 */
package com.syvonix.lib.applet.filestore;

import static org.junit.Assert.assertEquals;

import com.syvonix.lib.applet.db.entity.DomainCrt;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A cached list store (DomainCrtStore): an entity added with append is read back at once, and a later upsert keeps it
 * in the file.
 */
@RunWith(RobolectricTestRunner.class)
public class CachedListStoreTest {

    /**
     * Derives crt from domain so that each entity differs in both fields.
     */
    private static DomainCrt crt(String domain) {
        DomainCrt crt = new DomainCrt();
        crt.domain = domain;
        crt.crt = "crt-" + domain;
        return crt;
    }

    private static List<String> domains(List<DomainCrt> crts) {
        List<String> domains = new ArrayList<>();
        for (DomainCrt crt : crts) {
            domains.add(crt.domain);
        }
        return domains;
    }

    @Test
    public void anAppendedEntityIsReadBackAndSurvivesTheNextUpsert() {
        DomainCrtStore store = new DomainCrtStore(RuntimeEnvironment.getApplication(), "org1");
        store.upsert(crt("a.example"));
        store.append(crt("b.example"));
        // append's entity must be visible to loadAll straight away, after upsert's and in that
        // order.
        assertEquals(List.of("a.example", "b.example"), domains(store.loadAll()));

        store.upsert(crt("c.example"));
        // A fresh store reads what is kept rather than the first store's memory, so this shows the
        // appended entity was not lost when c.example was upserted.
        DomainCrtStore reopened = new DomainCrtStore(RuntimeEnvironment.getApplication(), "org1");
        assertEquals(List.of("a.example", "b.example", "c.example"), domains(reopened.loadAll()));
    }
}
