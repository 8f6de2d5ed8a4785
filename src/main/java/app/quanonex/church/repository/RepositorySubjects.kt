/*
 * Declares, for each of eight repositories, the pair of calls that add and remove an observer of
 * that repository's own Observer type, so callers can depend on subscribing alone. The session
 * interface also exposes the signed-in user, two permission flags and two checks on the enabled
 * verification methods.
 */
package app.quanonex.church.repository

import app.quanonex.church.model.SignedInUser

interface AppInfoRepositorySubject {
    fun addObserver(observer: AppInfoRepository.Observer)
    fun removeObserver(observer: AppInfoRepository.Observer)
}

interface CommentRepositorySubject {
    fun addObserver(observer: CommentRepository.Observer)
    fun removeObserver(observer: CommentRepository.Observer)
}

interface EventRepositorySubject {
    fun addObserver(observer: EventRepository.Observer)
    fun removeObserver(observer: EventRepository.Observer)
}

interface GivingRepositorySubject {
    fun addObserver(observer: GivingRepository.Observer)
    fun removeObserver(observer: GivingRepository.Observer)
}

interface GroupRepositorySubject {
    fun addObserver(observer: GroupRepository.Observer)
    fun removeObserver(observer: GroupRepository.Observer)
}

interface NotificationSettingsRepositorySubject {
    fun addObserver(observer: NotificationSettingsRepository.Observer)
    fun removeObserver(observer: NotificationSettingsRepository.Observer)
}

interface PostRepositorySubject {
    fun addObserver(observer: PostRepository.Observer)
    fun removeObserver(observer: PostRepository.Observer)
}

interface SessionRepositorySubject {
    val signedInUser: SignedInUser?
    val canApprovedOrDenyUsers: Boolean
    /**
     * SearchController reads this to decide whether matching groups are listed at all; when false,
     * only posts and comments appear.
     */
    val canSeeGroups: Boolean

    fun isSMSEnabled(): Boolean
    fun isSoftwareTokenEnabled(): Boolean

    fun addObserver(observer: SessionRepository.Observer)
    fun removeObserver(observer: SessionRepository.Observer)
}
