/*
 * Shows one user's profile: a header image with a parallax effect, the user's name, functions,
 * about text, profile items and groups. Every value is read from dataSource each time it is used,
 * and taps are passed to delegate. The delegate answers through navigate*, updateUI and
 * notifyImageChanged. The edit-profile screen returns JSON extras, which are parsed with Moshi and
 * passed to the delegate. dataSource must be assigned before onCreate runs, because onCreate ends
 * with updateUI reading the user.
 */
package app.quanonex.church.user.profile

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.beginDelayedTransition
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.doOnApplyWindowInsets
import app.quanonex.church.common.extension.android.doOnLayout
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.locationOnScreen as pointOnScreen
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.screenHeightInPixels
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.getParcelableFromExtras
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.putParameters
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.ui.transition.ModalPushActivityTransition
import app.quanonex.church.common.ui.transition.ParallelAutoTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.cropphoto.CropImageItem
import app.quanonex.church.cropphoto.toLocalImage
import app.quanonex.church.databinding.ActivityUserProfileBinding
import app.quanonex.church.donkey.media.DonkeyMediaActivity
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.model.Group
import app.quanonex.church.model.Image
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.UpdateUserProperties
import app.quanonex.church.model.User
import app.quanonex.church.model.getProfileItems
import app.quanonex.church.model.hasAbout
import app.quanonex.church.model.hasFunctions
import app.quanonex.church.model.name
import app.quanonex.church.settings.SettingsViewImpl
import app.quanonex.church.user.detail.UserDetailRecyclerViews
import app.quanonex.church.user.editprofile.EditProfileParameters
import app.quanonex.church.user.editprofile.EditProfileViewImpl
import app.quanonex.church.main.mychurch.ActivityActionSupplier
import com.bumptech.glide.load.resource.bitmap.CircleCrop

/**
 * Renders the profile and forwards user actions. Screen logic stays behind the delegate, and data
 * stays behind the dataSource.
 */
class UserProfileActivity : DonkeyMediaActivity(), UserProfileView {

    /**
     * Inflated in onCreate. The companion helpers read it too, so they must only run after
     * onCreate.
     */
    private lateinit var binding: ActivityUserProfileBinding

    /**
     * Receives every user action. It must be set before any click or result callback fires.
     */
    override lateinit var delegate: UserProfileView.Delegate

    override lateinit var dataSource: UserProfileView.DataSource

    /**
     * Acts as both dataSource and delegate for the two recycler views, and is refilled by updateUI
     * through updateWith.
     */
    private lateinit var userDetailRecyclerViews: UserDetailRecyclerViews

    /**
     * Getters with no cached copy. Each read goes back to dataSource, so updateUI always shows the
     * current values.
     */
    private val name: String?
        get() = user?.name

    private val user: User?
        get() = dataSource.user()

    private val groups: List<Group>
        get() = dataSource.groups()

    private val hasGroups: Boolean
        get() = groups.isNotEmpty()

    private val canSeeGroups: Boolean
        get() = dataSource.canSeeGroups()

    /**
     * Registered as a property initializer, which happens before the activity starts, as
     * registerForActivityResult requires. A result without data, such as a cancel, is ignored.
     */
    private val editProfileLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult

