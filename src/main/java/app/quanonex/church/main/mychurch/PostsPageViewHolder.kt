/*
 * Shows one group's posts as a page in a pager: a pull-to-refresh layout holds a RecyclerView, and
 * a floating button reveals itself when newer posts exist. updateWith is the entry point: it
 * stores the view model, syncs the refresh spinner, diffs the old `posts` list against the new
 * one, and then shows or hides the new-posts button. The class serves as the list's own data
 * source and delegate, so row types, binding and taps all read the shared `posts` list. Taps from
 * the rows go through small wrapper objects into the static companion functions, which forward
 * them to `delegate` or to the owner's lambda properties.
 */
package app.quanonex.church.main.mychurch

import android.animation.Animator
import android.os.Parcelable
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewPropertyAnimator
import androidx.core.view.postDelayed
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.animation.addOnAnimationEndListener
import app.quanonex.church.common.extension.widget.recyclerview.color
import app.quanonex.church.common.ui.BetterPageViewHolder
import app.quanonex.church.common.ui.LikeButton
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.common.ui.recyclerview.EndlessScrollListener
import app.quanonex.church.databinding.PagePostsBinding
import app.quanonex.church.linkpreview.LinkPreviewResponse
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.giving.SharedFundraiser
import app.quanonex.church.model.LikeType
import app.quanonex.church.model.Media
import app.quanonex.church.model.Change
import app.quanonex.church.model.Group
import app.quanonex.church.model.GroupMemberState
import app.quanonex.church.model.isMyChurch
import app.quanonex.church.post.Post
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.imagesAndVideos
import app.quanonex.church.post.sharedPost
import app.quanonex.church.post.rows.PostBaseRowViewHolder
import app.quanonex.church.post.rows.PostCharitiesRowViewHolder
import app.quanonex.church.post.rows.PostImageAndVideoRowViewHolder
import app.quanonex.church.post.rows.PostLinkPreviewRowViewHolder
import app.quanonex.church.post.rows.PostLoadingRowViewHolder
import app.quanonex.church.post.rows.PostMessageRowViewHolder
import app.quanonex.church.post.rows.PostPdfRowViewHolder
import app.quanonex.church.post.rows.PostRowType
import app.quanonex.church.post.rows.PostSharedDiscoverGroupsRowViewHolder
import app.quanonex.church.post.rows.PostSharedEventRowViewHolder
import app.quanonex.church.post.rows.PostSharedGroupRowViewHolder
import app.quanonex.church.post.rows.PostSharedPostRowViewHolder
import app.quanonex.church.post.rows.SharedFundraiserRowViewHolder
import app.quanonex.church.post.rows.rowType
import app.ui.listeners2.ViewClickListener

/**
 * Starts out with no view model; until updateWith runs, load-more requests and full row binds do
 * nothing.
 */
