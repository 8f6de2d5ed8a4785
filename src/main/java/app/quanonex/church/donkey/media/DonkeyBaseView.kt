/*
 * Forwards this view's four media navigation calls to its hosting activity. When that activity is
 * not a DonkeyMediaActivity, each call does nothing, with no error and no fallback.
 */
package app.quanonex.church.donkey.media

import android.content.Context
import android.util.AttributeSet
import app.quanonex.church.choosemedia.ChooseMediaParameters
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.cropphoto.CropPhotoParameters

open class DonkeyBaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : app.quanonex.church.donkey.DonkeyBaseView(context, attrs, defStyleAttr), DonkeyMediaView {
    /**
     * Looked up again on every access rather than cached, so it always reflects the view's current
     * activity and is null for any other activity type.
     */
    val donkeyMediaActivity: DonkeyMediaActivity? get() = activity as? DonkeyMediaActivity

    override fun navigateToChooseMediaPage(parameters: ChooseMediaParameters?) {
        donkeyMediaActivity?.navigateToChooseMediaPage(parameters)
    }

    override fun navigateToCropPhotoPage(parameters: CropPhotoParameters) {
        donkeyMediaActivity?.navigateToCropPhotoPage(parameters)
    }

    override fun navigateToSelectPdfPage() {
        donkeyMediaActivity?.navigateToSelectPdfPage()
    }

    override fun navigateToTakePicturePageIfPossible() {
        donkeyMediaActivity?.navigateToTakePicturePageIfPossible()
    }
}
