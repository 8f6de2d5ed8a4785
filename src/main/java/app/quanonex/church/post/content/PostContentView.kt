/*
 * Hosts at most one attachment view for a post, either a group card or an event card, chosen from
 * a PostContentViewModel. Each updateWith discards the previous child and builds a fresh one; the
 * group wins when both are set, and nothing is shown when neither is.
 */
package app.quanonex.church.post.content

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.post.SharedEvent
import app.quanonex.church.post.SharedEventView
import app.quanonex.church.post.SharedGroup
import app.quanonex.church.post.SharedGroupView

class PostContentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * The single child added by a builder, tracked so the next update can remove it.
     */
    private var contentView: View? = null


    // region Layout management

    private fun addLayoutConstraints(view: View) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            // 0dp means match constraints, so with start and end tied to the parent the child
            // spans the full width, with a 16dp gap below.
            width = dp(0)
            height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            bottomMargin = dp(16)
            view.layoutParams = this
        }
    }

    private fun removeSubViewIfNeeded() {
        contentView?.let { view ->
            removeView(view)
            contentView = null
        }
    }

    // endregion

    
    // region Builders

    private fun addSharedEventView(event: SharedEvent, canEdit: Boolean, isReadOnly: Boolean) {
        SharedEventView(context).also { view ->
            view.updateWith(event, canEdit, isReadOnly = isReadOnly)
            // addView must come first: a new view has no layout params until added, and addView
            // supplies the ConstraintLayout params that addLayoutConstraints casts.
            addView(view)
            addLayoutConstraints(view)
            contentView = view
        }
    }

    private fun addSharedGroupView(group: SharedGroup, canEdit: Boolean, isReadOnly: Boolean) {
        SharedGroupView(context).also { view ->
            view.updateWith(group, canEdit, isReadOnly)
            addView(view)
            addLayoutConstraints(view)
            contentView = view
        }
    }

    // endregion


    // region API

    fun updateWith(viewModel: PostContentViewModel) {
        removeSubViewIfNeeded()
        // The group call returns Unit, which is non-null, so the elvis branch runs only when group
        // is null.
        viewModel.group
            ?.let { group -> addSharedGroupView(group, viewModel.canEdit, viewModel.isReadOnly) }
            ?: viewModel.event
                ?.let { event -> addSharedEventView(event, viewModel.canEdit, viewModel.isReadOnly) }
    }

    // endregion

}
