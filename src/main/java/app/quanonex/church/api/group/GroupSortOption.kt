package app.quanonex.church.api.group

/**
 * Order of the groups the backend returns; the constant's name is what is sent.
 */
enum class GroupSortOption {
    MOST_RECENT_POST_DATE, NAME
}
