/*
 * Checks each listed permission against the context and ends in one of three ways. If all are
 * already granted, success is reported at once. With a FragmentActivity context, a RequestFragment
 * with no view is added to ask for the missing ones and report the user's answer. With any other
 * context, the missing ones are reported as refused without asking. report is the one place that
 * turns a refused list into per-item onDeny or onGuarantee calls with the item's index, followed
 * by onFinish or onClose. The fragment receives the item list, callback and missing names through
 * package-private fields set before it is committed.
 */
package com.wb.baselib.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

/**
 * Checks a set of permissions and asks the user for the missing ones. The callback gets
 * onGuarantee / onDeny for each permission, then onFinish when all are granted, or onClose when
 * any is refused.
 */
public class HiPermission {
    private static final String FRAGMENT_TAG = "HiPermission";
    private Context mContext;
    /**
     * Starts empty, so a check made without permissions(...) calls onFinish with no per-item
     * calls.
     */
    private List<PermissionItem> mPermissions = new ArrayList<>();

    private HiPermission(Context context) {
        this.mContext = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        // Keeps the caller's list itself. Its order gives the index passed to every callback, and
        // the fragment reports against this same list.
        this.mPermissions = permissions;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (PermissionItem item : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, item.Permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(item.Permission);
            }
        }
        if (missing.isEmpty()) {
            for (int i = 0; i < mPermissions.size(); i++) {
                callback.onGuarantee(mPermissions.get(i).Permission, i);
            }
            callback.onFinish();
        } else if (mContext instanceof FragmentActivity) {
            // The fields are filled before the commit because onCreate reads callback and missing
            // to send the request.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = mPermissions;
            fragment.callback = callback;
            fragment.missing = missing.toArray(new String[0]);
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        } else {
            // Without a FragmentActivity nothing can host the request, so every missing permission
            // goes to report as refused and the check ends in onClose.
            report(mPermissions, missing, callback);
        }
    }

    /**
     * Example: items [CAMERA, STORAGE] with refused [STORAGE] give onGuarantee(CAMERA, 0),
     * onDeny(STORAGE, 1), then onClose.
     */
    private static void report(List<PermissionItem> permissions, List<String> refused, PermissionCallback callback) {
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).Permission;
            if (refused.contains(permission)) {
                callback.onDeny(permission, i);
            } else {
                callback.onGuarantee(permission, i);
            }
        }
        if (refused.isEmpty()) {
            callback.onFinish();
        } else {
            callback.onClose();
        }
    }

    /**
     * Asks the system for the missing permissions and reports the user's answer.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Only used to pick out this fragment's own answer in onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 0x48;
        List<PermissionItem> permissions;
        PermissionCallback callback;
        String[] missing;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // re-created by the system without its request: nothing to report
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The user's answer comes back through onRequestPermissionsResult below.
            requestPermissions(missing, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            // An answer for another request code, or one arriving after the callback was already
            // used, is ignored.
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> refused = new ArrayList<>();
            // Only the names that were asked for appear here, so permissions granted before the
            // request never enter refused and report marks them granted.
            for (int i = 0; i < names.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(names[i]);
                }
            }
            // With an empty answer every asked-for permission counts as refused, so the check ends
            // in onClose.
            if (names.length == 0) {
                // the request was cancelled
                for (String permission : missing) {
                    refused.add(permission);
                }
            }
            // The callback is cleared before the fragment is removed and the result reported, so a
            // second answer stops at the guard above and cannot report twice.
            PermissionCallback result = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Reports over the full item list, not only the names that were asked for.
            report(permissions, refused, result);
        }
    }
}
