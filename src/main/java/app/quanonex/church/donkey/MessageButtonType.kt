package app.quanonex.church.donkey

/**
 * The action button a message can carry; its label comes from [action].
 */
enum class MessageButtonType {
    OPEN_SETTINGS,
    SEND_AGAIN,
}
