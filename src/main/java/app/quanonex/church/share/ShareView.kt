package app.quanonex.church.share

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.detail.UserDetailParameters

/**
 * Page opened by a share link. Each property below holds one link parameter, or null when the link
 * lacks it.
 */
interface ShareView : DonkeyView {

    // region properties

    val discover: String?
    val eventId: String?
    val eventStart: String?
    val groupId: String?
    val postId: String?
    val userId: String?

    // endregion

    // region data source and delegate properties

    var dataSource: DataSource
    /**
     * Both interfaces are empty. ShareController assigns itself to dataSource and delegate in its
     * init block.
     */
    var delegate: Delegate

    // endregion

    // region view functions

    fun navigateBack()
    /**
     * Unlike the other navigation functions here, this one overrides a DonkeyView declaration.
     */
    override fun navigateToEventDetailPage(parameters: EventDetailParameters)
    fun navigateToPostDetailPage(parameters: PostDetailParameters)
    fun navigateToUserDetailPage(parameters: UserDetailParameters)

    // endregion

    // region data source

    interface DataSource

    // endregion

    // region delegate

    interface Delegate

    // endregion
}
