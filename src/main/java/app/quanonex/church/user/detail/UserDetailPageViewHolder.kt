/*
 * Binds one page of a pager of user details: it shows a header image or initials placeholder,
 * name, functions, a description that expands on tap, WhatsApp and mail buttons, and lists of
 * profile items and groups. A caller fills the page through updateWith, which runs updateImage,
 * updateNameFunctionsAndAbout and updateUserInfo in that order, and reads taps and scrolls back
 * through the public callback properties. The loading flag set by updateUserInfo is read later by
 * the companion's debounced indicator update, so the spinner appears only when loading is still
 * under way. prepareForReuse clears views, callbacks and scroll position before a holder shows
 * another user.
 */
package app.quanonex.church.user.detail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.navigationBarHeight
import app.quanonex.church.common.extension.android.screenHeightInPixels
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginEnd
import app.quanonex.church.common.extension.android.setMarginStart
import app.quanonex.church.common.extension.core.debounceHandler
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.common.ui.transition.FadeTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.databinding.PageUserDetailBinding
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.User
import app.quanonex.church.model.getProfileItems
import app.quanonex.church.user.unapprovedusers.UnapprovedUsersActivitySupplier
import app.quanonex.church.twostepsverification.confirm.ConfirmTwoStepsVerificationClickListener
import com.bumptech.glide.RequestManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Delegating CoroutineScope to MainScope gives the holder a main-thread scope, which is passed to
 * debounceHandler as its second argument.
 */
class UserDetailPageViewHolder(itemView: View) : BetterViewPager.ViewHolder(itemView), CoroutineScope by MainScope() {

    private val binding = PageUserDetailBinding.bind(itemView)

    /**
     * Kept so toggleDescriptionMaxLines can set the same text again after changing maxLines.
     */
    private var about: String? = null

    /**
     * Last loading state given to updateUserInfo, and read later by
     * onDebouncedActivityIndicatorUpdate.
     */
    private var isLoading = false

    var onGroupClickListener: ((group: Group) -> Unit)? = null
        set(value) {
            field = value
            // Forwarded to the recycler-views helper, which owns the group list, so group taps
            // reach whoever set this property.
            userDetailRecyclerViews.onGroupClickListener = value
        }

    var onScrollChangeListener: ((scrollY: Int) -> Unit)? = null
    var onWhatsAppButtonClicked: ((String) -> Unit)? = null
    var onMailButtonClicked: ((String) -> Unit)? = null

    private val userDetailRecyclerViews = UserDetailRecyclerViews(
        context = context,
        profileItemsRecyclerView = binding.itemsRecyclerView,
        groupsRecyclerView = binding.groupsRecyclerView)

    /**
     * Request manager returned by the last loadImage call; prepareForReuse passes it to clear. It
     * keeps its old value when updateImage finds no URL.
     */
    private var requestManager: RequestManager? = null

    /**
     * Built with a 300 ms delay and this holder; onPageSelected and onPageScrollStateChanged both
     * invoke it.
     */
    private val debounceShowActivityIndicator = debounceHandler(300L, this, UnapprovedUsersActivitySupplier(this, 1))

    val cardView: ConstraintLayout
        get() {
            return binding.cardView
        }

    init {
        // Keeps the scroll content above the navigation bar; with no activity the margin is 0.
        binding.nestedScrollView.setMarginBottom(context.activity?.navigationBarHeight ?: 0)

        binding.nestedScrollView.setOnScrollChangeListener { _: Int, scrollY: Int ->
            onScrollChangeListener?.invoke(scrollY)

            // Should move half of what the nestedScrollView is scrolling
            val translateY = -0.5f * binding.nestedScrollView.scrollY
            // Parallax example: after scrolling 200 px the image container moves up by 100 px.
            binding.imageContainer.translationY = translateY
        }

        binding.descriptionTextView.isLinkifyEnabled = true
        binding.descriptionTextView.canClickLinks = true
        binding.descriptionTextView.ellipsis = getString(R.string.read_more)
        binding.descriptionTextView.ellipsisColor = color(R.color.blue400)
        binding.descriptionTextView.setOnClickListener(ConfirmTwoStepsVerificationClickListener(this, 2))

        binding.contactInfoCardView.clipToOutline = true

        binding.itemsRecyclerView.clipToOutline = true
        binding.itemsRecyclerView.itemAnimator = null

        // The helper acts as both data source and delegate for the two lists, so updateWith on it
        // drives what they show.
        binding.itemsRecyclerView.dataSource = userDetailRecyclerViews
        binding.itemsRecyclerView.delegate = userDetailRecyclerViews

        binding.groupsRecyclerView.itemAnimator = null

        binding.groupsRecyclerView.dataSource = userDetailRecyclerViews
        binding.groupsRecyclerView.delegate = userDetailRecyclerViews

        // Starts hidden; only updateWith or the debounced update show it.
        updateActivityIndicatorVisibility(loading = false)

        // Set image and placeholder heights to half of the screen height.
        val halfScreenHeight = context.screenHeightInPixels * 0.5

        // Example: on a 2000 px screen the image is 1000 px tall, and the header spacer is 1000 px
        // minus 32 dp, so the card overlaps the image's bottom.
        val imageContainerHeight = halfScreenHeight.toInt()
        binding.imageView.layoutHeight = imageContainerHeight

        val imageHeaderHeight = imageContainerHeight - dp(32)
        binding.imageHeightView.layoutHeight = imageHeaderHeight
    }

