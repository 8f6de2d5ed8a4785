/*
 * Shows the welcome screen as an Activity: it inflates the layout, colours the system bars, tints
 * the wave images with shades made from white, and runs a looping intro animation. The intro is a
 * chain of lazily built AnimatorSets: set 1's end starts set 2, set 2's end starts set 3, and set
 * 3's end starts set 4, which swings the waves back and forth without end. A long press on the
 * church image, once it is fully shown, ends set 4 and plays the reset set, whose end starts set 1
 * again. The continue button, terms link and back button hand off to the delegate, which in turn
 * calls the navigation methods here. Every animator reads views from the binding, so none of them
 * may be touched before onCreate has inflated it.
 */
package app.quanonex.church.welcome

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.animation.playParallel
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.isAppearanceLightNavigationBars
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.languageTag
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.graphics.generateMonochromaticColors
import app.quanonex.church.common.extension.android.setPaddingBottom
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.widget.ClickableLink
import app.quanonex.church.common.extension.widget.makeClickable
import app.quanonex.church.common.extension.widget.withQuanoNexLogo
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.ViewWelcomeBinding
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.signin.enteremail.EnterEmailViewImpl
import app.ui.listeners2.ViewClickListener

class WelcomeViewImpl : WelcomeView, DonkeyBaseActivity() {

    // View
    private lateinit var binding: ViewWelcomeBinding

    // Clicks
    private val termsAndConditionsLink: ClickableLink by lazy { createTermsAndConditionsLink() }

    // Durations
    private val duration250: Long = 250L
    /**
     * Set 1 and set 2 each last 1600 ms, with set 2 also waiting 400 ms; set 3 lasts 2400 ms, and
     * each half-swing of set 4 lasts 3200 ms.
     */
    private val duration1600: Long = 1600L
    private val duration2400: Long = 2400L
    private val duration3200: Long = 3200L

    // Heights
    private val topWavesHeight: Float by lazy { createTopWavesHeight() }
    /**
     * Bottom wave targets are written as this height minus an offset, and top wave targets as the
     * negated top height plus an offset. If dp returns 180 for 90f and 160 for 80f, the top light
     * wave's first target is -180 + 160 = -20.
     */
    private val bottomWavesHeight: Float by lazy { createBottomWavesHeight() }
    /**
     * Although the name says X, this value is only ever used as a translationY. It is the stacked
     * height of the button and the terms text with their bottom margins, so it can only be correct
     * after layout.
     */
    private val continueButtontranslationX: Float by lazy { createContinueButtonTranslationX() }

    // AnimatorSets
    val animatorSet1: AnimatorSet by lazy { createAnimatorSet1() }
    val animatorSet2: AnimatorSet by lazy { createAnimatorSet2() }
    val animatorSet3: AnimatorSet by lazy { createAnimatorSet3() }
    /**
     * Sets 1 to 3 are public while set 4 and the reset set are private, but all five are used only
     * inside this class. Each set is built on first access, which for sets 2 to 4 is the moment
     * the set before it ends.
     */
    private val animatorSet4: AnimatorSet by lazy { createAnimatorSet4() }
    private val resetAnimatorSet: AnimatorSet by lazy { createResetAnimatorSet() }

    // Delegate / DataSource
    override lateinit var delegate: WelcomeView.Delegate
    override lateinit var dataSource: WelcomeView.DataSource

    // Utils

    /**
     * Returns an alpha [ObjectAnimator] for the given [alphaView] with the given [alpha], [duration] and [startDelay]
     */
    private fun alphaAnimation(alphaView: View, alpha: Float, duration: Long, startDelay: Long = 0L): ObjectAnimator {
        // Only an end value is given, so the animator reads the view's current alpha as its start
        // each time it starts.
        return ObjectAnimator.ofFloat(alphaView, View.ALPHA, alpha).apply {
            this.startDelay = startDelay
            this.duration = duration
        }
    }

