/*
 * Routes one generic one-argument callback to many UI handlers, choosing the target by an integer
 * kind fixed at construction. Each instance captures a receiver and an extra argument, and on
 * invoke the runtime value p1 goes to the chosen handler as its third argument after those two.
 * Types are checked only by the casts in each branch, so a kind paired with the wrong receiver,
 * argument or p1 fails when the callback fires, not when the dispatcher is built.
 */
package app.ui.dispatch

import com.bumptech.glide.load.engine.GlideException
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.quanonex.church.common.UserTagHandler
import app.quanonex.church.common.ui.BetterTextView
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.SearchView
import app.quanonex.church.common.ui.media.ThumbnailView
import app.quanonex.church.common.ui.popupmenu.PopupMenus
import app.quanonex.church.donkey.DonkeyBaseActivity
import app.quanonex.church.events.EventViewModel
import app.quanonex.church.events.EventsPageViewHolder
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.group.detail.GroupDetailActivity
import app.quanonex.church.group.detail.GroupDetailListViewModel
import app.quanonex.church.group.detail.GroupDetailMemberViewModel
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.main.giving.GivingViewImpl
import app.quanonex.church.main.grouptabslayout.StickyMyChurchGroupTabView
import app.quanonex.church.model.Comment
import app.quanonex.church.model.Event
import app.quanonex.church.model.Group
import app.quanonex.church.model.ImageOrVideo
import app.quanonex.church.model.LocalVideo
import app.quanonex.church.model.Pdf
import app.quanonex.church.model.PinMode
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.post.Post
import app.quanonex.church.post.detail.PostDetailActivity
import app.quanonex.church.post.detail.ShowMoreOrLessCommentsViewModel
import app.quanonex.church.post.detail.rows.ShowMoreOrLessCommentsRowViewHolder
import app.quanonex.church.search.SearchActivity
import app.quanonex.church.search.SearchPostOrCommentViewModel
import app.quanonex.church.settings.payment.GivingSettingsController
import app.quanonex.church.user.MinimalUser
import app.quanonex.church.user.approvedusers.ApprovedUserListViewModel
import app.quanonex.church.user.approvedusers.ApprovedUserRecyclerView
import app.quanonex.church.user.approvedusers.ApprovedUserViewModel
import app.quanonex.church.user.detail.ProfileItemViewModel
import app.quanonex.church.user.detail.UserDetailRecyclerViews
import app.quanonex.church.user.editprofile.EditProfileView
import app.quanonex.church.user.editprofile.EditProfileViewImpl
import kotlin.jvm.internal.Ref

/**
 * The value of kind selects the branch, and receiver and argument must have the types that branch
 * casts them to; both are held for the dispatcher's whole life.
 */
class UiCallbackDispatcher(private val kind: Int, private val receiver: Any?, private val argument: Any?) : Function1<Any?, Any?> {

