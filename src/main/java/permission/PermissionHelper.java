package permission;

import android.Manifest;
import android.content.Context;

import rx.Observable;

/**
 * Entry to runtime permissions for screens and helpers: checks, and requests that emit once
 * whether everything asked for is granted (through {@link PermissionManager}).
 */
public class PermissionHelper {

    /** Told once whether the requested permissions are granted. */
    public interface ResultCallback {
        void onResult(boolean granted);
    }

    private final PermissionManager manager;
    private String[] permissions = new String[0];

    private PermissionHelper(Context context) {
        this.manager = PermissionManager.get(context);
    }

    public static PermissionHelper getInstance(Context context) {
        return new PermissionHelper(context);
    }

    public static PermissionHelper with(Context context) {
        return new PermissionHelper(context);
    }

    public boolean isGranted(String permission) {
        return manager.isGranted(permission);
    }

    public Observable<Boolean> request(String... permissions) {
        return manager.request(permissions);
    }

    /** Storage read and write. */
    public Observable<Boolean> requestStorage() {
        return manager.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Sets the permissions for {@link #onResult(ResultCallback)}. */
    public PermissionHelper permission(String... permissions) {
        this.permissions = permissions == null ? new String[0] : permissions;
        return this;
    }

    /** Requests the permissions set with {@link #permission(String...)} and reports the answer. */
    public void onResult(final ResultCallback callback) {
        manager.request(permissions).subscribe(
                granted -> {
                    if (callback != null) {
                        callback.onResult(granted != null && granted);
                    }
                },
                error -> {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                });
    }
}
