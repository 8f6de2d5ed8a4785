/*
 * Binds one toggle row of the notification settings list to a reusable view holder, either for a
 * group or for a general setting. Each updateWith sets the divider and the background from the
 * row's position in its section, then the image, the title and the switch state. Group rows load a
 * thumbnail through Glide and show a placeholder when there is none. General rows show a fixed
 * icon for each type. prepareForReuse undoes the image state so a recycled row starts clean, and
 * switch changes reach onIsEnabledListener through the companion's handlers.
 */
package app.quanonex.church.notifications.settings

import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.setSpan
import app.quanonex.church.common.extension.glide.clear
import app.quanonex.church.common.extension.glide.loadThumbnail
import app.quanonex.church.common.extension.widget.recyclerview.colorStateList
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.extension.widget.recyclerview.drawable
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.extension.widget.recyclerview.resources
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowNotificationSettingBinding
import app.quanonex.church.model.thumbnailUrl
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.RequestManager

class NotificationSettingRowViewHolder(itemView: View) : BetterViewHolder(itemView) {

    /**
     * Kept from the last thumbnail load so prepareForReuse can clear it. It stays null until a
     * group with a thumbnail is bound.
     */
    private var requestManager: RequestManager? = null
    private val binding = RowNotificationSettingBinding.bind(itemView)
    /**
     * Set by whoever binds the row. handleCheckedChanged invokes it with the switch's new state,
     * and nothing happens while it is null.
     */
    var onIsEnabledListener: ((Boolean) -> Unit)? = null

    /**
     * Runs once for each holder, not for each bind, so the switch callback and the visible image
     * view carry over to every row this holder shows.
     */
    init {
        with(binding) {
            settingsView.container.background = null
            settingsView.onCheckedChangeListener = NotificationSettingRowCallback(this@NotificationSettingRowViewHolder, 1)
            settingsView.imageView.visibility = View.VISIBLE
        }
    }

    /* -------
     * Updates
     * -------
     */

    fun updateWith(viewModel: GroupNotificationSettingViewModel) {
        // Only the last row of a section has no divider. In a section of three rows, the first two
        // get one and the third does not.
        hasDivider = viewModel.isLastInSection.not()
        with(binding) {
            // The background is chosen from both flags, so a row that is both first and last, the
            // only row in its section, passes true and true.
            settingsView.button.background = getBackgroundDrawable(
                viewModel.isFirstInSection,
                viewModel.isLastInSection
            )
            updateImage(viewModel)
            updateTitle(viewModel)
            updateIsEnabled(viewModel.isEnabled)
        }
    }

    fun updateWith(viewModel: GeneralNotificationSettingViewModel) {
        hasDivider = (viewModel.isLastInSection).not()
        with(binding) {
            settingsView.button.background = getBackgroundDrawable(
                viewModel.isFirstInSection,
                viewModel.isLastInSection
            )
            updateImage(viewModel)
            updateTitle(viewModel)
            updateIsEnabled(viewModel.isEnabled)
        }
    }

    fun updateTitle(viewModel: GroupNotificationSettingViewModel) {
        binding.settingsView.title = viewModel.group.name
    }

    fun updateImage(viewModel: GroupNotificationSettingViewModel) {
        // A null URL skips Glide entirely and goes straight to the tinted placeholder.
        val thumbnailUrl = viewModel.group.image.thumbnailUrl
        if (thumbnailUrl != null) {
            // The tint is cleared so the loaded photo keeps its own colours. The placeholder path
            // sets its own tint.
            binding.settingsView.imageView.imageTintList = null
            // Falls back to the placeholder when the thumbnail fails to load
            requestManager = binding.settingsView.imageView.loadThumbnail(thumbnailUrl, true, NotificationSettingRowCallback(this, 0))
        }
        else {
            setPlaceHolder()
        }
    }

    fun updateTitle(viewModel: GeneralNotificationSettingViewModel) {
        with(binding) {
            // The when is an expression, so it must cover every setting type. A new type needs a
            // branch here and in updateImage.
            settingsView.title = when (viewModel.type) {
                GeneralNotificationSettingType.LIKES -> {
                    SpannableString(resources.getString(R.string.notification_settings_likes_title)).apply {
                        // The likes drawable is attached as an ImageSpan to the "%s" marker in the
                        // title string, so the title shows an icon inline.
                        setSpan(
                            "%s",
                            ImageSpan(context, R.drawable.likes_color)
                        )
                    }
                }

                GeneralNotificationSettingType.REGISTERED_USERS -> getString(R.string.notification_settings_registered_users)
                GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS -> getString(R.string.notification_settings_group_access_requests)
            }
        }
    }

    /**
     * No tint is set here, so general icons keep the colorSecondaryVariant tint left by init's
     * defaults or by prepareForReuse.
     */
    fun updateImage(viewModel: GeneralNotificationSettingViewModel) {
        binding.settingsView.imageView.setImageDrawable(
            when (viewModel.type) {
                GeneralNotificationSettingType.REGISTERED_USERS -> drawable(R.drawable.settings_notifications_users)
                GeneralNotificationSettingType.GROUP_ACCESS_REQUESTS -> drawable(R.drawable.settings_notifications_groups)
                GeneralNotificationSettingType.LIKES -> drawable(R.drawable.settings_notifications_likes)
            }
        )
    }

    /**
     * Also used as the fallback after a failed thumbnail load. It changes background and tint, and
     * prepareForReuse undoes both.
     */
    private fun setPlaceHolder() {
        with(binding) {
            settingsView.imageView.background = drawable(R.drawable.drawable_circle)
            settingsView.imageView.imageTintList = colorStateList(R.color.initials_text_color)
            settingsView.imageView.setImageDrawable(drawable(R.drawable.ic_groups_place_holder))
        }
    }

    /**
     * Without this reset, a recycled row could keep the previous group's circle background,
     * placeholder tint or pending thumbnail request.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()
        with(binding) {
            settingsView.imageView.background = null
            settingsView.imageView.imageTintList = colorStateList(R.color.colorSecondaryVariant)
            settingsView.imageView.clear(requestManager)
        }
    }

    fun updateIsEnabled(isEnabled: Boolean) {
        binding.settingsView.isChecked = isEnabled
    }

    companion object {

        /**
         * A group thumbnail that failed to load leaves the placeholder in its place.
         */
        @JvmStatic
        fun handleImageLoadFailure(holder: NotificationSettingRowViewHolder, exception: GlideException) {
            holder.setPlaceHolder()
        }

        /**
         * Forwards a switch change to the listener set for the bound row.
         */
        @JvmStatic
        fun handleCheckedChanged(holder: NotificationSettingRowViewHolder, isChecked: Boolean) {
            holder.onIsEnabledListener?.invoke(isChecked)
        }
    }
}
