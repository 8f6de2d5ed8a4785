package app.quanonex.church.common.extension.android

import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable

/**
 * The icon of the app the resolved activity belongs to.
 */
fun ResolveInfo.getApplicationIcon(packageManager: PackageManager): Drawable =
    packageManager.getApplicationIcon(activityInfo.applicationInfo)

/**
 * The name of the app the resolved activity belongs to.
 */
fun ResolveInfo.getApplicationName(packageManager: PackageManager): String =
    packageManager.getApplicationLabel(activityInfo.applicationInfo).toString()

/**
 * The label of the resolved activity itself, for example "Messages" or "Copy to clipboard".
 */
fun ResolveInfo.getActivityName(packageManager: PackageManager): String =
    loadLabel(packageManager).toString()
