package app.quanonex.church.post

/**
 * NORMAL posts carry a message and media; GIVING posts carry charities or a fundraiser;
 * DISCOVER_GROUPS posts invite members to the discover page.
 */
enum class PostContentType {
    NORMAL,
    GIVING,
    DISCOVER_GROUPS
}
