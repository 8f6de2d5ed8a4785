/*
 * Runs the promote screen. It holds the PromoteParameters, derives the preview, the message and
 * the target group from them for the view, and handles button taps. The constructor first takes
 * the parameters from the view and then registers itself as data source and delegate. The
 * parameters are saved across state restores as JSON under the "parameters" key, and both skip and
 * back hand them back to the caller unchanged.
 */
package app.quanonex.church.promote

import android.content.res.Resources
import android.os.Parcelable
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.Group
import app.quanonex.church.post.content.PostContentViewModel
import app.quanonex.church.post.creatoredit.CreateOrEditPostParameters
import app.quanonex.church.repository.SessionRepository

class PromoteController(
    private val view: PromoteView,
    private val resources: Resources,
    sessionRepository: SessionRepository
) : DonkeyController(
    view = view,
    sessionRepository = sessionRepository
), PromoteView.DataSource, PromoteView.Delegate {

    // Properties

    private var parameters: PromoteParameters? = null

    private val groupToPlacePostIn: Group?
        get() = parameters?.groupToPlacePostIn

    private fun getPostContentViewModel() = parameters?.toPostContentViewModel()

    private fun getPostMessage() = parameters?.getPromotionMessage(resources)

    // Initialization

    init {
        // Read only once, because the view's getter clears the intent extra; this is the only
        // point where the launch parameters can be captured.
        parameters = view.parameters

        view.dataSource = this
        view.delegate = this
    }

    // View Events

    override fun onViewCreate() {
        super.onViewCreate()

        // The view model is built whenever parameters exist, so the screen closes here only when
        // no parameters were obtained.
        if (getPostContentViewModel() == null) {
            return view.navigateBack()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {

        // A missing key restores null and replaces whatever init loaded. A present key holding a
        // null string also gives null, while malformed JSON is printed and rethrown.
        val finalValue = savedState.bundle.let { bundle ->
            fun getValue() = when {
                bundle.containsKey("parameters") -> {
                    try {
                        val json = bundle.getString("parameters", null)
                        if (json != null) {
                            moshi.adapter(PromoteParameters::class.java).fromJson(json)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        throw e
                    }
                }
                else -> null
            }
            getValue()
        }

        parameters = finalValue
    }

    override fun onViewSave(state: BetterBundle) {
        val parameters = parameters
        state.bundle.also { bundle ->
            when {
                // The JSON string written in the last branch is the form that onViewRestore parses
                // back.
                parameters == null -> {
                    bundle.remove("parameters")
                }
                (parameters as Any) is CharSequence -> {
                    bundle.putCharSequence("parameters", parameters as CharSequence)
                }
                (parameters as Any) is Parcelable -> {
                    bundle.putParcelable("parameters", parameters as Parcelable)
                }
                else -> {
                    val json = moshi.adapter(PromoteParameters::class.java).toJson(parameters)
                    bundle.putString("parameters", json)
                }
            }
        }
    }

    // PromoteView.DataSource

    override fun postContentViewModel() = getPostContentViewModel()

    override fun groupToPlacePostIn() = groupToPlacePostIn

    override fun postMessage() = getPostMessage()

    // PromoteView.Delegate

    override fun onBackButtonClicked() {
        // Back and skip both return the parameters as the screen's result.
        view.navigateBack(parameters)
    }

    override fun onShareButtonClicked() {
        // Builds the new post from the promotion message, the chosen target group, and whichever
        // event or group the preview holds.
        view.navigateToCreateOrEditPostPage(
            parameters = CreateOrEditPostParameters(
                message = getPostMessage(),
                group = groupToPlacePostIn,
                sharedEvent = getPostContentViewModel()?.event,
                sharedGroup = getPostContentViewModel()?.group
            )
        )
    }

    override fun onSkipButtonClicked() {
        view.navigateBack(parameters)
    }
}
