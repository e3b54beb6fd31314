package com.hjq.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part of the XXPermissions stand-in (com.hjq.permissions): a view-less fragment that makes one
 * permission request, receives its result in onRequestPermissionsResult, reports it and removes
 * itself.
 */
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1025;

    private String[] permissions;
    private boolean constant;
    private OnPermission callback;
    /** Granted in an earlier round of a constant request. */
    private final List<String> grantedBefore = new ArrayList<>();

    static void request(FragmentActivity activity, List<String> permissions, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.constant = constant;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system after the request was made: nobody waits for the result.
            remove();
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) return;
        List<String> granted = new ArrayList<>(grantedBefore);
        List<String> denied = new ArrayList<>();
        for (String permission : this.permissions) {
            // A permission missing from the result (an interrupted request) counts as denied.
            int i = Arrays.asList(permissions).indexOf(permission);
            boolean ok = i >= 0 && i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            (ok ? granted : denied).add(permission);
        }
        if (denied.isEmpty()) {
            callback.hasPermission(granted, true);
            remove();
            return;
        }
        boolean permanent = false;
        for (String permission : denied) {
            permanent |= !shouldShowRequestPermissionRationale(permission);
        }
        if (constant && !permanent) {
            grantedBefore.clear();
            grantedBefore.addAll(granted);
            this.permissions = denied.toArray(new String[0]);
            requestPermissions(this.permissions, REQUEST_CODE);
            return;
        }
        if (!granted.isEmpty()) {
            callback.hasPermission(granted, false);
        }
        callback.noPermission(denied, permanent);
        remove();
    }

    private void remove() {
        requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