class PostsPageViewHolder(itemView: View) : BetterPageViewHolder(itemView), BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    /**
     * Bound once to the page layout; every view this holder touches is reached through it.
     */
    private val binding = PagePostsBinding.bind(itemView)
    /**
     * Kept so a tap-then-scroll-down in onViewClicked can stop the circular reveal or hide that is
     * still running.
     */
    private var newPostsButtonAnimator: Animator? = null
    /**
     * Fades the spinner over the new-posts button in; updateNewPostsButton and onViewClicked
     * cancel it and reset its alpha to 0.
     */
    private var newPostsActivityIndicatorAnimator: ViewPropertyAnimator? = null
    /**
     * The rows the adapter is showing; numberOfRows, viewTypeForRow and both binds index into it
     * by adapter position, always through getOrNull, so a stale position yields null instead of
     * throwing.
     */
    private val posts = mutableListOf<Post>()
    /**
     * Set only by updateWith; prepareForReuse reads its group id to report the saved scroll state.
     */
    private var viewModel: GroupWithPostsViewModel? = null

    /**
     * Supplies the church, the groups by id and the read state of each post during binding; if it
     * is null, rows are left unbound.
     */
    var dataSource: MyChurchView.DataSource? = null
    var delegate: MyChurchView.Delegate? = null
    /**
     * These lambdas are set by the owner; the companion functions call them with a safe call, so a
     * missing lambda turns the tap into a no-op.
     */
    var onAttendeesButtonClicked: ((Post, SharedEvent) -> Unit)? = null
    var onNavigateToGroupButtonClicked: ((String) -> Unit)? = null
    var onLikePostButtonLongClicked: ((LikeButton, Post) -> Unit)? = null
    var onSharePostButtonClicked: ((Group, Post) -> Unit)? = null
    /**
     * Receives the group id and the layout manager's saved scroll state when the page is recycled.
     */
    var onPrepareForReuse: ((String, Parcelable?) -> Unit)? = null
    var onScrolledListener: ((recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit)? = null

    /**
     * Comes from the list's own property, unlike canScrollUp, which asks the RecyclerView whether
     * it can scroll toward the start (direction -1).
     */
    override val isScrolledToTop: Boolean
        get() = binding.postsRecyclerView.isScrolledToTop

    override val canScrollUp: Boolean
        get() = binding.postsRecyclerView.canScrollVertically(-1)

    override val isScrollStateIdle: Boolean
        get() = binding.postsRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE

    /**
     * Asks the delegate for the next page when the list nears its end; its state must be reset on
     * every refresh and reuse so paging can begin again.
     */
    private val endlessScrollListener = object : EndlessScrollListener() {

        // Only fires after updateWith has stored a view model, since the request needs it.
        override fun onLoadMore() {
            viewModel?.let {
                delegate?.onLoadMorePosts(it)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The superclass call keeps the endless-scroll position tracking running; leaving it
            // out would stop onLoadMore.
            super.onScrolled(recyclerView, dx, dy)

            // The owner hears about every scroll, whichever way it goes.
            onScrolledListener?.invoke(recyclerView, dx, dy)

            // While scrolling down, the first visible post counts as read
            if (dy > 0) {
                // Only a linear layout manager can report the first visible row; with any other,
                // the read marking is skipped.
                val layoutManager = (recyclerView.layoutManager as? LinearLayoutManager) ?: return
                // This can be NO_POSITION (-1) when no row is laid out; the lookup below then
                // finds no holder, so no post is marked.
                val index = layoutManager.findFirstVisibleItemPosition()
                val viewHolder = binding.postsRecyclerView.findViewHolderForAdapterPosition(index)

                // Loading rows and other non-post holders are never marked as read.
                if (viewHolder is PostBaseRowViewHolder) {
                    // The holder's own binding position is used in place of the index, so the post
                    // found is the one that holder shows.
                    posts.getOrNull(viewHolder.bindingAdapterPosition)?.let {
                        delegate?.onPostRead(it)
                    }
                }
            }
        }
    }


    init {
        with(binding) {
            // Sets the spinner colour from the topaz colour resource.
            swipeToRefreshPostsLayout.setColorSchemeColors(color(R.color.topaz))
            // A user pull resets paging first, so the endless listener doesn't keep the old page
            // count after the list is reloaded.
            swipeToRefreshPostsLayout.setOnRefreshListener {
                endlessScrollListener.resetState()
                delegate?.onRefreshPosts(true)
            }
            // Added once here; prepareForReuse and refreshes reset its state but keep the same
            // listener.
            postsRecyclerView.addOnScrollListener(endlessScrollListener)
            // Both roles point at this holder, so the list gets its row count, row types and binds
            // from the methods below.
            postsRecyclerView.dataSource = this@PostsPageViewHolder
            postsRecyclerView.delegate = this@PostsPageViewHolder
            newPostsButton.setOnClickListener(ViewClickListener(this@PostsPageViewHolder, 22))
        }
    }


    /**
     * Shows the spinner as if the user had pulled, then asks the delegate to refresh one second
     * later, passing false where a user pull passes true.
     */
    override fun manuallyPullToRefreshIfPossible() {
        // A refresh already in progress is left alone, so repeated calls don't queue more delayed
        // requests.
        if (binding.swipeToRefreshPostsLayout.isRefreshing) {
            return
        }

        binding.swipeToRefreshPostsLayout.isRefreshing = true
        // The callback is posted to the layout, so it runs on the main thread after the 1,000 ms
        // delay.
        binding.swipeToRefreshPostsLayout.postDelayed(1_000L) {
            delegate?.onRefreshPosts(false)
        }
    }

    /**
     * Turns the pull gesture on or off; updateSwipeToRefreshLayout turns it off whenever a post is
     * a concept or being edited.
     */
    fun updateIsSwipeToRefreshEnabled(isEnabled: Boolean) {
        binding.swipeToRefreshPostsLayout.isEnabled = isEnabled
    }

    /**
     * Runs on every bind because row holders are recycled: each lambda has to capture the post now
     * shown, or taps would act on an earlier post.
     */
    private fun setClickListeners(postViewHolder: PostBaseRowViewHolder, group: Group, post: Post) {
        // With no delegate, it returns before wiring anything, so the holder keeps whatever
        // listeners it had from its last bind.
        val delegate = this.delegate ?: return

        // These listeners belong to every post row; the if/else chain below then adds the ones
        // that only one row subtype has.
        with(postViewHolder) {
            onCreatorInfoClicked = delegate::onPostCreatorInfoClicked
            // The wrappers get this holder or the delegate, the post and a number; they pass taps
            // on to the matching companion function.
            onNavigateToGroupClicked = PostsPageLikeFunction(this@PostsPageViewHolder, post, 3)
            onLikeButtonLongClicked = PostsPageLikeFunction(this@PostsPageViewHolder, post, 0)
            onLikeButtonClicked = PostsPageItemFunction(delegate, post, 7)
            onCreateCommentButtonClicked = PostsPageSupplier(delegate, post, 0)
            onCommentsButtonClicked = PostsPageSupplier(delegate, post, 1)
            onShareButtonClicked = ActivityActionSupplier(this@PostsPageViewHolder, group, post, 0)
            onDeletePostButtonClicked = delegate::onDeletePostButtonClicked
            onEditPostButtonClicked = delegate::onEditPostButtonClicked
            onTryAgainButtonClicked = delegate::onTryAgainButtonClicked
        }

        if (postViewHolder is PostImageAndVideoRowViewHolder) {
            postViewHolder.onImageOrVideoClicked = PostsPageItemFunction(delegate, post, 8)
        } else if (postViewHolder is PostPdfRowViewHolder) {
            postViewHolder.onPdfButtonClicked = PostsPageItemFunction(delegate, post, 9)
        } else if (postViewHolder is PostLinkPreviewRowViewHolder) {
            postViewHolder.onLinkPreviewButtonClicked = PostsPageItemFunction(delegate, post, 10)
        } else if (postViewHolder is PostCharitiesRowViewHolder) {
            postViewHolder.onGiveToCharitiesButtonClicked = PostsPageSupplier(delegate, post, 2)
        } else if (postViewHolder is SharedFundraiserRowViewHolder) {
            with(postViewHolder) {
                onFundraiserButtonClicked = PostsPageItemFunction(delegate, post, 0)
                onGiveToFundraiserButtonClicked = PostsPageItemFunction(delegate, post, 11)
            }
        } else if (postViewHolder is PostSharedPostRowViewHolder) {
            // The shared post's media open from the shared post; without one they do nothing.
            val sharedPost = post.sharedPost

            with(postViewHolder) {
                // A safe call makes these listeners null when there is no shared post.
                onImageOrVideoClicked = sharedPost?.let { PostsPageItemFunction(delegate, it, 13) }
                onPdfButtonClicked = sharedPost?.let { PostsPageItemFunction(delegate, it, 14) }
                onWebLinkPreviewButtonClicked = PostsPageItemFunction(delegate, post, 15)
                onGiveToCharitiesButtonClicked = PostsPageSupplier(delegate, post, 3)
                onGiveToFundraiserButtonClicked = PostsPageItemFunction(delegate, post, 12)
                onSharedGroupButttonClicked = PostsPageItemFunction(delegate, post, 1)
                onSharedGroupActionButtonClicked = PostsPageGroupFunction(this@PostsPageViewHolder, delegate, post, 0)
                onSharedDiscoverGroupsButtonClicked = delegate::onDiscoverButtonClicked
                onSharedEventClicked = PostsPageItemFunction(delegate, post, 2)
                onAttendeesButtonClicked = PostsPageLikeFunction(this@PostsPageViewHolder, post, 1)
                onAttendanceButtonClicked = PostsPageItemFunction(delegate, post, 3)
            }
        } else if (postViewHolder is PostSharedGroupRowViewHolder) {
            with(postViewHolder) {
                onSharedGroupClicked = PostsPageItemFunction(delegate, post, 4)
                onActionButtonClicked = PostsPageGroupFunction(this@PostsPageViewHolder, delegate, post, 1)
            }
        } else if (postViewHolder is PostSharedDiscoverGroupsRowViewHolder) {
            postViewHolder.onDiscoverGroupsButtonClicked = delegate::onDiscoverButtonClicked
        } else if (postViewHolder is PostSharedEventRowViewHolder) {
            with(postViewHolder) {
                onSharedEventClicked = PostsPageItemFunction(delegate, post, 5)
                onAttendeesButtonClicked = PostsPageLikeFunction(this@PostsPageViewHolder, post, 2)
                onAttendanceButtonClicked = PostsPageItemFunction(delegate, post, 6)
            }
        }
    }

    /**
     * Plays a circular reveal or hide on the new-posts button, centred on the button, and may fade
     * in the spinner over it at the same time.
     */
    private fun toggleNewPostsButton(
        isVisible: Boolean,
        showActivityIndicator: Boolean = false,
        onAnimationEndListener: (() -> Unit)? = null,
    ) {
        // A circular reveal can't run on a view that is not attached; then nothing happens, and
        // onAnimationEndListener is never called either.
        if (!binding.newPostsButton.isAttachedToWindow) return

        val cx = binding.newPostsButton.width / 2
        val cy = binding.newPostsButton.height / 2

        // The button reveals from, or shrinks to, the size of the activity indicator
        val finalRadius = if (isVisible) {
            // Example: with a 200 px button and a 40 px spinner, a show grows the radius from 20
            // to 200 and a hide shrinks it from 200 to 20, so the hidden button seems to turn into
            // the spinner.
            binding.newPostsButton.width.toFloat()
        } else {
            binding.newPostsActivityIndicator.width / 2f
        }

        val startRadius = if (isVisible) {
            binding.newPostsActivityIndicator.width / 2f
        } else {
            binding.newPostsButton.width.toFloat()
        }

        // The indicator animator is kept so the next updateNewPostsButton can cancel it before
        // resetting the alpha.
        if (showActivityIndicator) {
            newPostsActivityIndicatorAnimator = binding.newPostsActivityIndicator
                .animate()
                .alpha(1f)
                .also { it.start() }
        }

        // The button must be visible before a reveal starts, or the animation would play on a view
        // that isn't drawn.
        if (isVisible) {
            binding.newPostsButton.visibility = View.VISIBLE
        }

        // The animator is kept in newPostsButtonAnimator so onViewClicked can cancel it if the
        // user scrolls down.
        newPostsButtonAnimator = ViewAnimationUtils
            .createCircularReveal(binding.newPostsButton, cx, cy, startRadius, finalRadius)
            .addOnAnimationEndListener {
                // A hide only sets INVISIBLE when it ends, so the shrinking circle stays on screen
                // while it plays.
                if (!isVisible) {
                    binding.newPostsButton.visibility = View.INVISIBLE
                }
                onAnimationEndListener?.invoke()
            }
            .also {
                it.start()
            }
    }

    /**
     * The order counts: the spinner and the enabled state come first, the list diff next, and the
     * button last, which reads hasNewerPosts.
     */
    fun updateWith(viewModel: GroupWithPostsViewModel, savedInstanceState: Parcelable? = null) {
        this.viewModel = viewModel

        // savedInstanceState, when given, goes to the list so it can restore a scroll position,
        // such as the one reported through onPrepareForReuse.
        updateSwipeToRefreshLayout(viewModel)
        updatePostsRecyclerView(viewModel, savedInstanceState)
        updateNewPostsButton(viewModel)
    }

    /**
     * There are three cases: hidden with newer posts starts a reveal; visible with newer posts
     * keeps the button as it is; no newer posts hides it at once, with no animation.
     */
    private fun updateNewPostsButton(viewModel: GroupWithPostsViewModel) {
        val isNewPostsButtonVisible = (binding.newPostsButton.visibility == View.VISIBLE)
        val shouldShowNewPostsButton = !isNewPostsButtonVisible && viewModel.hasNewerPosts

        // A new state always drops the spinner, so a refresh that ends hides the indicator even if
        // its fade-in is still running.
        newPostsActivityIndicatorAnimator?.cancel()
        binding.newPostsActivityIndicator.alpha = 0f

        // This is only true when the button isn't already visible, so repeated updates with newer
        // posts don't replay the reveal.
        if (shouldShowNewPostsButton) {
            toggleNewPostsButton(
                isVisible = true,
                showActivityIndicator = false,
                onAnimationEndListener = null,
            )
        } else {
            if (!viewModel.hasNewerPosts) {
                binding.newPostsButton.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The diff runs against a copy of the old list, so replacing the contents of `posts`
     * afterwards can't change the old side of the comparison.
     */
    private fun updatePostsRecyclerView(
        viewModel: GroupWithPostsViewModel,
        savedInstanceState: Parcelable?,
    ) {
        // A refresh starts paging over and jumps to the first row before the new rows are diffed
        // in.
        if (viewModel.isRefreshing) {
            endlessScrollListener.resetState()
            binding.postsRecyclerView.scrollToTop()
        }

        val newPosts = viewModel.posts

        // The supplier gets this holder and the new list; the companion's replacePosts is the
        // function that swaps the contents of `posts`.
        binding
            .postsRecyclerView
            .notifyDataSetChanged(
                DiffUtilCallback(posts.toList(), newPosts),
                savedInstanceState,
                MyChurchArgSupplier(1, this, newPosts),
            )
    }

    /**
     * The spinner can only be turned off or kept here; it is never turned on, because starting it
     * is left to the user or to manuallyPullToRefreshIfPossible.
     */
    private fun updateSwipeToRefreshLayout(viewModel: GroupWithPostsViewModel) {
        val hasPostsBeingEdited = viewModel.hasConceptOrEditingPosts

        // The spinner is updated only while it shows, so an idle layout doesn't start spinning
        // because the view model is refreshing.
        if (binding.swipeToRefreshPostsLayout.isRefreshing) {
            binding.swipeToRefreshPostsLayout.isRefreshing = viewModel.isRefreshing
        }

        // Pull-to-refresh is off while any post is a concept or being edited, so a reload can't
        // discard those rows.
        updateIsSwipeToRefreshEnabled(!hasPostsBeingEdited)
    }

    /**
     * Layout resource ids serve as view type numbers, and viewHolderForItemView maps them back to
     * holder classes.
     */
    override fun viewTypeForRow(recyclerView: BetterRecyclerView, position: Int): Int = when (val post = posts.getOrNull(position)) {
        // A position past the end of `posts`, and any row type not listed, falls back to the plain
        // message row.
        null -> R.layout.row_post
        else -> when (post.rowType) {
            PostRowType.LOADING -> R.layout.row_post_loading
            PostRowType.IMAGES_AND_VIDEOS -> R.layout.row_post_image_and_video
            PostRowType.PDFS -> R.layout.row_post_pdf
            PostRowType.LINK_PREVIEWS -> R.layout.row_post_link_preview
            PostRowType.CHARITIES -> R.layout.row_post_charities
            PostRowType.FUNDRAISER -> R.layout.row_shared_fundraiser
            PostRowType.SHARED_POST -> R.layout.row_post_shared_post
            PostRowType.SHARED_GROUP -> R.layout.row_post_shared_group
            PostRowType.SHARED_DISCOVER_GROUPS -> R.layout.row_post_shared_discover_groups
            PostRowType.SHARED_EVENT -> R.layout.row_post_shared_event
            else -> R.layout.row_post
        }
    }

    /**
     * The else branch catches row_post, so every unmatched type gets a message row holder.
     */
    override fun viewHolderForItemView(recyclerView: BetterRecyclerView, itemView: View, viewType: Int): BetterViewHolder {
        return when (viewType) {
            R.layout.row_post_loading -> PostLoadingRowViewHolder(itemView)
            R.layout.row_post_charities -> PostCharitiesRowViewHolder(itemView)
            R.layout.row_post_image_and_video -> PostImageAndVideoRowViewHolder(itemView)
            R.layout.row_post_link_preview -> PostLinkPreviewRowViewHolder(itemView)
            R.layout.row_shared_fundraiser -> SharedFundraiserRowViewHolder(itemView)
            R.layout.row_post_pdf -> PostPdfRowViewHolder(itemView)
            R.layout.row_post_shared_discover_groups -> PostSharedDiscoverGroupsRowViewHolder(itemView)
            R.layout.row_post_shared_event -> PostSharedEventRowViewHolder(itemView)
            R.layout.row_post_shared_group -> PostSharedGroupRowViewHolder(itemView)
            R.layout.row_post_shared_post -> PostSharedPostRowViewHolder(itemView)
            else -> PostMessageRowViewHolder(itemView)
        }
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView) = posts.size

    /**
     * Taps on a loading row are ignored; any other row whose post still exists is reported to the
     * delegate.
     */
    override fun onRowSelected(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        if (viewHolder is PostLoadingRowViewHolder) return

        posts.getOrNull(position)?.let {
            delegate?.onPostSelected(it)
        }
    }

    /**
     * Called when the page is recycled for another group: paging restarts and the old group's
     * scroll position is handed out before the next updateWith.
     */
    override fun prepareForReuse() {
        super.prepareForReuse()

        endlessScrollListener.resetState()

        // Nothing is reported if no view model was ever set.
        viewModel?.group?.let { group ->
            onPrepareForReuse?.invoke(
                group.id,
                binding.postsRecyclerView.layoutManager?.onSaveInstanceState(),
            )
        }
    }

    /**
     * Does a full bind: it wires the listeners, fills the fields all post rows share, and then
     * fills the subtype's own content.
     */
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int) {
        if (viewHolder !is PostBaseRowViewHolder) {
            return
        }

        // If the church, the view model, the post or its group is missing, the row is left with
        // its old content and listeners.
        val church = dataSource?.church() ?: return
        val viewModel = viewModel ?: return
        val post = posts.getOrNull(position) ?: return
        // Group lookup uses the post's own groupId, which may differ from the page's group.
        val group = dataSource?.getGroupById(post.groupId) ?: return

        setClickListeners(viewHolder, group, post)

        // Group names are only shown on the page for the isMyChurch group.
        val isMyChurch = viewModel.group.isMyChurch

        viewHolder.updateWith(
            church = church,
            post = post,
            isRead = dataSource?.isRead(post) == true,
            isGroupNameVisible = isMyChurch,
        )

        // In a full bind the shared post and the shared event are drawn without animation, while
        // the partial bind below animates them.
        if (viewHolder is PostImageAndVideoRowViewHolder) {
            viewHolder.updateWith(post = post)
        } else if (viewHolder is PostPdfRowViewHolder) {
            viewHolder.updateWith(post = post)
        } else if (viewHolder is PostLinkPreviewRowViewHolder) {
            viewHolder.updateWith(post = post)
        } else if (viewHolder is SharedFundraiserRowViewHolder) {
            // A fundraiser row whose post has no fundraiser keeps its old fundraiser content.
            viewHolder.updateWith(fundraiser = post.fundraiser ?: return)
        } else if (viewHolder is PostSharedPostRowViewHolder) {
            viewHolder.updateWith(church = church, post = post, animated = false)
        } else if (viewHolder is PostSharedGroupRowViewHolder) {
            viewHolder.updateWith(sharedGroup = post.sharedGroup)
        } else if (viewHolder is PostSharedEventRowViewHolder) {
            viewHolder.updateWith(post.sharedEvent, false)
        }
    }

    // Updates only the parts of the row that differ between the old and the new post
    override fun prepareViewHolderForDisplay(recyclerView: BetterRecyclerView, viewHolder: BetterViewHolder, position: Int, payloads: MutableList<Any>) {
        // The old post comes from the first payload and the new post from the last. Each must be
        // a Change holding two Posts, as built by DiffUtilCallback.getChangePayload, or these
        // casts throw. The casts also run before the row type check below.
        val change = payloads.first() as Change<*>
        // Only the first payload's old post and the last payload's new post are read, so any
        // changes in between are merged into one update.
        val oldPost = change.oldData as Post
        val newPost = (payloads.last() as Change<*>).newData as Post

        // A non-post holder passes the payload casts above and then returns here.
        if (viewHolder !is PostBaseRowViewHolder) {
            return
        }

        // If there is no data source or no group, the row keeps its current state.
        val dataSource = this.dataSource ?: return
        val group = dataSource.getGroupById(newPost.groupId) ?: return
        val church = dataSource.church()

        // The listeners are wired again with the new post, or they would keep the old copy
        // captured at the last bind.
        setClickListeners(viewHolder, group, newPost)

        // The posted-at time is always refreshed, whatever else changed.
        viewHolder.updatePostedAt(newPost)

        if (oldPost.creatorName != newPost.creatorName
            || oldPost.creatorId != newPost.creatorId
            || oldPost.creatorImage != newPost.creatorImage
        ) {
            viewHolder.updatePostCreator(newPost)
        }

        // A new notification id for the post marks the row as read; this state is not compared
        // again after that.
        if (oldPost.postPlacedInGroupNotificationId != newPost.postPlacedInGroupNotificationId) {
            viewHolder.updateMarkedAsRead(isRead = true)
        }

        // Any change in concept, editing, compression, upload progress or error state redraws the
        // concept view.
        if (oldPost.isConcept != newPost.isConcept
            || oldPost.isEditing != newPost.isEditing
            || oldPost.compressProgressByMedia != newPost.compressProgressByMedia
            || oldPost.uploadProgress != newPost.uploadProgress
            || oldPost.exception != newPost.exception
        ) {
            viewHolder.updateConceptView(newPost)
        }

        if (oldPost.message != newPost.message || oldPost.canContainMarkdown != newPost.canContainMarkdown) {
            viewHolder.updateMessage(church, newPost)
        }

        // Each subtype block only runs for its own holder class and only when its content changed;
        // the likes and comments checks below run for every post row.
        if (viewHolder is PostImageAndVideoRowViewHolder && oldPost.imagesAndVideos != newPost.imagesAndVideos) {
            viewHolder.updateWith(post = newPost)
        }

        if (viewHolder is PostPdfRowViewHolder && (oldPost.pdfs != newPost.pdfs || oldPost.localPdfs != newPost.localPdfs)) {
            viewHolder.updateWith(post = newPost)
        }

        if (viewHolder is PostLinkPreviewRowViewHolder && oldPost.linkPreviews != newPost.linkPreviews) {
            viewHolder.updateWith(post = newPost)
        }

        if (viewHolder is SharedFundraiserRowViewHolder && oldPost.fundraiser != newPost.fundraiser) {
            viewHolder.updateWith(fundraiser = newPost.fundraiser ?: return)
        }

        if (viewHolder is PostSharedPostRowViewHolder && oldPost.sharedPost != newPost.sharedPost) {
            viewHolder.updateWith(church = church, post = newPost, animated = true)
        }

        if (viewHolder is PostSharedGroupRowViewHolder && oldPost.sharedGroup != newPost.sharedGroup) {
            viewHolder.updateWith(sharedGroup = newPost.sharedGroup)
        }

        if (viewHolder is PostSharedEventRowViewHolder && oldPost.sharedEvent != newPost.sharedEvent) {
            viewHolder.updateWith(newPost.sharedEvent, true)
        }

        // Changed likes only redraw the like control and leave the rest of the row alone.
        if (oldPost.likes != newPost.likes) {
            viewHolder.updateLike(newPost)
        }

        if (oldPost.numberOfComments != newPost.numberOfComments) {
            viewHolder.updateNumberOfComments(newPost)
        }
    }

    /**
     * Jumps straight to the first row with no animation, unlike onViewClicked, which uses
     * smoothScrollToTop.
     */
    override fun scrollToTop() {
        binding.postsRecyclerView.scrollToPosition(0)
    }

    /**
     * The functions are static so that the listener wrappers can call them with the holder or the
     * delegate passed in.
     */
    companion object {
        // The row listeners of a page hand their events in here, see PostsPageSupplier,
        // PostsPageItemFunction, PostsPageLikeFunction, PostsPageGroupFunction,
        // ActivityActionSupplier and MyChurchArgSupplier.

        /**
         * A tap on the new posts button, handed in by [ViewClickListener].
         */
        @JvmStatic
        fun onViewClicked(holder: PostsPageViewHolder, view: View) = with(holder) {
            if (canScrollUp) {
                // Refresh once the list has reached the top; a scroll down cancels it
                binding.postsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    // Scrolling toward the top gives dy < 0, so the smooth scroll itself never
                    // triggers the cancel branch.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                        // The top has been reached: the listener removes itself and a single
                        // refresh is requested.
                        if (!canScrollUp) {
                            binding.postsRecyclerView.removeOnScrollListener(this)
                            delegate?.onRefreshPosts(false)
                        } else if (dy > 0) {
                            // The user scrolled down: the listener removes itself, both animations
                            // stop, and the button comes back with its spinner cleared, so no
                            // refresh happens.
                            binding.postsRecyclerView.removeOnScrollListener(this)

                            newPostsButtonAnimator?.cancel()
                            newPostsActivityIndicatorAnimator?.cancel()
                            binding.newPostsButton.visibility = View.VISIBLE
                            binding.newPostsActivityIndicator.alpha = 0f
                        }
                    }
                })

                // The scroll starts together with the hide animation; the refresh waits for the
                // listener above.
                binding.postsRecyclerView.smoothScrollToTop()
                toggleNewPostsButton(false, true, null)
            } else {
                // Already at the top, so the refresh waits for the hide animation to finish.
                toggleNewPostsButton(false, true) {
                    delegate?.onRefreshPosts(false)
                }
            }
        }

        @JvmStatic
        fun replacePosts(holder: PostsPageViewHolder, newPosts: List<Post>) {
            // Contents are swapped in place, so the list object that the diff and the row lookups
            // use stays the same.
            holder.posts.clear()
            holder.posts.addAll(newPosts)
        }

        @JvmStatic
        fun onShareButtonClicked(holder: PostsPageViewHolder, group: Group, post: Post) {
            holder.onSharePostButtonClicked?.invoke(group, post)
        }

        /**
         * clickedPost isn't used; the group id comes from the post that the listener was wired
         * with.
         */
        @JvmStatic
        fun onNavigateToGroupClicked(holder: PostsPageViewHolder, post: Post, clickedPost: Post?) {
            holder.onNavigateToGroupButtonClicked?.invoke(post.groupId)
        }

        @JvmStatic
        fun onLikeButtonLongClicked(holder: PostsPageViewHolder, post: Post, likeButton: LikeButton) {
            holder.onLikePostButtonLongClicked?.invoke(likeButton, post)
        }

        @JvmStatic
        fun onAttendeesClicked(holder: PostsPageViewHolder, post: Post, sharedEvent: SharedEvent) {
            holder.onAttendeesButtonClicked?.invoke(post, sharedEvent)
        }

        /**
         * Members go to the group, others request or withdraw access.
         */
        @JvmStatic
        fun onSharedGroupActionClicked(
            holder: PostsPageViewHolder,
            delegate: MyChurchView.Delegate,
            post: Post,
            sharedGroup: SharedGroup,
        ) {
            // Only APPROVED members go to the group; every other member state goes to the
            // delegate's access request handler.
            if (sharedGroup.groupMemberState == GroupMemberState.APPROVED) {
                holder.onNavigateToGroupButtonClicked?.invoke(sharedGroup.id)
            } else {
                delegate.onRequestOrWithdrawAccessRequestButtonClicked(post, sharedGroup)
            }
        }

        /**
         * These functions call the delegate with the wrapped post and the value the row reports.
         */
        @JvmStatic
        fun onCreateCommentClicked(delegate: MyChurchView.Delegate, post: Post) = delegate.onCreateCommentClicked(post)

        @JvmStatic
        fun onCommentsClicked(delegate: MyChurchView.Delegate, post: Post) = delegate.onCommentsClicked(post)

        @JvmStatic
        fun onGiveToCharitiesClicked(delegate: MyChurchView.Delegate, post: Post) =
            delegate.onGiveToCharitiesButtonClicked(post)

        @JvmStatic
        fun onFundraiserClicked(delegate: MyChurchView.Delegate, post: Post, fundraiser: SharedFundraiser) =
            delegate.onSharedFundraiserButtonClicked(post, fundraiser)

        @JvmStatic
        fun onGiveToFundraiserClicked(delegate: MyChurchView.Delegate, post: Post, fundraiser: SharedFundraiser) =
            delegate.onGiveToFundraiserButtonClicked(post, fundraiser)

        @JvmStatic
        fun onSharedGroupClicked(delegate: MyChurchView.Delegate, post: Post, sharedGroup: SharedGroup) =
            delegate.onSharedGroupButtonClicked(post, sharedGroup)

        @JvmStatic
        fun onSharedEventClicked(delegate: MyChurchView.Delegate, post: Post, sharedEvent: SharedEvent) =
            delegate.onSharedEventButtonClicked(post, sharedEvent)

        @JvmStatic
        fun onAttendanceClicked(delegate: MyChurchView.Delegate, post: Post, attendanceState: EventAttendanceState) =
            delegate.onAttendanceButtonClicked(post, attendanceState)

        @JvmStatic
        fun onLikeClicked(delegate: MyChurchView.Delegate, post: Post, like: LikeType?) =
            delegate.onLikeButtonClicked(post, like)

        @JvmStatic
        fun onMediaClicked(delegate: MyChurchView.Delegate, post: Post, media: Media?) {
            // A tap that reports no media is dropped.
            media ?: return
            delegate.onPostMediaButtonClicked(post, media)
        }

        @JvmStatic
        fun onLinkPreviewClicked(delegate: MyChurchView.Delegate, post: Post, linkPreview: LinkPreviewResponse) =
            delegate.onWebLinkPreviewButtonClicked(post, linkPreview)
    }

    /**
     * Diffs two post lists so the list can animate changes; posts count as the same item when
     * their ids match.
     */
    class DiffUtilCallback(
        private val oldItems: List<Post>,
        private val newItems: List<Post>,
    ) : BetterDiffCallback<Post>(oldItems, newItems) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Two missing positions compare as the same item, since both ids are null.
            return oldItem?.id == newItem?.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)
            // Contents are compared with equals on the whole post, so any change makes a payload
            // and a partial bind.
            return oldItem == newItem
        }

        /**
         * The Change pair is what the partial prepareViewHolderForDisplay casts; if either
         * position is out of range, null is returned and no Change is made.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return Change(
                oldData = oldItems.getOrNull(oldItemPosition) ?: return null,
                newData = newItems.getOrNull(newItemPosition) ?: return null,
            )
        }
    }
}
