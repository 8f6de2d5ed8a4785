package app.quanonex.church.model

/**
 * A folder of photos and videos on the device.
 */
data class Album(
    val name: String,
    val localImagesOrVideos: List<LocalImageOrVideo>
)
