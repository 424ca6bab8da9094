/*
 * Reports notification-listener access with toasts. MainActivity checks the enabled listener
 * packages itself and calls these methods directly; the denied list is ignored.
 */
package com.zenvira.aiamtalk

import android.widget.Toast

import com.gun0912.tedpermission.PermissionListener

class MainActivityPermissionListener(private val activity: MainActivity): PermissionListener {

    override fun onPermissionGranted() {

        Toast.makeText(activity, "권한설정이 되어 있습니다.", Toast.LENGTH_SHORT).show()
    }

    override fun onPermissionDenied(deniedPermissions: List<String>) {

        Toast.makeText(activity.getApplicationContext(), "김샘영어 앱 찾아서 오른쪽 버튼을 파란색으로 보이게 해주세요.", Toast.LENGTH_LONG).show()

    }

}
