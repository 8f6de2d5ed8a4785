/*
 * Maps AndroidPermission values to Android manifest permission strings and checks whether each is
 * granted. Permissions that the running OS version does not require are reported as granted.
 */
@file:JvmName("AndroidPermissionKt")

package app.quanonex.church.model

import androidx.core.content.ContextCompat

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

val AndroidPermission.manifestPermission: String
	get() {
	return when(this) {
		AndroidPermission.CAMERA -> Manifest.permission.CAMERA
		AndroidPermission.READ_EXTERNAL_STORAGE -> Manifest.permission.READ_EXTERNAL_STORAGE
		AndroidPermission.WRITE_EXTERNAL_STORAGE -> Manifest.permission.WRITE_EXTERNAL_STORAGE
		// Below API 33 there is no runtime notification permission, so an empty string is
		// returned; hasPermission returns true for this case before calling checkSelfPermission.
		AndroidPermission.POST_NOTIFICATIONS ->
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
				Manifest.permission.POST_NOTIFICATIONS
			else ""
	}
}

fun AndroidPermission.hasPermission(context: Context): Boolean {
	val permission = manifestPermission
	return when {
		// From API 30 onward this returns true without asking the system.
		this == AndroidPermission.WRITE_EXTERNAL_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> true
		this == AndroidPermission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> true
		else ->
			ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
	}
}
