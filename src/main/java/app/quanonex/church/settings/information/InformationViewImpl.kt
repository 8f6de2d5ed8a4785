/*
 * Shows an information screen with an image, a title with a logo, a description that names the
 * church type, and the installed version, plus a share sheet and several link buttons. Content is
 * read from dataSource and user actions go to delegate, so both lateinit properties must be
 * assigned before onCreate runs, or reading them will throw. onCreate builds the layout, sets up
 * the system bars, attaches click listeners and fills in the content, then calls updateUI to
 * configure the share sheet. The companion's static handlers take the activity as an argument and
 * either show the share sheet or forward the action to delegate.
 */
package app.quanonex.church.settings.information

import android.os.Build
import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.drawable
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.withQuanoNexLogo
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.ui.sheet.ShareSheet
import app.quanonex.church.common.ui.sheet.ShareType
import app.quanonex.church.common.ui.transition.PopActivityTransition
import app.quanonex.church.databinding.ViewInformationBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.wordUsedForChurch

class InformationViewImpl : DonkeyBaseActivity(), InformationView {

    override lateinit var dataSource: InformationView.DataSource
    override lateinit var delegate: InformationView.Delegate

    private lateinit var binding: ViewInformationBinding
    /**
     * The sheet is built on first access, which happens in updateShareSheet during onCreate. The
     * same instance is kept afterwards, and later updateUI calls only reassign its properties.
     */
    private val shareSheet: ShareSheet by lazy { ShareSheet(this) }

    override fun navigateBack() {
        finish(PopActivityTransition)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onCreate() {
        super.onCreate()
        binding = ViewInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(R.drawable.ic_close, "", color(R.color.white))
        useFullscreen = true
        statusBarColor = color(R.color.ds_background_beige)
        isAppearanceLightStatusBars = false

        with(binding) {
            // Each listener receives this activity and its own index, from 0 to 6, so every
            // control can be told apart.
            informationTellOthersButton.setOnClickListener(InformationClickListener(this@InformationViewImpl, 0))
            informationLearnMoreItem.setOnClickListener(InformationClickListener(this@InformationViewImpl, 1))
            informationTellUsItem.setOnClickListener(InformationClickListener(this@InformationViewImpl, 2))
            informationInstagramButton.setOnClickListener(InformationClickListener(this@InformationViewImpl, 3))
            informationTwitterButton.setOnClickListener(InformationClickListener(this@InformationViewImpl, 4))
            informationFacebookButton.setOnClickListener(InformationClickListener(this@InformationViewImpl, 5))
            informationLinkedInButton.setOnClickListener(InformationClickListener(this@InformationViewImpl, 6))
        }

        loadImage()
        setTitleAndDescription()
        setVersion()

        // Because the screen is fullscreen and drawn behind the system bars, the toolbar is pushed
        // below the status bar and the scroll view is lifted above the navigation bar whenever
        // insets are applied.
        doOnApplyWindowInsets { insetsInformation ->
            binding.toolbarContainer.setMarginTop(insetsInformation.statusBarHeight)
            binding.nestedScrollView.setMarginBottom(insetsInformation.navigationBarHeight)
        }

        updateUI(animated = false)
    }

    private fun loadImage() {
        // Only the last of the four CornerRadius values is non-zero, so just one corner is
        // rounded, by 24 dp converted to pixels.
        binding.informationImageView.loadImage(
            drawable(R.drawable.contrasting_colours_logo),
            CornerRadius(0.0f, 0.0f, 0.0f, dp(24.0f))
        )
    }

    private fun setTitleAndDescription() {
        // The second argument is 2 when SDK_INT is above Q and 1 otherwise. For example, API 30
        // gives 2 and API 29 gives 1.
        binding.informationTitleTextView.withQuanoNexLogo(
            R.string.information_title,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) 2 else 1
        )
        // The church's appType supplies the word that is inserted into the description format
        // string.
        binding.informationDescriptionTextView.text = getString(
            R.string.information_description,
            dataSource.church().appType.wordUsedForChurch(resources)
        )
    }

    private fun setVersion() {
        val appData: InstalledAppInfo = dataSource.appData()
        // The format string receives the version name and the numeric code converted to text.
        binding.informationVersionTextView.text = getString(
            R.string.information_version,
            appData.appVersion.versionString,
            appData.code.toString(),
        )
    }

    /**
     * The animated flag is ignored. The only work is rebuilding the share sheet from the current
     * dataSource values, so call this again whenever the church, groups or URL change.
     */
    override fun updateUI(animated: Boolean) {
        updateShareSheet()
    }

    private fun updateShareSheet() {
        val url = dataSource.donkeyUrl()
        shareSheet.apply {
            type = ShareType.APP
            church = dataSource.church()
            groups = dataSource.groups()
            // The same URL fills both the sheet's description and the link that is shared.
            description = url
            shareUrl = url
            // This bound reference reads delegate at this moment, so delegate must already be set.
            // If delegate is reassigned later, the change only takes effect after updateUI runs
            // again.
            onShareInGroupSelected = this@InformationViewImpl.delegate::onShareInGroupSelected
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home item forwards to delegate without returning early, so super still runs and
            // its result is what this method returns.
            android.R.id.home -> delegate.onBackButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        @JvmStatic
        fun onTellOthersButtonClick(activity: InformationViewImpl, view: View) {
            // Unlike the other handlers, this one acts locally by showing the sheet that
            // updateShareSheet configured.
            activity.shareSheet.show()
        }

        @JvmStatic
        fun onLearnMoreButtonClick(activity: InformationViewImpl, view: View) {
            activity.delegate.onLearnMoreButtonClicked()
        }

        @JvmStatic
        fun onTellUsButtonClick(activity: InformationViewImpl, view: View) {
            activity.delegate.onTellUsButtonClicked()
        }

        @JvmStatic
        fun onInstagramButtonClick(activity: InformationViewImpl, view: View) {
            activity.delegate.onInstagramButtonClicked()
        }

        @JvmStatic
        fun onTwitterButtonClick(activity: InformationViewImpl, view: View) {
            activity.delegate.onTwitterButtonClicked()
        }

        @JvmStatic
        fun onFacebookButtonClick(activity: InformationViewImpl, view: View) {
            activity.delegate.onFacebookButtonClicked()
        }

        @JvmStatic
        fun onLinkedInButtonClick(activity: InformationViewImpl, view: View) {
            activity.delegate.onLinkedInButtonClicked()
        }
    }
}
