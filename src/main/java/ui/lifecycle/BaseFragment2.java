/*
 * Binds a content view to an Activity, FragmentActivity or Fragment host and relays that host's
 * lifecycle to an optional presenter. A bind call stores the container and registers a delegate
 * with the LifecycleManager singleton. The host's create callback calls markCreated, which runs
 * attachView: it inflates or re-adds the view, calls onBound, and replays start or resume when
 * auto-start is on. The view is torn down by release, which runs unbindView: it removes the view,
 * undoes start or resume through pauseAndStop, and calls onUnbind. The created, bound and
 * lifecycleState fields and the two view references carry state between these calls.
 */
package ui.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nortevio.logutil.Logger;

import lifecycle.FragmentState;
import lifecycle.LifecycleManager;

import app.presenter.HeadlessPresenter;

/**
 * A base component that binds a view to the lifecycle of an Activity or Fragment.
 *
 * @param <T> the presenter used to handle UI logic
 */
public abstract class BaseFragment2<T extends HeadlessPresenter> {
    /**
     * Computed once at construction and used as the log tag, so every instance logs under its own
     * string.
     */
    public final String tag = toString();
    /**
     * May be null; every forwarding method checks it. It is set from the constructor, so a
     * createPresenter override runs before subclass field initializers and must not rely on them.
     */
    public T presenter;
    /**
     * Refreshed from contentView first, then containerView; once both are null it keeps returning
     * the last value it cached.
     */
    private Context context;
    private View containerView;
    public View contentView;
    /**
     * Holds the current Activity, FragmentActivity or Fragment and is compared by identity when
     * rebinding. unbindFrom does not clear it.
     */
    public Object host;
    /**
     * Set by markCreated and cleared by release. A later bind call uses it to attach at once
     * instead of waiting for the host's create callback.
     */
    public boolean created;
    public FragmentState hostState;
    /**
     * Both delegates are made once per instance, so the same objects are passed to register and to
     * unregister.
     */
    public ActivityLifecycleDelegate activityCallbacks = new ActivityLifecycleDelegate(this);
    public FragmentLifecycleDelegate fragmentCallbacks = new FragmentLifecycleDelegate(this);
    // bit 1: started, bit 2: resumed
    public int lifecycleState;
    /**
     * Becomes true only at the end of attachView and false at the end of unbindView. It guards
     * against attaching twice and against unbinding twice.
     */
    public boolean bound;

    public BaseFragment2() {
        presenter = createPresenter();
    }

    public T createPresenter() {
        return null;
    }

    public Context getContext() {
        if (contentView != null) {
            context = contentView.getContext();
        } else if (containerView != null) {
            context = containerView.getContext();
        }
        return context;
    }

    /**
     * find subView via id
     *
     * @param id the view id
     * @return the view, or null if there is no content view
     */
    public final View findViewById(int id) {
        // Returns null when there is no content view, for example before attachView or after the
        // container was the content and got unbound.
        return getContentView() != null ? getContentView().findViewById(id) : null;
    }

    public final View getContentView() {
        return contentView;
    }

    /**
     * The content view (the view onCreateView returned), or null while unbound.
     */
    public final View getRootView() {
        return contentView;
    }

    public final boolean isBound() {
        return bound;
    }

    /**
     * attachView calls this on every bind, even when there is no container, so rootView may be
     * null.
     */
    public void onBound(View rootView, Bundle savedState) {
        Logger.debugWithTag(tag, "---------------------------onBinded");
        if (presenter != null) {
            presenter.onPrepare(savedState);
        }
    }

    /**
     * on contentView created
     */
    public void onViewCreated(View rootView, Bundle savedState) {
        Logger.debugWithTag(tag, "---------------------------onViewCreated");
        if (presenter != null) {
            presenter.onSaveState(savedState);
        }
    }

    public void onCreate(Bundle savedState) {
        Logger.debugWithTag(tag, "---------------------------onCreate");
        if (presenter != null) {
            presenter.onRestoreState(savedState);
        }
    }

