/*
 * Orders comments oldest first by comparing their createdAt values with compareValues.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment

class CommentCreatedAtAscendingComparator : Comparator<Comment> {
    override fun compare(o1: Comment, o2: Comment): Int = compareValues(o1.createdAt, o2.createdAt)
}
