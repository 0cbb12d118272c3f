/*
 * Receives each lifecycle step of the host activity; ActivityLifecycleHelper calls these on every
 * registered callback.
 */
package lifecycle;

import android.os.Bundle;

/**
 * Activity 生命周期回调，由生命周期 Fragment 转发
 */
public interface ActivityCallbacks extends LifecycleObserver {

    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
