/*
 * Contract for a promotion screen: optional parameters, back, skip and share taps sent to a
 * Delegate, post content, message and target Group pulled from a DataSource, and back navigation.
 */
package app.quanonex.church.promote

import app.quanonex.church.donkey.DonkeyView
import app.quanonex.church.model.Group
import app.quanonex.church.post.content.PostContentViewModel

interface PromoteView : DonkeyView {
    val parameters: PromoteParameters?;

    interface Delegate {
        fun onBackButtonClicked();
        fun onSkipButtonClicked();
        fun onShareButtonClicked();
    }

    var delegate: Delegate;

    interface DataSource {
        fun postContentViewModel(): PostContentViewModel?;
        fun postMessage(): String?;
        fun groupToPlacePostIn(): Group?;
    }

    var dataSource: DataSource;
    fun navigateBack(parameters: PromoteParameters? = null);
}
