package app.quanonex.church.common

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable

/**
 * An installed app's activity that can receive shared text.
 */
data class ThirdPartyAppInfo(
    val applicationId: String,
    val name: String,
    val icon: Drawable,
    val activityInfo: ActivityInfo,
)
