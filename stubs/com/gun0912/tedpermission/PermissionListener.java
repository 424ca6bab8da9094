// Stand-in for TedPermission's PermissionListener (the library is not served here): the callback
// interface told whether the requested runtime permissions were granted.
package com.gun0912.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