    /**
     * Returning the container tells inflateContent that the content was already added into it;
     * returning null leaves no content view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Logger.debugWithTag(tag, "---------------------------onCreateView");
        return container;
    }

    /**
     * Called when the host is destroyed
     */
    public void onDestroy() {
        Logger.debugWithTag(tag, "---------------------------onDestroy");
        // The host field and hostState stay set after unregistering.
        unbindFrom(host);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void onPause() {
        Logger.debugWithTag(tag, "---------------------------onPause");
        // Clearing the resumed bit (value 2) lets pauseAndStop skip a second pause.
        lifecycleState &= ~2;
        if (presenter != null) {
            presenter.onPause();
        }
    }

    public void onResume() {
        Logger.debugWithTag(tag, "---------------------------onResume");
        lifecycleState |= 2;
        if (presenter != null) {
            presenter.onResume();
        }
    }

    public void onSaveState(Bundle savedState) {
        if (presenter != null) {
            presenter.onFinish(savedState);
        }
    }

    public void onStart() {
        Logger.debugWithTag(tag, "---------------------------onStart");
        lifecycleState |= 1;
        if (presenter != null) {
            presenter.onStart();
        }
    }

    public void onStop() {
        Logger.debugWithTag(tag, "---------------------------onStop");
        lifecycleState &= ~1;
        if (presenter != null) {
            presenter.onStop();
        }
    }

    public void onUnbind() {
        Logger.debugWithTag(tag, "---------------------------onUnBinded");
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * The same container makes this a no-op. Otherwise the current view is detached, and the old
     * host is unregistered only when it differs. A context that is not an Activity throws, but
     * only after that detach and after containerView has been replaced.
     */
    public void bindToActivity(Context context, View container) {
        if (container == containerView) {
            return;
        }

        unbindView();
        if (host != context) unbindFrom(host);
        containerView = container;
        // FragmentActivity is tested before Activity because it is a subclass of Activity.
        if (context instanceof FragmentActivity) {
            host = (FragmentActivity) context;
            hostState = LifecycleManager.getInstance().registerFragmentActivity((FragmentActivity) host, activityCallbacks);
        } else if (context instanceof Activity) {
            host = (Activity) context;
            hostState = LifecycleManager.getInstance().registerActivity((Activity) host, activityCallbacks);
        } else {
            throw new IllegalArgumentException("context must be Activity or FragmentActivity");
        }

        // When the host's create callback already ran, the view attaches now without saved state;
        // otherwise attaching waits for markCreated.
        if (created && !isBound()) {
            attachView(null);
        }
    }

    /**
     * Follows the same steps as bindToActivity, but registers the fragment delegate with the
     * Fragment itself.
     */
    public void bindToFragment(Fragment fragment, View container) {
        if (container == containerView) {
            return;
        }

        unbindView();
        if (host != fragment) unbindFrom(host);

        containerView = container;
        host = fragment;
        hostState = LifecycleManager.getInstance().registerFragment(fragment, fragmentCallbacks);

        if (created && !isBound()) {
            attachView(null);
        }
    }

    public final void unbindFrom(Object host) {
        // A component that was never registered (hostState null) or has no host does nothing here.
        if (hostState == null || host == null) return;

        if (host instanceof Fragment) {
            LifecycleManager.getInstance().unregisterFragment((Fragment) host, fragmentCallbacks);
        } else if (host instanceof FragmentActivity) {
            LifecycleManager.getInstance().unregisterFragmentActivity((FragmentActivity) host, activityCallbacks);
        } else if (host instanceof Activity) {
            LifecycleManager.getInstance().unregisterActivity((Activity) host, activityCallbacks);
        }
    }

    /**
     * Expects containerView to be a non-null ViewGroup, because it is cast without a check. If
     * onCreateView returned the container and usesContainerAsContent is false, the last child
     * becomes the content: a container that holds 3 children afterwards yields the child at index
     * 2.
     */
    public final void inflateContent(Bundle savedState) {
        View view = onCreateView(LayoutInflater.from(containerView.getContext()), (ViewGroup) containerView, savedState);
        if (view != null) {
            if (view == containerView) {
                if (!usesContainerAsContent()) {
                    contentView = ((ViewGroup) containerView).getChildAt(((ViewGroup) containerView).getChildCount() - 1);
                    return;
                }

                contentView = containerView;
            } else {
                ((ViewGroup) containerView).addView(view);
                contentView = view;
            }
        } else {
            contentView = null;
        }
    }

    /**
     * Override to return true when the container itself should be the content view.
     */
    public boolean usesContainerAsContent() {
        return false;
    }

    /**
     * Called by the delegates once the host is created. It records that fact so that later bind
     * calls can attach at once.
     */
    final void markCreated(Bundle saveState) {
        created = true;

        attachView(saveState);
    }

    /**
     * Clearing created first means a bind call made after release does not attach until the next
     * markCreated.
     */
    final void release() {
        created = false;

        unbindView();
    }

    /**
     * A content view distinct from the container is removed but kept, so the next attachView
     * re-adds it without inflating again. A content view that is the container is dropped together
     * with the container.
     */
    public final void unbindView() {
        if (containerView != null) {
            if (contentView != null) {
                if (containerView != contentView && containerView instanceof ViewGroup) {
                    ((ViewGroup) containerView).removeView(contentView);
                }

                if (containerView == contentView) {
                    contentView = null;
                }
            }
            containerView = null;
        }

        if (bound) {
            // The state is only undone here when auto-start put it there; after that onUnbind
            // releases the presenter.
            if (shouldAutoStart()) {
                pauseAndStop();
            }
            onUnbind();
            bound = false;
        }
    }

    public final void pauseAndStop() {
        // Reverses startIfReady: pause if the resumed bit is set, then stop if the started bit
        // is set.
        if ((lifecycleState & 2) != 0) onPause();

        // Stop runs only when the started bit (value 1) is set, so a component that never started
        // is not stopped.
        if ((lifecycleState & 1) == 0) return;

        onStop();
    }

    /**
     * Binding is idempotent. The first attach inflates and calls onViewCreated, while a rebind
     * only re-adds the content view it kept. bound is set last, so isBound() is still false while
     * onBound and startIfReady run.
     */
    public final void attachView(Bundle savedState) {
        if (isBound()) return;

        if (containerView != null && containerView instanceof ViewGroup) {
            if (contentView == null) {
                inflateContent(savedState);
                onViewCreated(contentView, savedState);
            } else {
                if (containerView != contentView) {
                    ((ViewGroup) containerView).addView(contentView);
                }
            }
        }

        onBound(contentView, savedState);

        if (shouldAutoStart()) {
            startIfReady();
        }

        bound = true;
    }


    /**
     * Brings the component up to the host's state: if the host is started and resumed, onStart and
     * then onResume run, leaving lifecycleState at 3.
     */
    public final void startIfReady() {
        if (hostState != null && hostState.isStarted()) {
            onStart();
            if (hostState != null && hostState.isResumed()) {
                onResume();
            }
        }
    }

    /**
     * Returning false makes the delegates forward every event whether bound or not, and makes
     * attaching and unbinding skip the start and stop replay.
     */
    public boolean shouldAutoStart() {
        return true;
    }
}