    /**
     * Returns whatever the selected handler returns, typed as Any?, so the caller must know what
     * to expect for its kind.
     */
    override operator fun invoke(p1: Any?): Any? {
        // Kinds 0 to 23 have explicit branches, and every other value, including negatives, falls
        // through to the edit-profile branch, so an unknown kind throws only if those casts fail.
        return when (kind) {
            // This is the only branch that passes p1 on uncast, so any value, null included, is
            // accepted.
            0 -> { GivingSettingsController.navigateToPinPageAction(receiver as GivingSettingsController, argument as PinMode, p1) }
            // The receiver is a mutable int holder handed over by reference, so one holder given
            // to several dispatchers is shared by all of them, and p1 must be a regex MatchResult.
            1 -> { UserTagHandler.replaceInvalidUserTag(receiver as Ref.IntRef, argument as UserTagHandler, p1 as MatchResult) }
            // Nullable casts on the listener here and in the next branch let null through, while a
            // null p1 makes the non-null TextView cast throw.
            2 -> { BetterTextView.onTextLongClick(receiver as BetterTextView, argument as View.OnLongClickListener?, p1 as TextView) }
            3 -> { BetterTextView.onTextClick(receiver as BetterTextView, argument as View.OnClickListener?, p1 as TextView) }
            4 -> { SearchView.updateClearButtonOnTextChanged(receiver as SearchView, argument as Function1<String, Unit>?, p1 as String) }
            // Here the captured user may be null, while in the next branch a null post makes the
            // cast throw, and both expect p1 as a Glide load failure.
            5 -> { ThumbnailView.onUserThumbnailLoaded(receiver as ThumbnailView, argument as MinimalUser?, p1 as GlideException) }
            6 -> { ThumbnailView.onPostThumbnailLoaded(receiver as ThumbnailView, argument as Post, p1 as GlideException) }
            7 -> { PopupMenus.handleUserAdminItem(receiver as Function1<MinimalUser, Unit>, argument as MinimalUser, p1 as MenuItem) }
            // The receiver is a two-argument function, and p1 must be a boxed Int because the cast
            // fails for any other number type, such as Long.
            8 -> { DonkeyBaseActivity.invokeLocalVideoCallback(receiver as (LocalVideo, Int) -> Unit, argument as LocalVideo, p1 as Int) }
            9 -> { EventsPageViewHolder.handleGroupClick(receiver as EventViewModel, argument as EventsPageViewHolder, p1 as MinimalGroup) }
            10 -> { GroupDetailActivity.onShareInGroupSelected(receiver as GroupDetailActivity, argument as Group, p1 as Group) }
            11 -> { GroupDetailActivity.onMemberRowClick(receiver as GroupDetailActivity, argument as GroupDetailMemberViewModel, p1 as View) }
            12 -> { GroupDetailActivity.onMemberListRowClick(receiver as GroupDetailActivity, argument as GroupDetailListViewModel, p1 as View) }
            13 -> { EventDetailActivity.onGroupSelectedForEvent(receiver as EventDetailActivity, argument as Event, p1 as Group) }
            14 -> { EventDetailActivity.onRemotePdfLoaded(receiver as EventDetailActivity, argument as RemotePdf, p1 as Pdf) }
            15 -> { GivingViewImpl.onShareInGroupClick(receiver as GivingViewImpl, argument as Fundraiser?, p1 as Group) }
            // Both receiver and argument are ImageViews, so if they are swapped at construction no
            // cast fails and each view takes the other's role.
            16 -> { StickyMyChurchGroupTabView.hideImageShowPlaceholder(receiver as ImageView, argument as ImageView, p1 as GlideException) }
            17 -> { PostDetailActivity.onGroupSelectedForPost(receiver as PostDetailActivity, argument as Post, p1 as Group) }
            18 -> { PostDetailActivity.onCommentLikeButtonClick(receiver as PostDetailActivity, argument as Comment, p1 as LikeButton) }
            19 -> { ShowMoreOrLessCommentsRowViewHolder.onShowMoreOrLessClicked(receiver as ShowMoreOrLessCommentsViewModel, argument as ShowMoreOrLessCommentsRowViewHolder, p1 as View) }
            20 -> { SearchActivity.onImageOrVideoSelected2(receiver as SearchActivity, argument as SearchPostOrCommentViewModel, p1 as ImageOrVideo) }
            21 -> { ApprovedUserRecyclerView.invokeLongClickForUser(receiver as ApprovedUserRecyclerView, argument as ApprovedUserViewModel, p1 as View) }
            22 -> { ApprovedUserRecyclerView.invokeLongClickForSection(receiver as ApprovedUserRecyclerView, argument as ApprovedUserListViewModel, p1 as View) }
            23 -> { UserDetailRecyclerViews.onProfileItemLongClick(receiver as UserDetailRecyclerViews, argument as ProfileItemViewModel, p1 as View) }
            else -> { EditProfileViewImpl.onFunctionTextEdited(receiver as EditProfileViewImpl, argument as EditProfileView.Function, p1 as String) }
        }
    }
}
