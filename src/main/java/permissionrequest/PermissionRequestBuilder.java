package permissionrequest;

import android.content.Context;

import permission.PermissionManager;
import rx.Observable;

/**
 * Entry point for runtime permission requests: {@code PermissionRequestBuilder.with(activity)
 * .request(permissions)} emits once whether all of them are granted.
 */
public final class PermissionRequestBuilder {

    private final Context context;

    private PermissionRequestBuilder(Context context) {
        this.context = context;
    }

    public static PermissionRequestBuilder with(Context context) {
        return new PermissionRequestBuilder(context);
    }

    public Observable<Boolean> request(String... permissions) {
        return PermissionManager.get(context).request(permissions);
    }
}
