package app.quanonex.church.main.grouptabslayout

/**
 * The kinds of tab in the groups tab layout: one per group, then discover and create group.
 */
enum class TabType {
    GROUP,
    DISCOVER,
    CREATE_GROUP
}
