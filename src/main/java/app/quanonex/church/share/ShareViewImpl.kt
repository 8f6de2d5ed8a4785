/*
 * Acts as the entry screen for shared links: it reads the incoming intent URI's query parameters
 * and exposes them through the `ShareView` data source, while a delegate decides which detail
 * screen to open. Each navigation method starts that screen and then finishes this activity.
 * `onCreate` must inflate and assign `binding` before anything reads it, because reading an
 * unassigned lateinit field throws.
 */
package app.quanonex.church.share

import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.common.ui.android.IntentFlagType
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.ViewShareBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.group.detail.GroupDetailParameters
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.main.calendar.detail.EventDetailParameters
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.post.detail.PostDetailParameters
import app.quanonex.church.user.detail.UserDetailActivity
import app.quanonex.church.user.detail.UserDetailParameters

class ShareViewImpl : ShareView, DonkeyBaseActivity() {

  // region Delegate

  override lateinit var delegate: ShareView.Delegate

  // endregion

  // region DataSource

  override lateinit var dataSource: ShareView.DataSource

  // Shared link parameters are read from the query of the incoming intent's URI

  override val eventId: String?
    get() = intent?.data?.getQueryParameter("eventId")

  /**
   * Each getter evaluates to null when there is no intent, the intent has no data URI, or the URI
   * lacks that query key.
   */
  override val eventStart: String?
    get() = intent?.data?.getQueryParameter("eventStart")

  override val groupId: String?
    get() = intent?.data?.getQueryParameter("groupId")

  override val postId: String?
    get() = intent?.data?.getQueryParameter("postId")

  override val discover: String?
    get() = intent?.data?.getQueryParameter("discover")

  override val userId: String?
    get() = intent?.data?.getQueryParameter("userId")

  // endregion

  // region DonkeyBaseActivity

  override fun onCreate() {
    super.onCreate()

    // The binding must be assigned before `setContentView` reads `binding.root`.
    binding = ViewShareBinding.inflate(layoutInflater)

    setContentView(binding.root)

    // The initial render uses no animation.
    updateUI(false)
  }

  // endregion

  // region View implementation

  override fun updateUI(animated: Boolean) {

  }

  override fun navigateBack() {
    finish()
  }

  // endregion

  // region ShareView implementation

  override fun navigateToEventDetailPage(parameters: EventDetailParameters) {
    // The parameters are serialized to JSON with Moshi, and the transition comes from
    // `parameters.transitionType`.
    startActivity(
      EventDetailActivity::class,
      moshi.adapter(EventDetailParameters::class.java).toJson(parameters),
      parameters.transitionType
    )

    // Finishing after starting the detail screen means pressing back from it does not return to
    // this share screen.
    finish()
  }

  override fun navigateToGroupDetailPage(
    parameters: GroupDetailParameters?,
    transitionType: TransitionType?,
    intentFlagType: IntentFlagType?
  ) {
    // Group navigation uses the base activity's implementation instead of starting an activity
    // here.
    super.navigateToGroupDetailPage(parameters, transitionType, intentFlagType)

    finish()
  }

  override fun navigateToPostDetailPage(parameters: PostDetailParameters) {
    // Post and user navigation always use `MODAL_PUSH`, whatever transition the parameters carry.
    startActivity(
      PostDetailActivity::class,
      moshi.adapter(PostDetailParameters::class.java).toJson(parameters),
      TransitionType.MODAL_PUSH
    )

    finish()
  }

  override fun navigateToUserDetailPage(parameters: UserDetailParameters) {
    startActivity(
      UserDetailActivity::class,
      moshi.adapter(UserDetailParameters::class.java).toJson(parameters),
      TransitionType.MODAL_PUSH
    )

    finish()
  }

  // endregion

  // region Private

  // UI

  private lateinit var binding: ViewShareBinding

  // endregion
}
