/*
 * Drives the confirmation screen that either creates a new group or updates an existing one from
 * the group parameters it was handed, and loads the approved-user count shown on that screen. It
 * registers itself as the view's data source and delegate, so the view reads isLoading, isEditing
 * and numberOfMembers from it and sends button clicks back. A non-null groupId means edit mode;
 * otherwise confirming creates a group. groupId and groupParameters survive process death through
 * onViewSave and onViewRestore. Each network action sets isLoading, refreshes the view, runs on
 * the main dispatcher and clears isLoading on failure.
 */
package app.quanonex.church.group.edit.confirmstart

import android.os.Parcelable
import app.quanonex.church.api.group.CreateGroupBody
import app.quanonex.church.api.group.UpdateGroupBody
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.main.MainParameters
import app.quanonex.church.main.MainView
import app.quanonex.church.model.DonkeyError
import app.quanonex.church.model.Group
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository
import app.quanonex.church.repository.UserRepository
import kotlinx.coroutines.Dispatchers

class ConfirmStartGroupController(
    private val view: ConfirmStartGroupView,
    private val userRepository: UserRepository,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), ConfirmStartGroupView.DataSource, ConfirmStartGroupView.Delegate {

    private val parameters = view.parameters

    private var groupId = parameters?.groupId

    private var groupParameters = parameters?.groupParameters

    /**
     * Computed once at construction: if no approved users are cached yet (size 0), the screen
     * starts in loading state until loadApprovedUsers finishes; with, say, 3 cached users it
     * starts ready.
     */
    override var isLoading: Boolean = numberOfMembers == 0
        private set

    init {
        view.dataSource = this
        view.delegate = this
    }

    override fun onViewCreate() {
        super.onViewCreate()

        // Without parameters there is nothing to confirm, so the screen closes before any loading
        // starts.
        if (groupParameters == null) {
            view.navigateBack()
            return
        }

        loadApprovedUsers()
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)

        val bundle = savedState.bundle
        // A missing key restores create mode (null groupId).
        groupId = if (bundle.containsKey("groupId")) bundle.getString("groupId") as String else null

        val parametersBundle = savedState.bundle
        groupParameters = if (!parametersBundle.containsKey("groupParameters")) {
            null
        } else {
            // Group parameters are restored from their JSON form
            val json = parametersBundle.getString("groupParameters", null)
            if (json == null) {
                null
            } else {
                // A malformed JSON string is logged and rethrown, so restore fails instead of
                // continuing with null parameters.
                try {
                    moshi.adapter(GroupParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
        }
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)

        val groupId = groupId
        val bundle = state.bundle
        if (groupId == null) {
            // Removing the key on null keeps an earlier saved id from being restored into create
            // mode.
            bundle.remove("groupId")
        } else {
            bundle.putString("groupId", groupId)
        }

        val groupParameters = groupParameters
        val value: Any? = groupParameters
        val parametersBundle = state.bundle
        // Branches are tried in order; in practice the JSON branch is the one onViewRestore can
        // read back, since restore only parses a string.
        when {
            groupParameters == null -> parametersBundle.remove("groupParameters")
            value is CharSequence -> parametersBundle.putCharSequence("groupParameters", value)
            value is Parcelable -> parametersBundle.putParcelable("groupParameters", value)
            else -> parametersBundle.putString(
                "groupParameters",
                moshi.adapter(GroupParameters::class.java).toJson(groupParameters)
            )
        }
    }

    override fun onBackButtonClicked() {
        // Back is ignored while a request is running, so the screen cannot be left mid-save.
        if (isLoading) return

        view.navigateBack()
    }

    override fun onConfirmButtonClicked() {
        // The presence of groupId alone decides between creating and updating.
        when (val groupId = this.groupId) {
            null -> createGroupAndNavigateBack()
            else -> updateGroupAndNavigateBack(groupId)
        }
    }

    override val isEditing: Boolean
        get() = groupId != null

    override fun numberOfMembers(): Int {
        return numberOfMembers
    }

    /**
     * Reads the repository cache on every access, so the count reflects whatever loadApprovedUsers
     * last stored.
     */
    private val numberOfMembers: Int
        get() = userRepository.approvedUsers.size

    private fun createGroupAndNavigateBack() {
        val groupParameters = groupParameters ?: return

        isLoading = true
        // The view is refreshed immediately so it can show the loading state before the coroutine
        // starts.
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                photoToFullSizeAndThumbnailFile(
                    groupParameters.localImage,
                    groupParameters.imageUri,
                    ConfirmStartGroupControllerFunction1(this@ConfirmStartGroupController, 0)
                ) {
                    // The block's argument may be null, in which case both image fields are sent
                    // as null; the new group is created with an empty member list.
                    val body = CreateGroupBody(
                        groupParameters.localImage,
                        it?.fullSize,
                        it?.thumbnail,
                        groupParameters.name,
                        groupParameters.description,
                        groupParameters.type,
                        groupParameters.isRestricted,
                        listOf()
                    )
                    val group = groupRepository.createGroup(body)
                    navigateToMainPage(group)
                }

            } catch (e: Exception) {
                // On any failure loading is cleared and the error is handed to onErrorOccurred;
                // navigation only happens after a successful create.
                isLoading = false
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun updateGroupAndNavigateBack(groupId: String) {
        val groupParameters = groupParameters ?: return

        isLoading = true
        view.notifyDataChanged()

        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                photoToFullSizeAndThumbnailFile(
                    groupParameters.localImage,
                    groupParameters.imageUri,
                    ConfirmStartGroupControllerFunction1(this@ConfirmStartGroupController, 1)
                ) {
                    val body = UpdateGroupBody(
                        groupParameters.localImage,
                        it?.fullSize,
                        it?.thumbnail,
                        groupParameters.name,
                        groupParameters.description,
                        groupParameters.type,
                        groupParameters.isRestricted
                    )
                    val group = groupRepository.updateGroup(groupId, body)
                    // The updated group returned by the repository is passed back to the previous
                    // screen.
                    view.navigateBack(group)
                }

            } catch (e: Exception) {
                isLoading = false
                onErrorOccurred(DonkeyError(e))
            }
        }
    }

    private fun navigateToMainPage(group: Group?) {
        // Marks the new group as selected for the My Church tab; a null group clears that
        // selection.
        groupRepository.selectedMyChurchGroupId = group?.id
        // Opens the main screen on the My Church tab with a modal-pop transition, clearing the
        // activities above it.
        view.navigateToMainPage(
            MainParameters(activeTab = MainView.Tab.MY_CHURCH),
            TransitionType.MODAL_POP,
            IntentFlagType.CLEAR_TOP
        )
    }

    private fun loadApprovedUsers() {
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                // Failure is reported but does not stop the code below, so loading is cleared
                // either way and the view re-reads numberOfMembers.
                userRepository.getApprovedUsers()
            } catch (e: Exception) {
                onErrorOccurred(DonkeyError(e))
            }

            isLoading = false
            view.notifyDataChanged()
        }
    }

    companion object {
        @JvmStatic
        fun resetLoadingOnCreateError(controller: ConfirmStartGroupController, exception: Exception) {
            // Clears the loading flag and refreshes the view so its controls reflect the
            // non-loading state again; the exception argument is not read.
            controller.isLoading = false
            controller.view.notifyDataChanged()
        }

        @JvmStatic
        fun resetLoadingOnUpdateError(controller: ConfirmStartGroupController, exception: Exception) {
            controller.isLoading = false
            controller.view.notifyDataChanged()
        }
    }
}
