package app.quanonex.church.deeplink

/**
 * A giving link; a null fundraiserId opens the giving tab without a fundraiser selected.
 */
data class Give(
    val fundraiserId: String? = null
) : DeepLink()
