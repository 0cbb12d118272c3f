package guide;

/** What a guide's listener fragment (ListenerFragment, V4ListenerFragment) passes on of its host's lifecycle. */
public interface LifecycleListener {

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();
}
