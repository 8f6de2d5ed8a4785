/*
 * Lists the row layouts a feed post can be shown with.
 */
package app.quanonex.church.post.rows

enum class PostRowType {
    LOADING,
    MESSAGE_ONLY,
    IMAGES_AND_VIDEOS,
    PDFS,
    LINK_PREVIEWS,
    CHARITIES,
    FUNDRAISER,
    SHARED_POST,
    SHARED_GROUP,
    SHARED_DISCOVER_GROUPS,
    SHARED_EVENT
}
