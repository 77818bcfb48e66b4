/*
 * Base for fragments that keeps the host activity and runs a runtime permission round.
 * checkPermissions requests the given permissions that are still denied under request code 100.
 * onRequestPermissionsResult then calls one of three overridable hooks: onPermissionsGrant when
 * all were granted, showRationaleDialog when every denied one may still be explained, or
 * showOpenSettingDialog otherwise. Subclasses must also handle back presses through onBackPress.
 */
package com.yh.elementstar.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {

    public Activity mActivity;
    public static final int REQUEST_CODE_PERMISSION = 100;
    private ArrayList<String> mPermissions;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be an Activity; any other context makes this cast throw
        // ClassCastException.
        this.mActivity = (Activity) context;
    }

    public abstract boolean onBackPress();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns true before Android M, where permissions are granted at install, or when none is
     * denied. Otherwise it requests the denied ones and returns false, and the outcome arrives
     * later in onRequestPermissionsResult.
     */
    public boolean checkPermissions(String[] permissions) {
        boolean result = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return result;
        } else {
            // Rebuilt on each call, so it holds only the permissions denied in the latest check.
            mPermissions = new ArrayList<String>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission)
                        == PackageManager.PERMISSION_DENIED) {
                    mPermissions.add(permission);
                    result = false;
                }
            }
            if (result || mPermissions.size() <= 0) {
                return result;
            } else {
                requestPermissions(mPermissions.toArray(new String[mPermissions.size()]), REQUEST_CODE_PERMISSION);
            }
        }
        return result;
    }

    public void onPermissionsGrant() {
        //permission has been granted
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                boolean reslut = true;
                ArrayList<String> permissionsList = new ArrayList<>();
                // An empty grantResults means the request was interrupted: nothing runs.
                if (grantResults.length == 0) {
                    break;
                }
                // permissions and grantResults are parallel arrays: index i of one matches index i
                // of the other.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        reslut = false;
                        permissionsList.add(permissions[i]);
                    }
                }
                if (reslut) {
                    onPermissionsGrant();
                } else {
                    boolean resultRational = true;
                    for (String permission : permissionsList) {
                        // This returns false once the user has chosen not to be asked again, so a
                        // single such permission switches the outcome to the settings dialog.
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            resultRational = false;
                        }
                    }
                    if (resultRational) {
                        showRationaleDialog(permissionsList);
                    } else {
                        showOpenSettingDialog(permissionsList);
                    }
                }
            }
            break;
        }
    }

    public void showRationaleDialog(ArrayList<String> permissionsList) {
        //'show rationale dialog'
    }

    public void showOpenSettingDialog(ArrayList<String> permissionsList) {
        //'show open access permission dialog'
    }
}
