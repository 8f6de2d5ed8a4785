package app.quanonex.church.linkpreview

/**
 * UNKNOWN: no link found or the preview was removed; LOADING: a preview is being fetched;
 * SUCCEEDED: a preview is shown; FAILED: the fetch gave no preview.
 */
enum class LinkPreviewState {
    UNKNOWN,
    LOADING,
    SUCCEEDED,
    FAILED
}
