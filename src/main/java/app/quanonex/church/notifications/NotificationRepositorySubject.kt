package app.quanonex.church.notifications

/**
 * The observer side of [NotificationRepository].
 */
interface NotificationRepositorySubject {
    fun addObserver(observer: NotificationRepository.Observer)

    fun removeObserver(observer: NotificationRepository.Observer)
}
