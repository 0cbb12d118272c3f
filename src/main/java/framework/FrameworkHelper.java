package framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide settings of the activity framework: whether BaseActivity registers itself with
 * EventBus, the global flag whose changes are reported to resumed activities, and the delegate
 * class configured for each activity key.
 */
public class FrameworkHelper {

    private static final FrameworkHelper INSTANCE = new FrameworkHelper();

    private final Map<String, Class<?>> delegateClasses = new HashMap<>();
    private volatile boolean eventBusEnabled;
    private volatile boolean flagEnabled;

    private FrameworkHelper() {
    }

    public static FrameworkHelper getInstance() {
        return INSTANCE;
    }

    public boolean isEventBusEnabled() {
        return eventBusEnabled;
    }

    public void setEventBusEnabled(boolean enabled) {
        eventBusEnabled = enabled;
    }

    public boolean isFlagEnabled() {
        return flagEnabled;
    }

    public void setFlagEnabled(boolean enabled) {
        flagEnabled = enabled;
    }

    /** The delegate class for the activity key, or null when none is configured. */
    public synchronized Class<?> getDelegateClass(String activityKey) {
        return delegateClasses.get(activityKey);
    }

    public synchronized void setDelegateClass(String activityKey, Class<? extends ActivityDelegate> delegateClass) {
        if (delegateClass == null) {
            delegateClasses.remove(activityKey);
        } else {
            delegateClasses.put(activityKey, delegateClass);
        }
    }
}
