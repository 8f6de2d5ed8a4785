/*
 * Orders comments newest first by swapping the operands passed to compareValues.
 */
package app.quanonex.church.post.detail

import app.quanonex.church.model.Comment

class CommentCreatedAtDescendingComparator : Comparator<Comment> {
    override fun compare(o1: Comment, o2: Comment): Int = compareValues(o2.createdAt, o1.createdAt)
}
