package app.quanonex.church.donkey

/**
 * Each cache type has its own directory under the app cache for the media prepared for upload.
 */
enum class CacheType {
    EVENT_MEDIA,
    FUNDRAISER_MEDIA,
    POST_MEDIA,
}
