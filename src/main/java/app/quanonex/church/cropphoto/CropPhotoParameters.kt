package app.quanonex.church.cropphoto

/**
 * The image to crop, passed to the crop page as Moshi JSON.
 */
data class CropPhotoParameters(
    val cropImageItem: CropImageItem? = null
)