    private fun toggleDescriptionMaxLines() {
        // Switches between 4 lines and unlimited, so each tap flips between the collapsed and the
        // full description.
        binding.descriptionTextView.maxLines = if (binding.descriptionTextView.maxLines == Int.MAX_VALUE) 4 else Int.MAX_VALUE
        binding.descriptionTextView.setText(about, true)
    }


    private fun updateButtons(user: User?, animated: Boolean) {
        // Use the mobile number, otherwise the phone number if it is a Dutch mobile number
        val whatsappNumber = when {
            // Example: a blank mobile number with a phone number starting with "06" uses that
            // phone number; a landline prefix gives null and hides the button.
            user?.mobilePhoneNumber.isNotNullOrBlank() -> user?.mobilePhoneNumber
            user?.phoneNumber?.startsWith("+316") == true -> user.phoneNumber
            user?.phoneNumber?.startsWith("06") == true -> user.phoneNumber
            else -> null
        }

        // The address is used only when the hidden flag is exactly false; a null user or a null
        // flag gives null.
        val mailAddress = if (user?.isEmailAddressHidden == false) user.emailAddress else null

        if (animated) {
            // The buttons are excluded from the transition, so they change at once while the rest
            // of the top card animates.
            binding.topCardView.beginDelayedTransition(
                ParallelAutoTransition()
                    .excludeTarget(binding.whatsappButton, true)
                    .excludeTarget(binding.mailButton, true))
        }

        binding.whatsappButton.apply {
            isVisible = whatsappNumber.isNotNullOrBlank()
            // With both buttons shown, each takes weight 1 with an 8 dp gap; with one, it takes
            // weight 0.5 and no margin.
            setMarginEnd(dp(if (mailAddress.isNotNullOrBlank()) 8 else 0))
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalWeight = if (mailAddress.isNotNullOrBlank()) 1f else 0.5f
            }
        }

        // The listener gets the possibly null number; the companion's onWhatsAppButtonClick
        // forwards only a non-null value.
        binding.whatsappButton.setOnClickListener(UserDetailPageClickListener(whatsappNumber, this, 0))

