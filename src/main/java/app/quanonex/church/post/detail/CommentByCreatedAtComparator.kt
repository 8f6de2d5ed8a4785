/*
 * Orders comments by their createdAt values, smallest first, using compareValues.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment

class CommentByCreatedAtComparator : Comparator<Comment> {
    override fun compare(o1: Comment, o2: Comment) =
        compareValues(o1.createdAt, o2.createdAt)
}
