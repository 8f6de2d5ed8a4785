package app.quanonex.church.model

/**
 * The kind of community an app serves; it picks icons and wording.
 */
enum class AppType {
    CATHOLIC, CHURCH, JEWISH, ORGANIZATION
}
