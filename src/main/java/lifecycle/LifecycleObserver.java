package lifecycle;

import android.os.Bundle;

/**
 * Lifecycle steps shared by activity and fragment callbacks; the lifecycle fragments replay them
 * to observers that attach late.
 */
public interface LifecycleObserver {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
