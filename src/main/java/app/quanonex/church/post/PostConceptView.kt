/*
 * Shows the in-progress state of a post that is a concept or being edited: media compression
 * progress, then upload progress, or an error panel with delete, edit and retry buttons once the
 * post carries an exception. The owner passes each new Post to updateWith, which hides the view
 * for other posts and otherwise refreshes both parts from that post. Clicks go through
 * PostConceptClickListener instances, and the companion functions pass the post on to whichever
 * callback is set.
 */
package app.quanonex.church.post

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.quanonex.church.R
import app.quanonex.church.api.BackendClient
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.core.firstKeyOrNull
import app.quanonex.church.common.extension.core.formatShortFileSize
import app.quanonex.church.databinding.PostConceptViewBinding
import app.quanonex.church.donkey.DonkeyException
import app.quanonex.church.donkey.FileTooLargeException
import app.quanonex.church.donkey.FilesTooLargeException

class PostConceptView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * A null callback makes the matching click do nothing.
   */
  var onDeletePostButtonClicked: ((post: Post) -> Unit)? = null
  var onEditPostButtonClicked: ((post: Post) -> Unit)? = null
  var onTryAgainButtonClicked: ((post: Post) -> Unit)? = null

  private val binding = PostConceptViewBinding.inflate(layoutInflater, this, true)

  init {
    binding.postConceptViewContainer.clipToOutline = true
  }

  /**
   * Compression lasts while fewer progress entries report 100 than the post has PDFs, images and
   * videos combined. Example: 2 images, 1 video and 1 PDF give allMediaCount 4; with one entry at
   * 100 and one at 40, the bar shows 40.
   */
  private fun setActivityIndicator(post: Post, hasError: Boolean) {
    val videoCount = post.localVideos.size
    val imageAndVideoCount = post.localImages.size + videoCount
    val allMediaCount = post.localPdfs.size + imageAndVideoCount
    // The first media item that has started but not yet finished compressing
    val mediaInProgress =
        post.compressProgressByMedia.firstKeyOrNull { _, progress -> IntRange(1, 99).contains(progress) }
    val numberOfFinishedMedia =
        post.compressProgressByMedia.count { it.value == 100 }
    // Falls back to 0 when no item is mid-compression, so the bar starts empty between items.
    val mediaInProgressProgress = post.compressProgressByMedia[mediaInProgress] ?: 0
    // A post with no media has allMediaCount 0 and no finished entries, so it goes straight to
    // upload progress.
    val isCompressing = numberOfFinishedMedia != allMediaCount
    val isUploadComplete = post.uploadProgress == 100

    binding.postConceptActivityIndicatorView.visibility = if (hasError) GONE else VISIBLE
    binding.postConceptProgressIndicator.progress =
        if (isCompressing) mediaInProgressProgress else post.uploadProgress
    binding.postConceptProgressIndicator.visibility =
        if (isCompressing || !isUploadComplete) VISIBLE else GONE
    // Shown whenever upload reports 100; with the rule above, it takes the bar's place once
    // compression and upload are both done.
    binding.postConceptActivityIndicator.visibility = if (isUploadComplete) VISIBLE else GONE
    // Reads the visibility just assigned to the bar, so this must stay after that assignment.
    binding.postConceptProgressExplanationTextView.visibility =
        if (binding.postConceptProgressIndicator.isVisible) VISIBLE else GONE
    binding.postConceptProgressExplanationTextView.text =
        if (isCompressing) {
          // Adding 1 turns the finished count into the 1-based position of the item now
          // compressing; one of 4 finished passes 2 and 4.
          getString(R.string.progress_is_compressing, numberOfFinishedMedia + 1, allMediaCount)
        } else {
          getString(R.string.progress_is_uploading)
        }
  }

  /**
   * Title and subtitle are filled even without an error, using generic strings when the exception
   * is not one of the matched types.
   */
  private fun setError(post: Post, hasError: Boolean) {
    val exception = post.exception
    binding.postConceptErrorView.visibility = if (hasError) VISIBLE else GONE
    binding.postConceptErrorTitleTextView.text =
        when (exception) {
          is DonkeyException -> exception.localizedMessage(context)
          else -> getString(R.string.error_dialog_default_title)
        }
    binding.postConceptErrorSubtitleTextView.text =
        when (exception) {
          is FilesTooLargeException, is FileTooLargeException -> {
            getString(
                R.string.file_too_large_message, BackendClient.MAX_FILE_SIZE.formatShortFileSize(context))
          }
          else -> getString(R.string.file_general_upload_fail_title)
        }
    // Delete is hidden only for an existing post under edit; otherwise its visibility does not
    // depend on hasError.
    binding.postConceptDeletePostButton.visibility =
        if (post.isExistingButEditingPost()) GONE else VISIBLE
    // Listeners are rebuilt on each update so a click reports the post passed most recently.
    binding.postConceptDeletePostButton.setOnClickListener(PostConceptClickListener(this, post, 0))
    binding.postConceptEditPostButton.visibility = if (hasError) VISIBLE else GONE
    binding.postConceptEditPostButton.setOnClickListener(PostConceptClickListener(this, post, 1))
    binding.postConceptTryAgainButton.visibility = if (hasError) VISIBLE else GONE
    binding.postConceptTryAgainButton.setOnClickListener(PostConceptClickListener(this, post, 2))
  }

  fun updateWith(post: Post) {
    val isPostConcept = post.isConcept || post.isEditing
    val hasError = post.exception != null
    this.isVisible = isPostConcept
    // When hidden, the children are not refreshed and keep the previous post's state until the
    // view is shown again.
    if (isPostConcept) {
      setActivityIndicator(post, hasError)
      setError(post, hasError)
    }
  }

  companion object {
    @JvmStatic
    fun onDeleteButtonClick(view: PostConceptView, post: Post, clickedView: View) {
      view.onDeletePostButtonClicked?.invoke(post)
    }

    @JvmStatic
    fun onEditButtonClick(view: PostConceptView, post: Post, clickedView: View) {
      view.onEditPostButtonClicked?.invoke(post)
    }

    @JvmStatic
    fun onTryAgainButtonClick(view: PostConceptView, post: Post, clickedView: View) {
      view.onTryAgainButtonClicked?.invoke(post)
    }
  }
}
