/*
 * Decides whether the app is in the foreground from activity start, resume, pause and stop
 * callbacks. A single instance, registered with the Application by init, receives those callbacks.
 * Start and resume set isForeground and dispatch onForeground to the registered
 * LifecycleListeners. A stop, or a check posted 2500 ms after a pause, clears it and dispatches
 * onBackground, but only when that activity is the last one started and is not changing
 * configuration. Listeners are held weakly in a ListenerRegistry. A separate ForegroundListener is
 * driven only by the started-activity count, firing when it goes from 0 to 1 and from 1 to 0.
 */
package app.base.arch;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.nortevio.logutil.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
   public static final String TAG = ActivityLifecycleTracker.class.getName();
   /**
    * Set once by init and returned by both getInstance and init afterwards.
    */
   public static ActivityLifecycleTracker sInstance;
   /**
    * Set in the static initializer and passed to ListenerRegistry.dispatch to call onForeground on
    * each listener; backgroundDispatch below does the same for onBackground.
    */
   public static ListenerAction foregroundDispatch;
   public ListenerRegistry listeners;
   /**
    * Last activity passed to onActivityStarted. updateForegroundState compares the stopped
    * activity against it, so stopping an activity that has already been covered by a newer one
    * does not move the app to the background.
    */
   public WeakReference<Activity> currentActivity;
   public Handler handler;
   /**
    * Holds only the most recent task posted by onActivityPaused, so resume, start and stop can
    * cancel just that one.
    */
   public Runnable delayedBackgroundTask;
   public boolean isForeground;
   /**
    * Started-but-not-stopped activities. It drives foregroundListener only and plays no part in
    * isForeground.
    */
   public int startedActivityCount;
   public ForegroundListener foregroundListener;

   public static ListenerAction backgroundDispatch;

   public static ActivityLifecycleTracker getInstance(Application application) {
      if (sInstance == null) {
         init(application);
      }
      return sInstance;
   }

   /**
    * Registers the callbacks only on the first call. Later calls return the existing instance and
    * ignore their argument.
    */
   public static ActivityLifecycleTracker init(Application application) {
      if (sInstance == null) {
         sInstance = new ActivityLifecycleTracker();
         application.registerActivityLifecycleCallbacks(sInstance);
      }

      return sInstance;
   }

   /**
    * Runs 2500 ms after a pause. If the activity has been collected, get() returns null and
    * updateForegroundState only logs.
    */
   private void checkDelayedBackground(WeakReference activity) {
      updateForegroundState((Activity)activity.get());
   }

   static {
      ActivityLifecycleTracker.foregroundDispatch = (ListenerAction) listener -> ActivityLifecycleTracker.notifyForeground(listener);
      ActivityLifecycleTracker.backgroundDispatch = (ListenerAction)listener -> ActivityLifecycleTracker.notifyBackground(listener);
   }

   public ActivityLifecycleTracker() {
      this.listeners = new ListenerRegistry();
      // The no-argument Handler binds to the calling thread's Looper, so the instance must be
      // created on a thread that has one.
      this.handler = new Handler();
      this.startedActivityCount = 0;
   }

   public ListenerSubscription addLifecycleListener(LifecycleListener listener) {
      return this.listeners.register(listener);
   }

   public void setForegroundListener(ForegroundListener foregroundListener) {
      this.foregroundListener = foregroundListener;
   }

   public void clearListeners() {
      this.listeners.clear();
   }

   public static void notifyForeground(LifecycleListener listener) {
      listener.onForeground();
   }

   public static void notifyBackground(LifecycleListener listener) {
      listener.onBackground();
   }

   /**
    * Only moves from foreground to background. Example: A starts, then B starts, so current is B;
    * stopping A logs "still foreground", while stopping B clears isForeground and dispatches
    * onBackground.
    */
   public final void updateForegroundState(Activity activity) {
      if (this.isForeground ) {
         Activity current = currentActivity.get();
         if (activity == current && activity != null && !activity.isChangingConfigurations()) {
            this.isForeground = false;
            Logger.warnWithTag(TAG,"went background");
            this.listeners.dispatch(backgroundDispatch);
            return;
         }

         Logger.infoWithTag(TAG,"still foreground");
         return;
      }

      Logger.infoWithTag(TAG, "still background");
   }

   @Override
   public void onActivityCreated(Activity activity, Bundle bundle) {
   }

   @Override
   public void onActivityDestroyed(Activity activity) {
   }

   @Override
   public void onActivityPaused(Activity activity) {
      // Skipped during configuration changes. Otherwise it posts a background check that a later
      // resume, start or stop removes before it runs.
      if (!activity.isChangingConfigurations() ) {
         final WeakReference<Activity> weakActivity = new WeakReference(activity);
         this.handler.postDelayed(delayedBackgroundTask = (Runnable)(() -> {
            checkDelayedBackground(weakActivity);
         }) , 2500L);
      }
   }

   @Override
   public void onActivityResumed(Activity activity) {
      // A resume after a pause without a stop cancels the pending check and restores foreground.
      if (delayedBackgroundTask != null) {
         this.handler.removeCallbacks(delayedBackgroundTask);
      }

      // A resume with no start in between re-enters the foreground, for example after the delayed
      // check has already fired.
      if (!this.isForeground && activity != null && !activity.isChangingConfigurations()) {
         this.isForeground = true;
         Logger.warnWithTag(TAG, "became foreground");
         this.listeners.dispatch(foregroundDispatch);
      }
   }

   @Override
   public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

   }

   @Override
   public void onActivityStarted(Activity activity) {
      // Recorded before anything else, so the next updateForegroundState compares against this
      // activity.
      currentActivity = new WeakReference<>(activity);
      if (delayedBackgroundTask != null) {
         this.handler.removeCallbacks(delayedBackgroundTask);
      }

      if (!this.isForeground && activity != null && !activity.isChangingConfigurations()) {
         this.isForeground = true;
         Logger.warnWithTag(TAG, "became foreground");
         this.listeners.dispatch(foregroundDispatch);
      } else {
         Logger.infoWithTag(TAG, "still foreground");
      }

      // Example: the count going from 0 to 1 fires onEnterForeground, while a second activity
      // starting (1 to 2) does not.
      ++this.startedActivityCount;
      if (this.startedActivityCount == 1 && this.foregroundListener != null) {
         this.foregroundListener.onEnterForeground();
      }

   }

   @Override
   public void onActivityStopped(Activity activity) {
      // A stop runs the background check itself, so the delayed one from the preceding pause is
      // dropped.
      if (this.delayedBackgroundTask != null) {
         this.handler.removeCallbacks(this.delayedBackgroundTask);
      }

      this.updateForegroundState(activity);
      --this.startedActivityCount;
      // Example: the last started activity stopping takes the count from 1 to 0 and fires onBack.
      if (this.startedActivityCount == 0 && this.foregroundListener != null) {
         this.foregroundListener.onBack();
      }

   }

   public interface ListenerAction {
      void accept(ActivityLifecycleTracker.LifecycleListener listener);
   }

   public interface ListenerSubscription {
   }

   public static class ListenerRegistry {
      /**
       * The copy-on-write list lets dispatch iterate a snapshot while listeners register or the
       * list is cleared during a callback.
       */
      public List<WeakReference<ActivityLifecycleTracker.LifecycleListener>> listeners = new CopyOnWriteArrayList();

      public ActivityLifecycleTracker.ListenerSubscription register(ActivityLifecycleTracker.LifecycleListener listener) {
         // Held weakly, so the registry does not keep a listener alive. The caller must hold a
         // strong reference, or the listener is pruned at the next dispatch.
         WeakReference weak = new WeakReference(listener);
         this.listeners.add(weak);
         return new ListenerSubscriptionImpl(this, weak);
      }

      public void clear() {
         this.listeners.clear();
      }

      public void dispatch(ActivityLifecycleTracker.ListenerAction action) {
         // Collected references are gathered here and removed after the loop rather than during
         // iteration.
         List deadRefs = new ArrayList();
         Iterator<WeakReference<ActivityLifecycleTracker.LifecycleListener>> iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            // a failing listener must not stop the others from being notified
            try {
               WeakReference<ActivityLifecycleTracker.LifecycleListener> weak = iterator.next();
               ActivityLifecycleTracker.LifecycleListener l = weak.get();
               if (l != null) {
                  action.accept(l);
               } else {
                  deadRefs.add(weak);
               }
            } catch (Exception e) {
               Logger.errorWithTagAndThrowable(ActivityLifecycleTracker.TAG, "Listener threw exception!", e);
            }
         }

         if (!deadRefs.isEmpty()) {
            // WeakReference does not override equals, so removeAll drops exactly these entries and
            // no others.
            this.listeners.removeAll(deadRefs);
         }

      }
   }

   public interface LifecycleListener {
      void onForeground();

      void onBackground();
   }


   public interface ForegroundListener{
      void onEnterForeground();
      void onBack();
   }

}
