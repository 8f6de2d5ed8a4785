/*
 * Full-screen detail screen for one feed: a parallax header image, the feed's name and
 * description, and a status bar backdrop that turns solid once the card scrolls under it. Feed and
 * loading state are read from dataSource on every access, and user actions go to delegate.
 * onCreate inflates the binding first, then sets window colours and listeners, then renders once
 * without animation. The companion's static functions size views from the screen height and the
 * system bar insets.
 */
package app.quanonex.church.feed.detail

import android.view.MenuItem
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.layoutHeight
// Aliased: android-all's hidden View.getLocationOnScreen() would otherwise hide the extension.
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.screenHeightInPixels
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.ui.transition.ModalPopActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ActivityFeedDetailBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.feed.Feed
import app.quanonex.church.model.url
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class FeedDetailActivity : DonkeyBaseActivity(), FeedDetailView {
    override lateinit var dataSource: FeedDetailView.DataSource
    override lateinit var delegate: FeedDetailView.Delegate

    /**
     * These are getters, not stored values: each access asks dataSource again, so updateUI always
     * draws its current state.
     */
    private val feed: Feed? get() = dataSource.feed()
    private val isLoading: Boolean get() = dataSource.isLoading()

    private lateinit var binding: ActivityFeedDetailBinding

    public override fun onCreate() {
        super.onCreate()

        binding = ActivityFeedDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initialiseToolbar(
            navigationIcon = R.drawable.ic_close_white,
            tint = color(R.color.black),
        )

        useFullscreen = true
        statusBarColor = color(R.color.transparent)
        navigationBarColor = color(R.color.backgroundDefault)
        isAppearanceLightStatusBars = false

        binding.nestedScrollView.setOnScrollChangeListener { _: Int, _: Int ->
            val statusBarHeight = binding.statusBarView.height

            // True once the card's top edge on screen reaches the bottom of the status bar. For
            // example, a 72 px bar with the card at y 60 gives true, and the solid colour replaces
            // the shadow gradient.
            val scrolledPastStatusBar = binding.cardView.pointOnScreen.y <= statusBarHeight

            binding.statusBarView.setBackgroundResource(
                when {
                    scrolledPastStatusBar -> R.color.backgroundInteractiveDefault
                    else -> R.drawable.white_large_shadow_gradient
                }
            )

            // Parallax: the header image moves at half the scroll speed
            val parallaxTranslation = binding.nestedScrollView.scrollY * -0.5F

            // Example: scrollY 400 gives translationY -200, so the image moves up 200 px while the
            // content moves 400.
            binding.imageView.translationY = parallaxTranslation
        }

        doOnLayout(FeedDetailInsetsHandler(this, 0))
        doOnApplyWindowInsets(FeedDetailInsetsHandler(this, 1))

        // The first render is unanimated, so the screen opens already in its final state.
        updateUI(animated = false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's close icon arrives as android.R.id.home. It is handed to delegate
            // instead of finishing here, and returning true stops the default handling.
            android.R.id.home -> {
                delegate.onBackButtonClicked()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun navigateBack() {
        finish(transition = ModalPopActivityTransition)
    }

    // region UI events
    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }
    // endregion

    override fun updateUI(animated: Boolean) {
        if (animated) {
            // Animated updates start a delayed transition first, so the view changes made below
            // are animated by it.
            beginDelayedTransition(transition = ParallelAutoTransition())
        }

        with(binding) {
            imageView.loadImage(feed?.image.url, transformation = CenterCrop())
            titleTextView.text = feed?.name

            val hasDescription = feed?.description.isNotNullOrBlank()

            // The description is shown whenever loading has finished, even with no feed; in that
            // case the placeholder text and colour below apply.
            descriptionTextView.visibility = when {
                !isLoading -> View.VISIBLE
                else -> View.GONE
            }

            descriptionTextView.text = when {
                hasDescription -> feed?.description
                else -> getString(R.string.no_description)
            }

            val textColor = when {
                hasDescription -> R.color.textDefault
                else -> R.color.textPlaceholder
            }

            descriptionTextView.setTextColor(color(textColor))

            // The indicator takes the opposite state, so only one of it and the description is
            // visible at a time.
            activityIndicator.visibility = when {
                isLoading -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun onContentLaidOut(activity: FeedDetailActivity, view: View) {
            // The image is half the screen height and the spacer is 32 dp shorter. For example, a
            // 2000 px screen gives 1000 px, and at 3x density the spacer gets 1000 - 96 = 904 px.
            val screenHeight = view.context.screenHeightInPixels
            val newHeight = (screenHeight * 0.5).toInt()

            activity.binding.imageView.layoutHeight = newHeight
            activity.binding.imageHeightView.layoutHeight = newHeight - activity.dp(32)
        }

        @JvmStatic
        fun onWindowInsetsApplied(activity: FeedDetailActivity, heights: InsetsInformation) {
            // The status bar backdrop matches the top inset. The toolbar sits just below it and
            // the back button circle 8 dp lower, while the scroll view stops above the navigation
            // bar.
            activity.binding.statusBarView.layoutHeight = heights.statusBarHeight
            activity.binding.backButtonWhiteCircleView.setMarginTop(heights.statusBarHeight + activity.dp(8))
            activity.binding.toolbar.setMarginTop(heights.statusBarHeight)
            activity.binding.nestedScrollView.setMarginBottom(heights.navigationBarHeight)
        }
    }
}
