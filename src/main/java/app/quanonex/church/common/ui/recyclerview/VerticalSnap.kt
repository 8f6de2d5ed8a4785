package app.quanonex.church.common.ui.recyclerview

/**
 * Where a row lands in the list when smooth scrolled to.
 */
enum class VerticalSnap {
    CENTER,
    END,
}
