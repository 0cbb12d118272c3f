/*
 * Keeps an app-wide stack of weak references to activities. Once registered on the Application,
 * each created activity is pushed and each destroyed one is removed, so the stack follows creation
 * order. getTopActivity reads from the newest end and prunes cleared references as it goes.
 * finishOtherActivities uses getTopActivity to decide whether to close the others. The shared
 * instance lives in a nested holder class and is reached through getInstance.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {
    /**
     * Null until the first push. The weak references let a destroyed activity be collected even
     * while its entry is still here.
     */
    public Stack<WeakReference<Activity>> activities;
    public static ActivityStack getInstance(){
        return ActivityStackHolder.get();
    }
    public ActivityStack(){ }
    public static class ActivityStackHolder{
        /**
         * Built when the holder class is first initialized, which the JVM does once and
         * thread-safely.
         */
        public static ActivityStack instance = new ActivityStack();
        public static ActivityStack get(){
            return ActivityStackHolder.instance;
        }
    }
    /**
     * Creates the stack on first use. removeActivity and getTopActivity read the stack without
     * this null check, so they expect a push to have happened first.
     */
    public final void pushActivity(Activity activity){
        if(activities==null){
            activities = new Stack<WeakReference<Activity>>();
        }
        activities.push(new WeakReference<Activity>(activity));
    }
    public void registerLifecycleCallbacks(Application application){
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                pushActivity(activity);
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }
    /**
     * Scans from the newest entry down and removes only the first entry whose activity is
     * identical. If the same activity was pushed twice, only its most recent entry goes. Cleared
     * references are skipped here, not removed.
     */
    public final void removeActivity(Activity activity){
        for(int i=activities.size()-1;i>=0;i--){
            WeakReference<Activity> ref = activities.get(i);
            if(ref!=null&&ref.get()!=null){
                Activity topActivity = ref.get();
                if(topActivity==activity){
                    activities.remove(i);
                    break;
                }
            }
        }
    }
    public Stack<WeakReference<Activity>> getActivities(){
        return activities;
    }
    /**
     * Walks down from the top, dropping null or cleared references, and returns the first live
     * activity, or null when none remain. Example: for the stack [A, B, cleared], the cleared slot
     * is removed and B is returned.
     */
    public Activity getTopActivity(){
        for(int i=activities.size()-1;i>=0;i--){
            WeakReference<Activity> ref = activities.get(i);
            if(ref==null){
                activities.remove(i);
                continue;
            }
            Activity topActivity = ref.get();
            if(topActivity!=null){
                return topActivity;
            }else{
                activities.remove(i);
            }
        }
        return null;
    }

    /**
     * 移除非top的其他activity
     */
    public void finishOtherActivities(Activity topActivity){
        if(activities==null){
            return;
        }
        Activity curActivity = getTopActivity();
        //如果当前栈顶是activity，则直接跳过不执行
        if(topActivity==curActivity){
            return;
        }
        // Activities are kept by class-name match, not identity: any activity whose local class
        // name contains the given one's name is spared, so several instances of that class all
        // survive. finish() does not remove entries here; onActivityDestroyed does that later.
        int size = activities.size();
        for(int i=0;i<size;i++){
            WeakReference<Activity> ref = activities.get(i);
            if(!ref.get().getLocalClassName().contains(topActivity.getLocalClassName())){
                ref.get().finish();
            }
        }
    }
}
