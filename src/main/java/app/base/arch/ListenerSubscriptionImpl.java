/*
 * Subscription handle returned by ListenerRegistry.register; its constructor takes the registry
 * and the weak reference but keeps neither.
 */
package app.base.arch;

import java.lang.ref.WeakReference;

public final class ListenerSubscriptionImpl implements ActivityLifecycleTracker.ListenerSubscription {

   public ListenerSubscriptionImpl(ActivityLifecycleTracker.ListenerRegistry listenerRegistry , WeakReference weakReference) {
   }

}
