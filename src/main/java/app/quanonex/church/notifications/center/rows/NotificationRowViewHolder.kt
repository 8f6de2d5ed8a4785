/*
 * Binds the three kinds of notification rows to one shared layout: app access requests, group
 * access requests, and individual notifications. Header and loading view models are ignored here.
 * updateWith dispatches on the view model's type to an update overload. Each overload sets
 * margins, background, image, badge and message. Because one holder is reused across row kinds,
 * prepareForReuse undoes every change those overloads can make before the next bind.
 * isBackgroundChanged compares exactly the values that updateBackground reads.
 */
package app.quanonex.church.notifications.center.rows

import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import app.quanonex.church.R
import app.quanonex.church.api.file.FileApiImpl
import app.quanonex.church.common.extension.android.backgroundColor
import app.quanonex.church.common.extension.android.layoutHeight
import app.quanonex.church.common.extension.android.layoutWidth
import app.quanonex.church.common.extension.android.setMargin
import app.quanonex.church.common.extension.android.setMarginBottom
import app.quanonex.church.common.extension.android.setMarginTop
import app.quanonex.church.common.extension.datetime.toCreatedAtString
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.dp
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowNotificationBinding
import app.quanonex.church.model.color as likeColor
import app.quanonex.church.model.drawable as likeDrawable
import app.quanonex.church.notifications.NotificationType
import app.quanonex.church.notifications.badgeBackgroundColor
import app.quanonex.church.notifications.badgeIconResourceId
import app.quanonex.church.notifications.badgeTintColor
import app.quanonex.church.notifications.placeholderResourceId
import app.quanonex.church.notifications.getText
import app.quanonex.church.notifications.thumbnailKey
import app.quanonex.church.notifications.isRead
import app.quanonex.church.notifications.center.AppAccessRequestsNotificationViewModel
import app.quanonex.church.notifications.center.DefaultNotificationViewModel
import app.quanonex.church.notifications.center.GroupAccessRequestsNotificationViewModel
import app.quanonex.church.notifications.center.NotificationViewModel
import com.bumptech.glide.RequestManager

