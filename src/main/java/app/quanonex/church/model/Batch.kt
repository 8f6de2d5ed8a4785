package app.quanonex.church.model

/**
 * The backend installation a church's app talks to; see [baseUrl] and [givingUrl].
 */
enum class Batch {
    FIRST, SECOND, THIRD
}
