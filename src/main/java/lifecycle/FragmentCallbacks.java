package lifecycle;

import android.os.Bundle;

/**
 * Fragment lifecycle callbacks, forwarded by a lifecycle fragment added to the host fragment.
 */
public interface FragmentCallbacks extends LifecycleObserver {

    void onAttach();

    /** Most callers need nothing here. */
    default void onViewCreated(Bundle savedInstanceState) {
    }

    void onActivityCreated(Bundle savedInstanceState);

    void onViewStateRestored(Bundle savedInstanceState);

    void onDestroyView();

    void onDetach();
}
