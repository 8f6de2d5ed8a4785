/*
 * Selects the sheet's header, message text and list order.
 */
package app.quanonex.church.common.ui.sheet

enum class ShareType {
    APP,
    POST,
    EVENT,
    GROUP,
    DISCOVER_GROUPS,
}