        binding.mailButton.apply {
            isVisible = mailAddress.isNotNullOrBlank()
            setMarginStart(dp(if (whatsappNumber.isNotNullOrBlank()) 8 else 0))
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalWeight = if (whatsappNumber.isNotNullOrBlank()) 1f else 0.5f
            }
        }

        binding.mailButton.setOnClickListener(UserDetailPageClickListener(mailAddress, this, 1))
    }


    private fun updateActivityIndicatorVisibility(loading: Boolean) {
        // Uses invisible rather than gone, so hiding the spinner does not shift the layout.
        binding.activityIndicator.isInvisible = !loading
    }

    fun onPageSelected() {
        debounceShowActivityIndicator()
    }

    fun onPageScrollStateChanged() {
        debounceShowActivityIndicator()
    }

    override fun prepareForReuse() {
        super.prepareForReuse()

        binding.picturePlaceholderTextView.isGone = true
        binding.picturePlaceholderTextView.text = null

        binding.imageView.clear(requestManager)

        binding.titleTextView.alpha = 1f

        // Clearing callbacks stops a reused page from reporting events to the previous owner.
        onScrollChangeListener = null
        onWhatsAppButtonClicked = null
        onMailButtonClicked = null

        binding.contactInfoCardView.isGone = true
        binding.groupsCardView.isGone = true
        binding.itemsRecyclerView.reset()
        binding.groupsRecyclerView.reset()

        // Make sure the scroll position is at top
        binding.nestedScrollView.scrollToTop()

        updateActivityIndicatorVisibility(loading = false)
    }


    fun updateImage(image: Image?, initials: String?) {
        // When fileUrl gives null, nothing is loaded and the initials placeholder is shown; the
        // old image is cleared only by prepareForReuse.
        val thumbnailURL = FileApiImpl.fileUrl(image?.key)
        if (thumbnailURL != null) {
            requestManager = binding.imageView.loadImage(thumbnailURL, animated = true)
        }

        binding.picturePlaceholderTextView.isGone = thumbnailURL != null
        binding.picturePlaceholderTextView.text = initials
    }

    fun updateNameFunctionsAndAbout(name: String?, functions: List<String>, about: String?) {
        this.about = about

        binding.titleTextView.text = name
        // Example: ["Elder", "Deacon"] becomes "Elder ∙ Deacon"; an empty list hides the view.
        binding.functionsTextView.text = functions.joinToString(" ∙ ")
        binding.functionsTextView.isGone = functions.isEmpty()
        binding.descriptionTextView.text = about
        binding.descriptionTextView.isVisible = about.isNotNullOrBlank()
    }

    fun updateUserInfo(isLoading: Boolean, user: User?, groups: List<Group>, animated: Boolean) {
        this.isLoading = isLoading

        // A null user gives no profile items, which hides the contact card.
        val profileItems = user?.getProfileItems(context) ?: emptyList()

        if (animated) {
            binding.cardView.beginDelayedTransition(
                FadeTransition()
                    .excludeTarget(binding.activityIndicator, true)
                    .excludeTarget(binding.topCardView, true))
        }

        // If not loading, make sure the activity indicator is hidden.
        if (isLoading.not()) {
            // While loading, the indicator is left as is; showing it is the job of updateWith or
            // the debounced update.
            updateActivityIndicatorVisibility(false)
        }

        updateButtons(user, animated)

        // The contact card stays hidden during loading, but the groups card depends only on
        // whether groups is empty.
        binding.contactInfoCardView.isGone = isLoading || profileItems.isEmpty()
        binding.groupsCardView.isGone = groups.isEmpty()

        userDetailRecyclerViews.updateWith(
            profileItems = profileItems,
            groups = groups)
    }

    fun updateWith(viewModel: UserDetailViewModel, isSelected: Boolean) {
        // When the page is not selected, or not loading, the indicator is left unchanged here.
        if (isSelected && viewModel.isLoading) {
            // Immediately show the loading indicator when the page is selected.
            updateActivityIndicatorVisibility(true)
        }

        updateImage(viewModel.image, viewModel.initials)
        updateNameFunctionsAndAbout(viewModel.name, viewModel.functions, viewModel.about)
        // Not animated, so binding a page shows its state at once.
        updateUserInfo(viewModel.isLoading, viewModel.user, viewModel.groups, animated = false)
    }

    companion object {

        /**
         * Shows the spinner only if the holder is still loading when the delay ends; otherwise it
         * hides it.
         */
        @JvmStatic
        fun onDebouncedActivityIndicatorUpdate(viewHolder: UserDetailPageViewHolder) {
            // Show the activity indicator if still loading after the debounce delay
            viewHolder.updateActivityIndicatorVisibility(viewHolder.isLoading)
        }

        @JvmStatic
        fun onWhatsAppButtonClick(whatsappNumber: String?, viewHolder: UserDetailPageViewHolder, view: View) {
            // A null number, or no callback set, makes the tap do nothing.
            whatsappNumber?.let { viewHolder.onWhatsAppButtonClicked?.invoke(it) }
        }

        @JvmStatic
        fun onMailButtonClick(mailAddress: String?, viewHolder: UserDetailPageViewHolder, view: View) {
            // A null address, or no callback set, makes the tap do nothing.
            mailAddress?.let { viewHolder.onMailButtonClicked?.invoke(it) }
        }

        /**
         * A tap on the description, handed in by [ConfirmTwoStepsVerificationClickListener].
         */
        @JvmStatic
        fun onDescriptionClick(viewHolder: UserDetailPageViewHolder, view: View) = viewHolder.toggleDescriptionMaxLines()
    }
}
