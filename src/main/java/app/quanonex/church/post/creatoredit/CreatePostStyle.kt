package app.quanonex.church.post.creatoredit

/**
 * How the post editor opens: plain, straight into the media picker or the PDF picker, or with the
 * charities or a fundraiser attached.
 */
enum class CreatePostStyle {
    NORMAL,
    WITH_MEDIA,
    WITH_PDF,
    WITH_CHARITIES,
    WITH_FUNDRAISER
}
