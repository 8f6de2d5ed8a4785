package app.quanonex.church.notifications.settings

import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.model.NotificationSettings
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.NotificationSettingsRepository
import app.quanonex.church.repository.SessionRepository
import kotlinx.coroutines.Dispatchers

/**
 * Shows the general switches and one switch per group of the signed-in user. Every toggle is
 * written to the repository at once, which sends the last change after a short wait.
 */
class NotificationSettingsController(
    private val view: NotificationSettingsView,
    private val groupRepository: GroupRepository,
    private val notificationSettingsRepository: NotificationSettingsRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository),
    NotificationSettingsView.DataSource,
    NotificationSettingsView.Delegate,
    NotificationSettingsRepository.Observer,
    GroupRepository.Observer {

    // region State
    override var isLoading: Boolean = false
        private set

    private var viewModels: List<NotificationSettingViewModel> =
        mapViewModels(notificationSettingsRepository.getNotificationSettings())
    // endregion

    init {
        view.dataSource = this
        view.delegate = this
    }

    // region Private functions
    private fun loadNotificationSettings() {
        isLoading = true
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // Groups are loaded too, so every group gets its switch. The settings reach this
                // controller through onNotificationSettingsUpdated.
                groupRepository.loadGroupsIfAllowed()
                notificationSettingsRepository.loadNotificationSettings()
            } catch (exception: Exception) {
                onErrorOccurred(DonkeyError(exception))
            }

            // Cleared after both success and failure, so a failed load never leaves the spinner on.
            isLoading = false
            view.notifyDataChanged()
        }
    }

    /**
     * The general section first, then one row per group. Registered users only matter to those who
     * approve new members, so only they get that switch. Without settings there are no rows.
     */
    private fun mapViewModels(notificationSettings: NotificationSettings?): List<NotificationSettingViewModel> {
        notificationSettings ?: return listOf()

        val generalSettings = listOfNotNull(
            if (sessionRepository.canApprovedOrDenyUsers) {
                GeneralNotificationSettingType.REGISTERED_USERS to notificationSettings.isRegisteredUsersEnabled
            } else null,
            GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS to notificationSettings.isGroupMemberAccessRequestsEnabled,
            GeneralNotificationSettingType.LIKES to notificationSettings.isLikesEnabled,
        )
        val groups: List<Group> = groupRepository.myGroupsWithoutMyChurch

        val generalViewModels = listOf(NotificationSettingSectionViewModel(NotificationSettingSectionType.GENERAL)) +
            generalSettings.mapIndexed { index, (type, isEnabled) ->
                GeneralNotificationSettingViewModel(
                    type = type,
                    isEnabled = isEnabled,
                    isFirstInSection = index == 0,
                    isLastInSection = index == generalSettings.lastIndex,
                )
            }

        if (groups.isEmpty()) return generalViewModels

        return generalViewModels + listOf(NotificationSettingSectionViewModel(NotificationSettingSectionType.GROUPS)) +
            groups.mapIndexed { index, group ->
                GroupNotificationSettingViewModel(
                    group = group,
                    isEnabled = notificationSettings.enabledGroupIds.contains(group.id),
                    isFirstInSection = index == 0,
                    isLastInSection = index == groups.lastIndex,
                )
            }
    }

    private fun updateViewModels() {
        viewModels = mapViewModels(notificationSettingsRepository.getNotificationSettings())
        view.notifyDataChanged()
    }
    // endregion

    // region NotificationSettingsView.DataSource
    override fun viewModels(): List<NotificationSettingViewModel> = viewModels
    // endregion

    // region NotificationSettingsView.Delegate
    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onIsEnabledUpdated(viewModel: NotificationSettingViewModel, isEnabled: Boolean) {
        val notificationSettings = notificationSettingsRepository.getNotificationSettings() ?: return

        val updatedNotificationSettings = when (viewModel) {
            is GeneralNotificationSettingViewModel -> when (viewModel.type) {
                GeneralNotificationSettingType.REGISTERED_USERS -> notificationSettings.copy(isRegisteredUsersEnabled = isEnabled)
                GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS -> notificationSettings.copy(isGroupMemberAccessRequestsEnabled = isEnabled)
                GeneralNotificationSettingType.LIKES -> notificationSettings.copy(isLikesEnabled = isEnabled)
            }

            is GroupNotificationSettingViewModel -> notificationSettings.copy(
                enabledGroupIds = if (isEnabled) {
                    (notificationSettings.enabledGroupIds + viewModel.group.id).distinct()
                } else {
                    notificationSettings.enabledGroupIds - viewModel.group.id
                }
            )

            is NotificationSettingSectionViewModel -> return
        }

        // The repository keeps the new settings at once and sends them after its debounce.
        notificationSettingsRepository.updateNotificationSettings(updatedNotificationSettings)
        viewModels = mapViewModels(updatedNotificationSettings)
        view.notifyDataChanged()
    }

    override fun onRefresh() {
        loadNotificationSettings()
    }
    // endregion

    // region NotificationSettingsRepository.Observer
    override fun onNotificationSettingsUpdated(notificationSettings: NotificationSettings) {
        viewModels = mapViewModels(notificationSettings)
        view.notifyDataChanged()
    }

    override fun onUpdateNotificationSettingsFailed() {
        // The repository has rolled back to the last saved settings, so the switches follow.
        updateViewModels()
    }
    // endregion

    // region GroupRepository.Observer
    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) {
        updateViewModels()
    }
    // endregion

    // region DonkeyController
    override fun onViewCreate() {
        super.onViewCreate()

        notificationSettingsRepository.addObserver(this)
        groupRepository.addObserver(this)
        loadNotificationSettings()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()

        notificationSettingsRepository.removeObserver(this)
        groupRepository.removeObserver(this)
    }
    // endregion
}
