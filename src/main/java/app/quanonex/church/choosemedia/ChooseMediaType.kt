package app.quanonex.church.choosemedia

/**
 * Whether a chosen item is a picture or a video.
 */
enum class ChooseMediaType {
    IMAGE,
    VIDEO,
}
