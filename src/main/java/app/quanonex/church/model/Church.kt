package app.quanonex.church.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.quanonex.church.R

/**
 * One constant per white-label app. Each app is served by the backend of its [batch] and switches
 * the features its church uses on or off.
 */
enum class Church(
    val batch: Batch,
    val appType: AppType,
    val isGivingEnabled: Boolean = true,
    val canCreateGroups: Boolean = true,
    val isMyChurchEnabled: Boolean = true,
    val isUserListEnabled: Boolean = true,
    val isCalendarEnabled: Boolean = true,
    val isUserProfileEnabled: Boolean = true,
) {
    PKNHGHG(batch = Batch.FIRST, appType = AppType.CHURCH);

    @get:StringRes
    val myChurchGroupNameResourceId: Int
        get() = R.string.group_type_my_church

    @get:DrawableRes
    val myChurchIconResId: Int
        get() = appType.myChurchIconResId

    @get:StringRes
    val userListNameResourceId: Int
        get() = appType.userListNameResId()
}
