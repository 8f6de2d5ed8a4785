/*
 * NotificationViewModel subtype with one string, nextFrom; as a data class, equal nextFrom values
 * make equal instances.
 */
package app.quanonex.church.notifications.center

data class LoadingNotificationViewModel(
    val nextFrom: String
): NotificationViewModel()
