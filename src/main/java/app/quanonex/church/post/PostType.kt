package app.quanonex.church.post

/**
 * Who a post speaks for: a member (USER), the group itself (GROUP) or an inspire feed (FEED).
 */
enum class PostType {
    USER,
    GROUP,
    FEED
}
