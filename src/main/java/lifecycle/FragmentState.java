package lifecycle;

/**
 * Where a registered host (activity or fragment) is in its lifecycle.
 */
public interface FragmentState {

    boolean isCreated();

    boolean isStarted();

    boolean isResumed();
}
