/*
 * Shows a branding text with a logo and, when the view is clickable, sends taps toward the
 * information screen. At construction the styled BrandingQuanoNexView attribute picks one of two
 * string resources, which withQuanoNexLogo applies to the text view. Navigation goes through
 * navigateToInformationPage, which the static navigateToInformationPageOnClick forwards to. It
 * only starts the screen when the hosting activity is a DonkeyBaseActivity.
 */
package app.quanonex.church.common.ui.donkey

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.withQuanoNexLogo
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.databinding.BrandingQuanoNexViewBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.settings.information.InformationViewImpl
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationClickListener

/**
 * A view that shows the branding text with logo, navigating to the information page on tap when clickable.
 */
class BrandingQuanoNexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    //region Enums

    enum class BrandingType { AN_APP_VIA, POWERED_BY }

    //endregion

    //region Properties

    private val binding: BrandingQuanoNexViewBinding =
        BrandingQuanoNexViewBinding.inflate(this.layoutInflater, this, true)

    //endregion

    init {
        // String resource ids for the "an app via" and "powered by" texts.
        val logoStringResId: Int = attrs?.let { attributeSet: AttributeSet ->
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.BrandingQuanoNexView,
                0,
                0
            ).let { t: TypedArray ->
                val option = t.getInt(0, BrandingType.AN_APP_VIA.ordinal)
                // The option is read before recycling, because a TypedArray goes back to a shared
                // pool on recycle and must not be read afterwards.
                t.recycle()
                // Only the AN_APP_VIA ordinal picks the first id, and POWERED_BY or any other
                // stored int picks the second. With no attrs at all, the elvis default gives the
                // same id as AN_APP_VIA.
                return@let if (option == BrandingType.AN_APP_VIA.ordinal) {
                    2132017268
                } else {
                    2132017270
                }
            }
        } ?: 2132017268

        binding.brandingQuanoNexTextView.withQuanoNexLogo(logoStringResId)

        // Here isClickable already reflects android:clickable from XML, because the View
        // constructor applies it before this init block runs. A later setClickable call does not
        // attach the listener.
        if (isClickable) {
            setOnClickListener(ConfirmTwoStepsVerificationClickListener(this@BrandingQuanoNexView, 3))
        }
    }

    //region Methods

    /**
     * Navigates to the information view. Returns null when the view is not hosted by a DonkeyBaseActivity.
     */
    fun navigateToInformationPage(): Unit? {
        // Yields Unit after starting the activity and null when the host is not a
        // DonkeyBaseActivity. A caught ActivityNotFoundException also yields Unit, so the result
        // alone does not show whether the start succeeded.
        return try {
            (this.activity as? DonkeyBaseActivity)?.let { activity: DonkeyBaseActivity ->
                activity.startActivity(
                    activityClass = InformationViewImpl::class,
                    transitionType = TransitionType.PUSH
                )
                Unit
            }
        } catch (exception: ActivityNotFoundException) { /* Swallow exception. */
            Unit
        }
    }

    //endregion

    companion object {
        /**
         * JvmStatic makes this callable as a plain static method of BrandingQuanoNexView from
         * Java, and the Unit? result is dropped.
         */
        @JvmStatic
        fun navigateToInformationPageOnClick(view: BrandingQuanoNexView, clickedView: View) {
            view.navigateToInformationPage()
        }
    }
}
