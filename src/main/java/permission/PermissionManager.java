/*
 * One shared instance keeps a list of waiting requests. Each subscription whose permissions are
 * not all granted joins the list and starts ShadowActivity with the permission names.
 * onRequestPermissionsResult later removes the matching entries and answers them. Requests that
 * need nothing are answered true at once, without starting any activity. Before Android M every
 * permission counts as granted.
 */
package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.soltetec.newstar.provider.permission.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Runtime permission requests without a host fragment: the system prompt is shown by the
 * invisible ShadowActivity, which hands the result back here. Each request emits once whether all
 * of its permissions are granted, then completes.
 */
public class PermissionManager {

    private static PermissionManager instance;

    private final Context context;
    private final List<PendingRequest> pending = new ArrayList<>();

    private PermissionManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PermissionManager get(Context context) {
        // A call with a different application context replaces the instance, and its waiting list
        // with it.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PermissionManager(context);
        }
        return instance;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array gives true; the check stops at the first permission that is denied.
     */
    public boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                return false;
            }
        }
        return true;
    }

    public Observable<Boolean> request(final String... permissions) {
        // Nothing happens until subscription, and each subscriber gets its own check and, when
        // needed, its own ShadowActivity launch.
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Null, empty or already granted permissions answer true at once; asking twice for
                // a granted permission never shows a prompt.
                if (permissions == null || permissions.length == 0 || isGranted(permissions)) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                synchronized (pending) {
                    pending.add(new PendingRequest(permissions, subscriber));
                }
                Intent intent = new Intent(context, ShadowActivity.class);
                intent.putExtra("permissions", permissions);
                // NEW_TASK is required here because the stored context is the application context,
                // not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Called by ShadowActivity with the system's answer; every waiting request whose permissions
     * this answer covers is answered from the permission state as it now is.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<PendingRequest> waiting = new ArrayList<>();
        // An empty or null answer list matches every waiting request, so an interrupted prompt
        // answers all of them.
        List<String> answered = permissions == null ? new ArrayList<String>() : Arrays.asList(permissions);
        synchronized (pending) {
            for (Iterator<PendingRequest> it = pending.iterator(); it.hasNext(); ) {
                PendingRequest request = it.next();
                // A request matches only when all of its permissions are among the answered ones.
                // For example, a request waiting for read and write storage stays pending when an
                // answer names only read storage.
                if (answered.isEmpty() || answered.containsAll(Arrays.asList(request.permissions))) {
                    waiting.add(request);
                    it.remove();
                }
            }
        }
        // Subscribers are called after the lock is released, so their onNext code never runs while
        // the list is locked.
        for (PendingRequest request : waiting) {
            if (!request.subscriber.isUnsubscribed()) {
                // The value comes from a fresh check rather than from grantResults, so a
                // permission granted earlier or through another request still counts.
                request.subscriber.onNext(isGranted(request.permissions));
                request.subscriber.onCompleted();
            }
        }
    }

    private static final class PendingRequest {
        final String[] permissions;
        final Subscriber<? super Boolean> subscriber;

        PendingRequest(String[] permissions, Subscriber<? super Boolean> subscriber) {
            this.permissions = permissions;
            this.subscriber = subscriber;
        }
    }
}