class NotificationRowViewHolder(itemView: View) :
    BetterViewHolder(itemView) {

    private val binding: RowNotificationBinding = RowNotificationBinding.bind(itemView)

    /**
     * The layout's original image size and scale type are captured once here so prepareForReuse
     * can restore them after updateImageViewWithAppIcon has resized the image.
     */
    private val defaultImageHeight = binding.imageView.layoutHeight
    private val defaultImageWidth = binding.imageView.layoutWidth
    private val defaultImageScaleType: ImageView.ScaleType = binding.imageView.scaleType

    /**
     * Holds the request manager returned by the last thumbnail load. prepareForReuse passes it to
     * clear, so the previous image request is cleared before the holder shows another row; it
     * stays null for rows that loaded no thumbnail.
     */
    private var requestManager: RequestManager? = null

    init {
        // Clips the image to the container's outline, so thumbnails take the container's shape.
        binding.imageContainer.clipToOutline = true
    }

    /**
     * The 32dp top margin is always applied here. In contrast, the group access row drops its top
     * margin when this row sits above it. The date is hidden because these summary rows carry no
     * timestamp.
     */
    private fun update(viewModel: AppAccessRequestsNotificationViewModel) {
        itemView.setMarginTop(dp(32))

        updateBackground(viewModel)
        updateImageViewWithAppIcon()
        updateNumberOfUnapprovedUsers(numberOfUnapprovedUsers = viewModel.numberOfUnapprovedUsers)

        binding.imageContainer.setMarginTop(dp(24))
        binding.imageContainer.setMarginBottom(dp(16))
        binding.badgeView.setMarginBottom(dp(32))
        binding.messageTextView.setMarginBottom(dp(20))
        binding.dateTimeTextView.visibility = View.GONE
    }

    private fun update(viewModel: GroupAccessRequestsNotificationViewModel) {
        updateMarginTopForGroupAccessRequests(hasAppAccessRequests = viewModel.hasAppAccessRequests)

        updateBackground(viewModel)
        updateImageViewWithResourceId(R.drawable.ic_group_access_request_48)
        updateNumberOfGroupAccessRequests(numberOfGroupAccessRequests = viewModel.numberOfAccessRequests)

        binding.imageContainer.setMarginTop(dp(24))
        binding.imageContainer.setMarginBottom(dp(16))
        binding.badgeView.setMarginBottom(dp(32))
        binding.messageTextView.setMarginBottom(dp(20))
        binding.dateTimeTextView.visibility = View.GONE
    }

    /**
     * Sets the background from the section flags and read state, picks an image, then styles the
     * badge, like icon, date and message.
     */
    private fun update(viewModel: DefaultNotificationViewModel) {
        val notification = viewModel.notification

        val thumbnailKey = notification.thumbnailKey
        val placeholderDrawable = notification.placeholderResourceId

        updateBackground(viewModel)

        // Image priority is the remote thumbnail first, then the notification type's placeholder
        // drawable, then the app icon.
        if (thumbnailKey !== null) {
            // Update image view with thumbnail.
            requestManager = binding.imageView.loadThumbnail(FileApiImpl.fileUrl(thumbnailKey))
        } else if (placeholderDrawable !== null) {
            // Update image view with placeholder image.
            updateImageViewWithResourceId(resourceId = placeholderDrawable)
        } else {
            updateImageViewWithAppIcon()
        }

        binding.imageContainer.setMarginTop(dp(16))
        binding.imageContainer.setMarginBottom(dp(24))
        binding.badgeView.setMarginTop(dp(32))
        binding.badgeView.setCardBackgroundColor(color(notification.badgeBackgroundColor))
        // The shadow color setters exist only from API level 29 (Android 10), so older devices
        // keep the default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.badgeView.outlineAmbientShadowColor = color(notification.likeType.likeColor)
            binding.badgeView.outlineSpotShadowColor = color(notification.likeType.likeColor)
        }

        // The like icon is shown only when the notification has a like type that maps to a
        // drawable; otherwise it is hidden and emptied.
        val likeIcon = notification.likeType?.likeDrawable

        binding.likeImageView.isVisible = likeIcon != null
        binding.likeImageView.setImageDrawable(likeIcon?.let { drawable(it) })

        binding.dateTimeTextView.text = notification.createdAt.toCreatedAtString(context)

        updateBadgeImage(viewModel)
        updateMessage(viewModel)
    }

    /**
     * This function updates the row's image view with the app's icon.
     *
     * Usage: When there is no other icon associated with the notification.
     */
    private fun updateImageViewWithAppIcon() {
        // The icon is drawn at 52dp with negative 2dp start and top margins and stretched to fill.
        // prepareForReuse resets the size, margins and scale type to the layout defaults.
        binding.imageView.loadImage(drawable(R.drawable.ic_launcher_monochrome_48))
        binding.imageView.layoutHeight = dp(52)
        binding.imageView.layoutWidth = dp(52)
        binding.imageView.scaleType = ImageView.ScaleType.FIT_XY
        binding.imageView.setMargin(dp(-2), dp(-2), 0, 0)
    }

    /**
     * This function updates the row's image view with a local drawable resource.
     */
    private fun updateImageViewWithResourceId(@DrawableRes resourceId: Int) {
        // Tints the drawable and fills the background with the container color. prepareForReuse
        // clears both so thumbnails shown later are not tinted.
        binding.imageView.setImageDrawable(drawable(resourceId))
        binding.imageView.imageTintList = colorStateList(R.color.onTertiaryContainer)
        binding.imageView.scaleType = ImageView.ScaleType.CENTER
        binding.imageView.backgroundColor = color(R.color.tertiaryContainer)
    }

    /**
     * Resets every property that any update overload may set: margins, image size, tint,
     * background, badge colors, text, like icon and date visibility. Without this, a row recycled
     * from one kind to another would keep the previous row's styling.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()

        itemView.setMarginTop(0)

        binding.imageView.clear(requestManager = requestManager)
        binding.imageView.setMargin(0, 0, 0, 0)
        binding.imageView.layoutHeight = defaultImageHeight
        binding.imageView.layoutWidth = defaultImageWidth
        binding.imageView.scaleType = defaultImageScaleType
        binding.imageView.imageTintList = null
        binding.imageView.backgroundColor = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.badgeView.outlineAmbientShadowColor = color(R.color.transparent)
            binding.badgeView.outlineSpotShadowColor = color(R.color.transparent)
        }
        // A transparent card color hides the badge background until a default notification sets
        // its own color.
        binding.badgeView.setCardBackgroundColor(color(R.color.transparent))
        binding.badgeView.setMarginTop(0)
        binding.badgeView.setMarginBottom(0)
        binding.badgeTextView.text = ""
        binding.badgeImageView.setImageDrawable(null)
        binding.likeImageView.visibility = View.GONE
        binding.likeImageView.setImageDrawable(null)
        binding.messageTextView.setMarginBottom(0)
        binding.dateTimeTextView.text = ""
        // Restores the date that the access request rows hide.
        binding.dateTimeTextView.visibility = View.VISIBLE
    }

    /**
     * Picks the row's background shape. The app row uses the top shape when a group row follows
     * it, and the group row uses the bottom shape when an app row precedes it; a lone access row
     * uses the mid shape. Notification rows take their shape from the section flags, with the
     * highlight turned on for unread notifications. Other view model kinds leave the background
     * untouched.
     */
    fun updateBackground(viewModel: NotificationViewModel) {
        if (viewModel is AppAccessRequestsNotificationViewModel) {
            binding.rowContainer.background = if (viewModel.hasGroupAccessRequests) {
                drawable(R.drawable.background_notification_top)
            } else {
                drawable(R.drawable.background_notification_mid)
            }
        } else if (viewModel is GroupAccessRequestsNotificationViewModel) {
            binding.rowContainer.background = if (viewModel.hasAppAccessRequests) {
                drawable(R.drawable.background_notification_bottom)
            } else {
                drawable(R.drawable.background_notification_mid)
            }
        } else if (viewModel is DefaultNotificationViewModel) {
            binding.rowContainer.background = getBackgroundDrawable(
                isFirstInSection = viewModel.isFirstInSection,
                isLastInSection = viewModel.isLastInSection,
                useChurchSpecificHighlight = !viewModel.notification.isRead,
            )
        }
    }

    /**
     * Shows the badge icon only when the notification has one, and tints it with the
     * notification's badge color.
     */
    fun updateBadgeImage(viewModel: DefaultNotificationViewModel) {
        val notification = viewModel.notification
        val badgeImageResourceId = notification.badgeIconResourceId

        binding.badgeImageView.isVisible = badgeImageResourceId != null
        binding.badgeImageView.imageTintList = colorStateList(notification.badgeTintColor)
        binding.badgeImageView.setImageDrawable(badgeImageResourceId?.let { drawable(it) })
        // The one-argument setPadding applies the same value to all four sides, so
        // attendance-update icons are inset by 2dp on each edge.
        binding.badgeImageView.setPadding(
            if (viewModel.notification.type == NotificationType.EVENT_ATTENDANCE_UPDATED) {
                dp(2)
            } else {
                0
            },
        )
    }

    /**
     * Zero margin when the app access row is directly above, so the two rows touch; otherwise 32dp
     * separates this row from whatever precedes it.
     */
    fun updateMarginTopForGroupAccessRequests(hasAppAccessRequests: Boolean) {
        itemView.setMarginTop(dp(if (hasAppAccessRequests) 0 else 32))
    }

    fun updateMessage(viewModel: DefaultNotificationViewModel) {
        binding.messageTextView.text = viewModel.notification.getText(
            context,
            viewModel.signedInUserId
        )
    }

    /**
     * The count is shown as is, and the singular string is used only for exactly one request.
     */
    fun updateNumberOfGroupAccessRequests(numberOfGroupAccessRequests: Int) {
        binding.badgeTextView.text = numberOfGroupAccessRequests.toString()
        binding.messageTextView.text = if (numberOfGroupAccessRequests == 1) {
            getString(R.string.notification_new_group_access_request)
        } else {
            getString(R.string.notifications_new_group_access_requests)
        }
    }

    fun updateNumberOfUnapprovedUsers(numberOfUnapprovedUsers: Int) {
        // The badge is capped as text, so 150 users shows "99+". The message uses the singular
        // string only for exactly 1, which means 0 also gets the plural wording.
        binding.badgeTextView.text = if (numberOfUnapprovedUsers > 99) {
            "99+"
        } else {
            numberOfUnapprovedUsers.toString()
        }
        binding.messageTextView.text = if (numberOfUnapprovedUsers == 1) {
            getString(R.string.notification_new_app_access_request)
        } else {
            getString(R.string.notifications_new_app_access_request)
        }
    }

    /**
     * Dispatches to the matching overload by runtime type. Header, loading and any other view
     * models fall into the empty branch and are left as bound.
     */
    fun updateWith(viewModel: NotificationViewModel) {
        when (viewModel) {
            is AppAccessRequestsNotificationViewModel -> update(viewModel)
            is GroupAccessRequestsNotificationViewModel -> update(viewModel)
            is DefaultNotificationViewModel -> update(viewModel)
            else -> {}
        }
    }

}

/**
 * Returns true when a value that updateBackground reads differs between two view models of the
 * same kind. For example, a notification going from unread to read returns true, as does one that
 * stops being last in its section. Pairs of different kinds, or of other view model types, always
 * return false.
 */
fun NotificationViewModel.isBackgroundChanged(otherViewModel: NotificationViewModel): Boolean {
    if (this is AppAccessRequestsNotificationViewModel && otherViewModel is AppAccessRequestsNotificationViewModel) {
        return hasGroupAccessRequests != otherViewModel.hasGroupAccessRequests
    } else if (this is GroupAccessRequestsNotificationViewModel && otherViewModel is GroupAccessRequestsNotificationViewModel) {
        return hasAppAccessRequests != otherViewModel.hasAppAccessRequests
    } else if (this is DefaultNotificationViewModel && otherViewModel is DefaultNotificationViewModel) {
        return isFirstInSection != otherViewModel.isFirstInSection ||
            isLastInSection != otherViewModel.isLastInSection ||
            notification.isRead != otherViewModel.notification.isRead
    }
    return false
}
