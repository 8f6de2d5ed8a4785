package app.quanonex.church.common

import android.content.pm.PackageManager

import app.quanonex.church.common.extension.android.SendTextIntent
import app.quanonex.church.common.extension.android.getActivityName
import app.quanonex.church.common.extension.android.getApplicationIcon

/**
 * Looks up installed apps.
 */
object PackageManagerHelper {

    /**
     * The activities that can receive shared plain text, in the order the package manager gives
     * them.
     */
    fun getApps(packageManager: PackageManager): List<ThirdPartyAppInfo> =
        packageManager.queryIntentActivities(SendTextIntent(), 0).map { resolveInfo ->
            ThirdPartyAppInfo(
                applicationId = resolveInfo.activityInfo.packageName,
                name = resolveInfo.getActivityName(packageManager),
                icon = resolveInfo.getApplicationIcon(packageManager),
                activityInfo = resolveInfo.activityInfo,
            )
        }
}
