package app.quanonex.church.model

/**
 * Why the PIN is asked for; see [localised].
 */
enum class PinDescriptionType {
    CREATE_CHARITY_OR_FUNDRAISER, CREATE_SETTINGS, PROTECT_BALANCE, RECURRING, UNKNOWN
}
