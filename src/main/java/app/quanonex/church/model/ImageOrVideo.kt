package app.quanonex.church.model

/**
 * An image or video, on the server or on the device. For a video the size is that of its preview
 * image.
 */
sealed class ImageOrVideo(
    type: MediaType,
    open val width: Int,
    open val height: Int
) : Media(type)
