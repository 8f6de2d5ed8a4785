/*
 * Item that holds a post and a like callback, which accepts a nullable LikeType.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.LikeType
import app.quanonex.church.post.Post

data class PostToolbarViewModel(val post: Post, val onLikeButtonClicked: (LikeType?) -> Unit) : PostDetailViewModel()