        // If the JSON is malformed, the error is logged and null is returned, so no profile edit
        // is forwarded.
        val updatedUserProperties = data.getStringExtra("updatedUserProperties")?.let {
            try {
                getMoshi().adapter(UpdateUserProperties::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }
        if (updatedUserProperties != null) {
            delegate.onProfileEdited(updatedUserProperties)
        }

        // The picture update is handled separately from the property update, and one result may
        // carry both.
        val updatedLocalImage = data.getStringExtra("updatedImageItem")?.let {
            try {
                getMoshi().adapter(CropImageItem::class.java).fromJson(it)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }?.toLocalImage()
        val updatedCroppedImage = data.getParcelableFromExtras("updatedCroppedImage", Uri::class.java)
        // The picture is forwarded only if both the parsed crop item and the cropped Uri are
        // present. If either is missing, the picture change is dropped.
        if (updatedLocalImage != null && updatedCroppedImage != null) {
            delegate.onPictureSelectedAndCropped(updatedLocalImage, updatedCroppedImage)
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initialiseToolbar(R.drawable.ic_back)
        useFullscreen = true
        statusBarColor = color(R.color.toolbar)
        navigationBarColor = color(R.color.light_gray)
        isAppearanceLightStatusBars = false
        // The status bar view turns white once the card's top reaches the bottom of the status bar
        // area. For example, with a 72px bar and the card at y=60, it turns white; at y=300 it
        // keeps the gradient.
        binding.nestedScrollView.setOnScrollChangeListener { _, _ ->
            val statusBarHeight = binding.statusBarView.height
            val shouldBeWhite = binding.cardView.pointOnScreen.y <= statusBarHeight
            val statusBarResourceId = if (shouldBeWhite) R.color.white else R.drawable.gradient_status_bar
            binding.statusBarView.setBackgroundResource(statusBarResourceId)

            // Moves the header up at half the scroll speed. For example, scrollY 200 gives
            // translationY -100.
            val imageViewTransLationY = binding.nestedScrollView.scrollY * -0.5f
            binding.imageView.translationY = imageViewTransLationY
        }
        binding.descriptionTextView.isLinkifyEnabled = true
        binding.descriptionTextView.canClickLinks = true
        binding.descriptionTextView.ellipsis = getString(R.string.more)
        binding.descriptionTextView.ellipsisColor = color(R.color.primary)
        binding.descriptionTextView.setOnClickListener(UserProfileActivityClickListener(this, 0))
        binding.editProfileButton.setOnClickListener(UserProfileActivityClickListener(this, 1))
        binding.changeProfilePictureButton.setOnClickListener(UserProfileActivityClickListener(this, 2))
        binding.settingsButton.setOnClickListener(UserProfileActivityClickListener(this, 3))

        userDetailRecyclerViews = UserDetailRecyclerViews(
            context = this,
            profileItemsRecyclerView = binding.itemsRecyclerView,
            groupsRecyclerView = binding.groupsRecyclerView
        ).apply {
            onGroupClickListener = UserProfileActivityFunction(this@UserProfileActivity, 0)
        }
        binding.itemsRecyclerView.setClipToOutline(true)
        binding.itemsRecyclerView.dataSource = userDetailRecyclerViews
        binding.itemsRecyclerView.delegate = userDetailRecyclerViews
        // Without an item animator, group changes show at once. updateUI also leaves both lists
        // out of its transition.
        binding.groupsRecyclerView.itemAnimator = null
        binding.groupsRecyclerView.dataSource = userDetailRecyclerViews
        binding.groupsRecyclerView.delegate = userDetailRecyclerViews

        // Sizing waits for layout.
        doOnLayout(UserProfileActivityFunction(this, 1))

        // Fullscreen mode draws behind the system bars.
        doOnApplyWindowInsets(UserProfileActivityFunction(this, 2))

        // The first render is not animated. The image is loaded separately from the user's stored
        // image key.
        updateUI(animated = false)
        updateImage(user?.image)
    }

    /**
     * Sets the flag to false while this screen is shown. onDisappear sets it back to true.
     */
    override fun onAppear() {
        super.onAppear()
        activity?.isAppearanceLightStatusBars = false
    }

    override fun onDisappear() {
        super.onDisappear()
        activity?.isAppearanceLightStatusBars = true
    }

    /**
     * The toolbar's home arrow takes the same path as the back button. The delegate decides, and
     * navigateBack finishes the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            delegate.onBackButtonClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackButtonClicked() {
        delegate.onBackButtonClicked()
    }

    override fun onPictureSelectedAndCropped(localImage: LocalImage, croppedImage: Uri) {
        delegate.onPictureSelectedAndCropped(localImage, croppedImage)
    }

    override fun navigateBack() {
        // The pop transition matches the ModalPush transition used to open screens from here.
        this.finish(TransitionType.MODAL_POP)
    }

    /**
     * The parameters go into the intent as JSON. The reply comes back through editProfileLauncher,
     * which parses the matching JSON extras.
     */
    override fun navigateToEditProfilePage(parameters: EditProfileParameters) {
        val editProfileIntent = Intent(this, EditProfileViewImpl::class.java)
        editProfileLauncher.launch(
            editProfileIntent.putParameters(
                getMoshi().adapter(EditProfileParameters::class.java).toJson(parameters)
            )
        )
        // Called after launch so that the modal push animation replaces the default one.
        this.overridePendingTransition(ModalPushActivityTransition)
    }

    override fun navigateToSettingsPage() {
        this.startActivity(SettingsViewImpl::class, transition = ModalPushActivityTransition)
    }

    /**
     * The handler is passed through unchanged to prepare the group detail screen.
     */
    override fun navigateToGroupDetailsPage(controllerPreparationHandler: (Any) -> Unit) {
        startActivity(GroupDetailActivity::class, controllerPreparationHandler, ModalPushActivityTransition)
    }

    override fun notifyImageChanged(image: Image?, localImageUri: Uri?) {
        // The image change goes through onUiThread rather than updating the views directly. The
        // update is applied by updateImageOnUiThread.
        onUiThread(ActivityActionSupplier(this, image, localImageUri, 4))
    }

    @SuppressLint("SetTextI18n")
    override fun updateUI(animated: Boolean) {
        // With no user, nothing changes and the views keep their last content.
        val user = user ?: return

        // Both lists are left out of the transition because updateWith refreshes their content
        // separately.
        if (animated) {
            this.beginDelayedTransition(ParallelAutoTransition()
                .excludeTarget(binding.itemsRecyclerView, true)
                .excludeTarget(binding.groupsRecyclerView, true)
            )
        }

        binding.titleTextView.text = this.name
        binding.functionsTextView.isVisible = user.hasFunctions
        // The functions are joined with a spaced dot. For example, two functions become "A ∙ B".
        binding.functionsTextView.text = user.functions.joinToString(separator = " \u2219 ")
        binding.descriptionTextView.isVisible = user.hasAbout
        binding.descriptionTextView.text = user.about

        val profileItems = user.getProfileItems(this)
        binding.personalInformationTextView.isVisible = profileItems.isNotEmpty()
        // The title and the list are shown only when the viewer may see groups and at least one
        // group exists.
        binding.memberOfTitleTextView.isVisible = this.canSeeGroups && this.hasGroups
        binding.groupsRecyclerView.isVisible = this.canSeeGroups && this.hasGroups

        // Both lists are always refilled, even when the groups section is hidden.
        userDetailRecyclerViews.updateWith(profileItems, groups)
    }

    /**
     * Switches between expanded (Int.MAX_VALUE lines) and collapsed (4 lines). The first tap
     * collapses only if the view started unlimited. Nothing happens when the user has no about
     * text.
     */
    private fun toggleDescriptionMaxLines() {
        user?.about?.let {
            binding.descriptionTextView.maxLines =
                if (binding.descriptionTextView.maxLines == Int.MAX_VALUE) 4 else Int.MAX_VALUE
            binding.descriptionTextView.setText(it, true)
        }
    }

    /**
     * A local Uri takes priority over the remote image key. Both are shown circle-cropped.
     */
    private fun updateImage(image: Image?, localImageUri: Uri? = null) {
        if (localImageUri != null) {
            binding.imageView.loadImage(localImageUri, transformation = CircleCrop())
        } else {
            binding.imageView.loadImage(FileApiImpl.fileUrl(image?.key), transformation = CircleCrop())
        }
    }

    companion object {

        /**
         * The image update posted to the UI thread, handed in by [ActivityActionSupplier].
         */
        @JvmStatic
        fun updateImageOnUiThread(activity: UserProfileActivity, image: Image?, localImageUri: Uri?) =
            activity.updateImage(image, localImageUri)

        /**
         * Static entry points that take the activity as a parameter. The View argument is not
         * used.
         */
        @JvmStatic
        fun onDescriptionClicked(activity: UserProfileActivity, view: View) {
            activity.toggleDescriptionMaxLines()
        }

        @JvmStatic
        fun onEditProfileClicked(activity: UserProfileActivity, view: View) {
            activity.delegate.onEditProfileButtonClicked()
        }

        @JvmStatic
        fun onChangeProfilePictureClicked(activity: UserProfileActivity, view: View) {
            activity.delegate.onChangeProfilePictureButtonClicked()
        }

        @JvmStatic
        fun onSettingsClicked(activity: UserProfileActivity, view: View) {
            activity.delegate.onSettingsButtonClicked()
        }

        @JvmStatic
        fun onGroupClicked(activity: UserProfileActivity, group: Group) {
            activity.delegate.onGroupSelected(group)
        }

        @JvmStatic
        fun resizeImageViews(activity: UserProfileActivity, view: View) {
            // The header takes half the screen height, and the spacer is 32dp shorter. For
            // example, a 2000px screen with dp(32)=96 gives 1000 and 904.
            val imageHeight = (activity.screenHeightInPixels * 0.5).toInt()
            activity.binding.imageView.layoutHeight = imageHeight
            activity.binding.imageHeightView.layoutHeight = imageHeight - activity.dp(32)
        }

        @JvmStatic
        fun onInsetsApplied(activity: UserProfileActivity, insetsInformation: InsetsInformation) {
            val binding = activity.binding
            binding.statusBarView.layoutHeight = insetsInformation.statusBarHeight
            binding.backButtonWhiteCircleView.setMarginTop(insetsInformation.statusBarHeight + activity.dp(8))
            binding.toolbar.setMarginTop(insetsInformation.statusBarHeight)
            binding.nestedScrollView.setMarginBottom(insetsInformation.navigationBarHeight)
        }
    }
}
