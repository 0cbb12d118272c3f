/*
 * Decides per call whether a system permission dialog is needed. The manager checks each
 * permission against the fragment's context. Only when one is missing does it add a
 * RequestFragment under the asking fragment. That fragment makes the request in onCreate, reports
 * through the PermissionsResultAction and then removes itself. The single shared manager keeps no
 * state beyond its constants.
 */
package com.hyphenate.im.chat.runtimepermissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions on behalf of a fragment. Permissions already held answer at once;
 * for the others a headless child fragment makes the system request and hands the answer to the
 * action, so the asking fragment need not forward onRequestPermissionsResult.
 */
public class PermissionsManager {

    private static final PermissionsManager INSTANCE = new PermissionsManager();
    private static final String TAG_REQUEST = "ease_permissions_request";
    /**
     * Results that arrive with any other request code are ignored by RequestFragment.
     */
    private static final int REQUEST_CODE = 0x2A;

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns without calling action when the fragment is null, not added or has no context. An
     * empty permissions array counts as all granted, so onGranted runs at once.
     */
    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        if (fragment == null || fragment.getContext() == null || !fragment.isAdded()) {
            return;
        }
        boolean allGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.action = action;
        FragmentManager manager = fragment.getChildFragmentManager();
        // commitAllowingStateLoss keeps the add from throwing after the host has saved its state.
        // The system request starts only when the child fragment reaches onCreate.
        manager.beginTransaction().add(request, TAG_REQUEST).commitAllowingStateLoss();
    }

    /** Headless fragment that makes one system request and removes itself when answered. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionsResultAction action;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated after a configuration change without its request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty grantResults means the request was interrupted. It counts as a refusal of
            // the first permission named, taken from the result array if it has one, else from
            // those asked for.
            String denied = null;
            if (grantResults.length == 0) {
                denied = permissions.length > 0 ? permissions[0] : (this.permissions.length > 0 ? this.permissions[0] : "");
            }
            // Stops at the first refused permission, so onDenied names only that one; e.g. results
            // {granted, denied, denied} report permissions[1].
            for (int i = 0; i < grantResults.length && denied == null; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                }
            }
            if (action != null) {
                if (denied == null) {
                    action.onGranted();
                } else {
                    action.onDenied(denied);
                }
            }
            // Removal needs the fragment still attached, since getParentFragmentManager throws
            // otherwise.
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
