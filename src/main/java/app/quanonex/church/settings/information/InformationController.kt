/*
 * Drives the information screen. Each social or help button opens a link through the view, and the
 * data source hands back the church, the installed app info and the groups the user may post to.
 * Between view creation and destruction it observes the group repository and refreshes the view on
 * every group change, and it starts a group load when the view is created. Picking a group for
 * sharing opens the post editor with a prefilled message.
 */
package app.quanonex.church.settings.information

import android.content.res.Resources

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.launchWithSupervisorScope
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Church
import app.quanonex.church.model.Group
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.wordUsedForChurch
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.repository.GroupRepository
import app.quanonex.church.repository.SessionRepository

import kotlinx.coroutines.Dispatchers

class InformationController(
    private val view: InformationView,
    private val church: Church,
    private val installedAppInfo: InstalledAppInfo,
    private val resources: Resources,
    private val groupRepository: GroupRepository,
    sessionRepository: SessionRepository,
) : DonkeyController(view, sessionRepository), InformationView.Delegate, InformationView.DataSource, GroupRepository.Observer {

    init {
        view.dataSource = this
        view.delegate = this
    }

    // Computed properties

    private val myGroups: List<Group>
        get() = groupRepository.myGroupsWithPermissionToCreatePosts

    // Functions

    private fun loadGroupsIfNeeded() {
        // Launched on the main dispatcher inside a supervisor scope. Any failure is swallowed,
        // which leaves the previous group list in place and the view unchanged.
        launchWithSupervisorScope(Dispatchers.Main) {
            try {
                groupRepository.loadGroupsIfAllowed()
            } catch (exception: Exception) {
                // ignored
            }
        }
    }

    // InformationView

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    override fun onFacebookButtonClicked() {
        view.openUrl("https://www.facebook.com/churchapp")
    }

    override fun onInstagramButtonClicked() {
        view.openUrl("https://instagram.com/churchapp?igshid=YmMyMTA2M2Y=")
    }

    override fun onLearnMoreButtonClicked() {
        view.openUrl(resources.getString(R.string.learn_more_url))
    }

    override fun onLinkedInButtonClicked() {
        view.openUrl("https://www.linkedin.com/company/church-app/")
    }

    override fun onTellUsButtonClicked() {
        view.openUrl(resources.getString(R.string.tell_us_url))
    }

    override fun onTwitterButtonClicked() {
        view.openUrl("https://twitter.com/church_app")
    }

    override fun onShareInGroupSelected(group: Group) {
        view.navigateToCreateOrEditPostPage(
            CreateOrEditPostParameters(
                message = resources.getString(R.string.check_out_this_x_messages, church.appType.wordUsedForChurch(resources)),
                group = group
            )
        )
    }

    // InformationView.DataSource

    override fun appData(): InstalledAppInfo {
        return installedAppInfo
    }

    override fun church(): Church {
        return church
    }

    override fun donkeyUrl(): String {
        return "https://www.churchapp.example"
    }

    override fun groups(): List<Group> {
        return myGroups
    }

    // GroupRepository.Observer

    override fun onGroupsUpdated(oldGroups: List<Group>, newGroups: List<Group>, action: GroupRepository.GroupAction) {
        // The arguments are ignored, and the view simply reloads its content from groups().
        view.notifyDataChanged()
    }

    // DonkeyController

    override fun onViewCreate() {
        super.onViewCreate()
        // Registered before the load starts, so the update that the load produces reaches this
        // controller.
        groupRepository.addObserver(this)
        loadGroupsIfNeeded()
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        // Mirrors the registration in onViewCreate, so the repository stops notifying a destroyed
        // view.
        groupRepository.removeObserver(this)
    }
}
