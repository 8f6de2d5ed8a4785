/*
 * Sends device statistics to the API only while the session is signed in and not expired, and
 * sends again when a new access token arrives after a send was skipped or the user signed out. The
 * wasSessionExpired flag links the two paths. A skipped send or a sign-out sets it.
 * onAccessTokenUpdated first gives the token to the API, then, if the flag is set, launches
 * sendDeviceStatisticsIfPossible on the main dispatcher.
 */
package app.quanonex.church.statistics

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.deviceid.DeviceIdRepository
import app.quanonex.church.repository.Session
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

class StatisticsRepository(
    private val statisticsApi: StatisticsApi,
    private val deviceIdRepository: DeviceIdRepository,
    private val session: Session
) : SessionRepository.Observer, CoroutineScope {

    // region Properties
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = MainScope()
    /**
     * Worked out again on every read, so each check sees the session's current state.
     */
    private val canSendDeviceStatistics: Boolean
        get() = session.isSignedIn() && session.isExpired().not()
    /**
     * Starts true when sending is impossible at construction, so the first token update then
     * triggers a send.
     */
    private var wasSessionExpired: Boolean = canSendDeviceStatistics.not()

    // endregion

    // region SessionRepository.Observer

    override fun onAccessTokenUpdated(accessToken: String?) {
        statisticsApi.setAccessToken(accessToken)

        // While the flag is false, token refreshes pass the token along without sending statistics
        // again.
        if (wasSessionExpired) {
            launchWithSupervisorScope(Dispatchers.Main) {
                sendDeviceStatisticsIfPossible()
            }
        }
    }

    override fun onSignedOut() {
        super.onSignedOut()
        wasSessionExpired = true
    }

    // endregion

    // region Interface

    suspend fun sendDeviceStatisticsIfPossible() {
        if (canSendDeviceStatistics.not()) {
            wasSessionExpired = true
            return
        }

        wasSessionExpired = false

        // Errors from reading the device ID or from the request are swallowed. The flag is already
        // cleared, so the next token update does not send again.
        try {
            val deviceId = deviceIdRepository.getDeviceId()
            statisticsApi.sendDeviceStatistics(deviceId)
        } catch (_: Exception) {
        }
    }

    // endregion
}
