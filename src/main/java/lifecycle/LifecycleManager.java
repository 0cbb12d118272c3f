/*
 * Each register call finds the host's helper fragment in a fixed order: first the cache, then the
 * host's fragment manager by tag, and only then by creating and adding a new one. Unregister calls
 * run the same lookup without creating, so they do nothing for a host that has no helper fragment.
 * Platform activities get framework fragments, while FragmentActivity hosts and fragments get
 * androidx ones in the support or child manager. A fragment host that is not yet attached gets its
 * fragment through a one-shot lifecycle observer instead. Every method that touches the cache is
 * synchronized on the singleton.
 */
package lifecycle;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nortevio.library.lifecycle.LifecycleFragment;
import com.nortevio.library.lifecycle.SupportLifecycleFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Attaches lifecycle callbacks to an activity or fragment through a headless lifecycle fragment
 * added to the host (one per host, created on first use and found again by its tag). The
 * fragments are also cached under their tag until they are destroyed, because the transaction
 * that adds them runs later.
 */
public final class LifecycleManager {

    /**
     * Prefix of every tag and cache key, which keeps these helper fragments apart from other
     * tagged fragments in the same manager.
     */
    private static final String TAG_PREFIX = "lifecycle.LifecycleManager:";
    private static final LifecycleManager INSTANCE = new LifecycleManager();

    /**
     * Maps a host key to its helper fragment, framework or androidx. Entries are added on lookup
     * or creation and dropped only through remove, and all reads and writes hold this object's
     * lock.
     */
    private final Map<String, Object> cache = new HashMap<>();

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        return INSTANCE;
    }

    public ActivityLifecycleHelper registerActivity(Activity host, ActivityCallbacks callbacks) {
        // create is true, so the result is never null and attachLifecycle can be called directly.
        LifecycleFragment fragment = lifecycleFragment(host, true);
        fragment.attachLifecycle(callbacks);
        return fragment.getActivityHelper();
    }

    public void unregisterActivity(Activity host, ActivityCallbacks callbacks) {
        // create is false, so unregistering never adds a helper fragment to a host that has none.
        LifecycleFragment fragment = lifecycleFragment(host, false);
        if (fragment != null) {
            fragment.detachLifecycle(callbacks);
        }
    }

    public ActivityLifecycleHelper registerFragmentActivity(FragmentActivity host, ActivityCallbacks callbacks) {
        // The key is built from the activity itself, while the fragment lives in its support
        // manager.
        SupportLifecycleFragment fragment = supportFragment(host.getSupportFragmentManager(), key(host), true);
        fragment.attachLifecycle(callbacks);
        return fragment.getActivityHelper();
    }

    public void unregisterFragmentActivity(FragmentActivity host, ActivityCallbacks callbacks) {
        SupportLifecycleFragment fragment = supportFragment(host.getSupportFragmentManager(), key(host), false);
        if (fragment != null) {
            fragment.detachLifecycle(callbacks);
        }
    }

    public FragmentLifecycleHelper registerFragment(Fragment host, FragmentCallbacks callbacks) {
        // A fragment whose add transaction hasn't run yet has no child manager: its lifecycle fragment is cached now
        // and added once the host is created.
        SupportLifecycleFragment fragment = host.getHost() == null ? pendingSupportFragment(host)
                : supportFragment(host.getChildFragmentManager(), key(host), true);
        fragment.attachLifecycle(callbacks);
        return fragment.getFragmentHelper();
    }

    /**
     * Repeated registrations before the host is created reuse the cached fragment, so only the
     * first call installs the observer and only one add is scheduled from this path.
     */
    private synchronized SupportLifecycleFragment pendingSupportFragment(final Fragment host) {
        final String key = key(host);
        Object cached = cache.get(key);
        if (cached instanceof SupportLifecycleFragment) {
            return (SupportLifecycleFragment) cached;
        }
        final SupportLifecycleFragment fragment = new SupportLifecycleFragment();
        fragment.setCacheKey(key);
        cache.put(key, fragment);
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    // The observer removes itself on the first ON_CREATE, so the add below is
                    // attempted once.
                    source.getLifecycle().removeObserver(this);
                    // The tag check skips the add when a fragment with this key is already in the
                    // child manager.
                    if (host.getChildFragmentManager().findFragmentByTag(key) == null) {
                        host.getChildFragmentManager().beginTransaction().add(fragment, key).commitAllowingStateLoss();
                    }
                }
            }
        });
        return fragment;
    }

    public void unregisterFragment(Fragment host, FragmentCallbacks callbacks) {
        // A host that is not added has no usable child manager, so only the cache is consulted; a
        // host that never registered finds nothing and the call just returns.
        if (!host.isAdded()) {
            SupportLifecycleFragment cached = (SupportLifecycleFragment) cached(key(host));
            if (cached != null) {
                cached.detachLifecycle(callbacks);
            }
            return;
        }
        SupportLifecycleFragment fragment = supportFragment(host.getChildFragmentManager(), key(host), false);
        if (fragment != null) {
            fragment.detachLifecycle(callbacks);
        }
    }

    /** Forgets the lifecycle fragment cached under the key (called when it is destroyed). */
    public synchronized void remove(String cacheKey) {
        if (cacheKey != null) {
            cache.remove(cacheKey);
        }
    }

    private static String key(Object host) {
        // Example: an instance of com.example.MainActivity with identity hash 0x1b6d3586 gives
        // lifecycle.LifecycleManager:com.example.MainActivity@1b6d3586, so the key follows the
        // host object, not only its class.
        return TAG_PREFIX + host.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(host));
    }

    private synchronized Object cached(String key) {
        return cache.get(key);
    }

    private synchronized LifecycleFragment lifecycleFragment(Activity host, boolean create) {
        String key = key(host);
        Object cached = cache.get(key);
        // The instanceof check also passes over an androidx fragment cached under the same key.
        if (cached instanceof LifecycleFragment) {
            return (LifecycleFragment) cached;
        }
        android.app.FragmentManager manager = host.getFragmentManager();
        android.app.Fragment found = manager.findFragmentByTag(key);
        // A fragment that the manager already holds under this tag, but the cache lacks, is cached
        // so later lookups skip the manager.
        if (found instanceof LifecycleFragment) {
            cache.put(key, found);
            return (LifecycleFragment) found;
        }
        // Lookups made for unregistering stop here rather than create a fragment.
        if (!create) {
            return null;
        }
        LifecycleFragment fragment = new LifecycleFragment();
        // The key travels with the fragment so it can be handed back to remove.
        fragment.setCacheKey(key);
        cache.put(key, fragment);
        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit would throw; the add is scheduled, not run immediately.
        manager.beginTransaction().add(fragment, key).commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Same lookup as lifecycleFragment, but for androidx managers; the caller supplies the manager
     * (support or child) and the key of the host that owns it.
     */
    private synchronized SupportLifecycleFragment supportFragment(FragmentManager manager, String key, boolean create) {
        Object cached = cache.get(key);
        if (cached instanceof SupportLifecycleFragment) {
            return (SupportLifecycleFragment) cached;
        }
        Fragment found = manager.findFragmentByTag(key);
        if (found instanceof SupportLifecycleFragment) {
            cache.put(key, found);
            return (SupportLifecycleFragment) found;
        }
        if (!create) {
            return null;
        }
        SupportLifecycleFragment fragment = new SupportLifecycleFragment();
        fragment.setCacheKey(key);
        cache.put(key, fragment);
        manager.beginTransaction().add(fragment, key).commitAllowingStateLoss();
        return fragment;
    }
}
