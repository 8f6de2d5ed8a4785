package app.quanonex.church.model

import androidx.annotation.DrawableRes

/**
 * The small icon of this church's notifications, and of the notification preview on the push
 * permission page.
 */
@get:DrawableRes
val Church.notificationIconResId: Int
    get() = appType.notificationIconResId