    /**
     * Moves the top waves partly into view, lifts the logo to its rest position while fading it
     * in, and raises the bottom waves. All of these run together for 1600 ms.
     */
    private fun createAnimatorSet1(): AnimatorSet {
        return AnimatorSet()
            .playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(80f), duration1600),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight + dp(65f), duration1600),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(50f), duration1600),
                translationYAnimation(binding.welcomeQuanoNexLogoView, 0f, duration1600),
                alphaAnimation(binding.welcomeQuanoNexLogoView, 1f, duration1600),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(60f), duration1600),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(70f), duration1600),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(80f), duration1600)
            )
            .apply { addOnAnimationEndListener { animatorSet2.start() } }
    }
    
    /**
     * After a 400 ms delay, this set lines all six waves up on the same 56 offset and fades the
     * logo out again.
     */
    private fun createAnimatorSet2(): AnimatorSet {
        return AnimatorSet()
            .playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(56f), duration1600, 400L),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight + dp(56f), duration1600, 400L),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(56f), duration1600, 400L),
                alphaAnimation(binding.welcomeQuanoNexLogoView, 0f, duration1600, 400L),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(56f), duration1600, 400L),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(56f), duration1600, 400L),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(56f), duration1600, 400L)
            )
            .apply { addOnAnimationEndListener { animatorSet3.start() } }
    }

    /**
     * Moves the waves to their settled spread and fades and slides in the church image and the
     * made-with-love text. It also slides the continue button and terms text up from their hidden
     * offset to 0.
     */
    private fun createAnimatorSet3(): AnimatorSet {
        return AnimatorSet()
            .playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(90f), duration2400),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight + dp(80f), duration2400),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(70f), duration2400),
                alphaAnimation(binding.welcomeChurchImageView, 1f, duration2400),
                translationYAnimation(binding.welcomeChurchImageView, 0f, duration2400),
                alphaAnimation(binding.welcomeChurchMadeWithLoveTextView, 1f, duration2400),
                translationYAnimation(binding.welcomeChurchMadeWithLoveTextView, 0f, duration2400),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(179f), duration2400),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(194f), duration2400),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(209f), duration2400),
                translationYAnimation(binding.welcomeContinueButton, 0f, duration2400),
                translationYAnimation(binding.welcomeTermsAndConditionsTextView, 0f, duration2400)
            )
            .apply { addOnAnimationEndListener { animatorSet4.start() } }
    }

    /**
     * Only five waves swing here; the middle top wave stays where set 3 left it. Each swing runs
     * from that wave's position when this set is built, which is the end of set 3, to a nearby
     * target.
     */
    private fun createAnimatorSet4(): AnimatorSet {
        return AnimatorSet()
            .playParallel(
                infiniteReversingTranslationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight + dp(85f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight + dp(75f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight - dp(194f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight - dp(199f), duration3200),
                infiniteReversingTranslationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight - dp(204f), duration3200)
            )
    }

    private fun infiniteReversingTranslationYAnimation(infiniteView: View, toY: Float, duration: Long): ObjectAnimator {
        // With REVERSE and INFINITE, the view travels start to toY, then toY to start, over and
        // over until the animator is ended or paused. For example, the top light wave moves
        // between -topWavesHeight + dp(90f) and -topWavesHeight + dp(85f).
        return ObjectAnimator.ofFloat(infiniteView, View.TRANSLATION_Y, infiniteView.translationY, toY).apply {
            this.duration = duration
            this.repeatMode = ValueAnimator.REVERSE
            this.repeatCount = ValueAnimator.INFINITE
        }
    }

    /**
     * Puts every animated view back at its hidden starting place within 250 ms. The waves return
     * to their full height offsets, the logo and church move down and turn transparent, and the
     * button and terms text drop by their own stacked height.
     */
    private fun createResetAnimatorSet(): AnimatorSet {
        return AnimatorSet()
            .playParallel(
                translationYAnimation(binding.welcomeWaveTopLightImageView, -topWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveTopMiddleImageView, -topWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveTopDarkImageView, -topWavesHeight, duration250),
                translationYAnimation(binding.welcomeQuanoNexLogoView, dp(45f), duration250),
                alphaAnimation(binding.welcomeQuanoNexLogoView, 0f, duration250),
                alphaAnimation(binding.welcomeChurchImageView, 0f, duration250),
                translationYAnimation(binding.welcomeChurchImageView, dp(96f), duration250),
                alphaAnimation(binding.welcomeChurchMadeWithLoveTextView, 0f, duration250),
                translationYAnimation(binding.welcomeChurchMadeWithLoveTextView, dp(96f), duration250),
                translationYAnimation(binding.welcomeWaveBottomDarkImageView, bottomWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveBottomMiddleImageView, bottomWavesHeight, duration250),
                translationYAnimation(binding.welcomeWaveBottomLightImageView, bottomWavesHeight, duration250),
                translationYAnimation(binding.welcomeContinueButton, continueButtontranslationX, duration250),
                translationYAnimation(binding.welcomeTermsAndConditionsTextView, continueButtontranslationX, duration250)
            )
            .apply { addOnAnimationEndListener { animatorSet1.start() } }
    }

    /**
     * The start value is read from the view when the animator is built, not when it starts.
     * Because each set is built once, any later run of that set starts from the positions recorded
     * at build time.
     */
    private fun translationYAnimation(translationView: View, toY: Float, duration: Long, startDelay: Long = 0L): ObjectAnimator {
        return ObjectAnimator
            .ofFloat(translationView, View.TRANSLATION_Y, translationView.translationY, toY)
            .apply {
                this.startDelay = startDelay
                this.duration = duration
            }
    }

    private fun createTermsAndConditionsLink(): ClickableLink {
        // Built lazily, so the string resource is fetched only when onCreate first attaches the
        // link to the terms text.
        return ClickableLink(getString(R.string.welcome_termsAndConditions), true) { onTermsLinkClick() }
    }

    private fun createTopWavesHeight(): Float {
        return dp(90f)
    }

    private fun createBottomWavesHeight(): Float {
        return dp(210f)
    }

    private fun createContinueButtonTranslationX(): Float {
        // A safe cast is used so a layout without margin params adds 0 for that margin. Example: a
        // 144 px button with a 24 px margin plus a 60 px text with no margin gives 228.
        return (binding.welcomeContinueButton.height + ((binding.welcomeContinueButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                binding.welcomeTermsAndConditionsTextView.height + ((binding.welcomeTermsAndConditionsTextView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)).toFloat()
    }

    // Callbacks

    private fun onChurchLongClick(view: View): Boolean {
        // An exact 1f alpha is only reached once set 3 has finished fading in the church, and the
        // reset returns it to 0. So long presses do nothing during the intro or while a reset is
        // still running.
        if (binding.welcomeChurchImageView.alpha == 1f && !resetAnimatorSet.isRunning && !resetAnimatorSet.isStarted) {
            // Set 4 is ended first so its endless animators stop writing translationY to the same
            // views the reset is about to move.
            animatorSet4.end()
            resetAnimatorSet.start()
            // Returning true consumes the long press; false lets it pass through unhandled.
            return true
        }
        return false
    }

    private fun onInsetsApplied(insetsInformation: InsetsInformation) {
        // Bottom padding equal to the navigation bar height keeps the content above that bar while
        // the screen is fullscreen.
        binding.contentContainer.setPaddingBottom(insetsInformation.navigationBarHeight)
    }

    private fun onTermsLinkClick() {
        delegate.onTermsAndConditionsClicked()
    }

    private fun applyContinueTranslation(it: View) {
        // Called from doOnLayout, so the lazy offset reads real view heights. Both views start
        // hidden below by that amount until set 3 slides them up to 0.
        binding.welcomeTermsAndConditionsTextView.translationY = continueButtontranslationX
        binding.welcomeContinueButton.translationY = continueButtontranslationX
    }

    // Lifecycle

    override fun onCreate() {
        super.onCreate()
        binding = ViewWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        useFullscreen = true
        statusBarColor = color(R.color.almost_black)
        isAppearanceLightStatusBars = false
        navigationBarColor = color(R.color.white)
        isAppearanceLightNavigationBars = true
        // For any language tag that does not begin with "nl", the made-with-love image is swapped
        // for the English drawable; otherwise the layout's own image stays.
        if (!resources.languageTag.startsWith("nl")) {
            binding.welcomeMadeWithLoveImageView.setImageResource(R.drawable.made_with_love_eng)
        }
        binding.welcomeChurchImageView.setOnLongClickListener { onChurchLongClick(it) }
        binding.welcomeContinueButton.setOnClickListener(ViewClickListener(this, 5))
        binding.welcomeChurchMadeWithLoveTextView.withQuanoNexLogo(R.string.welcome_madeWithLoveQuanoNex)
        binding.welcomeTermsAndConditionsTextView.makeClickable(termsAndConditionsLink)
        // Dark layers get the original shade, middle layers get the second, and light layers get
        // the third, so each stack of waves shows three tones of one colour.
        generateMonochromaticColors(color(R.color.white)).also {
            binding.welcomeWaveTopDarkImageView.imageTintList = ColorStateList.valueOf(it.original)
            binding.welcomeWaveTopMiddleImageView.imageTintList = ColorStateList.valueOf(it.second)
            binding.welcomeWaveTopLightImageView.imageTintList = ColorStateList.valueOf(it.third)
            binding.welcomeQuanoNexLogoImageView.imageTintList = ColorStateList.valueOf(it.second)
            binding.welcomeMadeWithLoveImageView.imageTintList = ColorStateList.valueOf(it.second)
            binding.welcomeQuanoNexTextImageView.imageTintList = ColorStateList.valueOf(it.original)

            binding.welcomeWaveBottomDarkImageView.imageTintList = ColorStateList.valueOf(it.original)
            binding.welcomeWaveBottomMiddleImageView.imageTintList = ColorStateList.valueOf(it.second)
            binding.welcomeWaveBottomLightImageView.imageTintList = ColorStateList.valueOf(it.third)
        }

        // The continue translation waits for layout, because view heights are 0 before it and the
        // lazy offset would be stuck at 0.
        doOnLayout { applyContinueTranslation(it) }
        doOnApplyWindowInsets { onInsetsApplied(it) }

        // Started last, after the binding, tints and listeners are in place, because building set
        // 1 reads the binding's views.
        animatorSet1.start()

        updateUI(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pausing all five sets stops further updates and end listeners from reaching views of an
        // Activity that is being destroyed.
        animatorSet1.pause()
        animatorSet2.pause()
        animatorSet3.pause()
        animatorSet4.pause()
        resetAnimatorSet.pause()
    }

    // BaseView

    override fun updateUI(animated: Boolean) {
        // A transition is begun only when animated is true, so hierarchy changes made after this
        // call animate. With false, this method does nothing.
        if (animated) beginDelayedTransition(ParallelAutoTransition())
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override val snackBarAnchor: View
        get() = binding.welcomeContinueButton

    // WelcomeView

    override fun navigateToEnterEmailPage() {
        // This Activity is not finished here, so it stays on the back stack behind the email
        // screen.
        startActivity(EnterEmailViewImpl::class)
    }

    override fun navigateToMainPage() {
        startActivity(MainViewImpl::class)
        // Finishing here stops Back from returning to the welcome screen once the main page is
        // open.
        finish()
    }

    override fun navigateBack() {
        finish()
    }

    companion object {
        @JvmStatic
        fun onContinueButtonClick(activity: WelcomeViewImpl, view: View) {
            // Only passes the continue click on to the delegate, which decides what comes next,
            // such as calling one of the navigate methods above.
            activity.delegate.onContinueButtonClicked()
        }
    }
}
