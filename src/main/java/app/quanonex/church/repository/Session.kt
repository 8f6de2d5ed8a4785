package app.quanonex.church.repository

/**
 * The signed-in session as the repositories need it: whether one exists, and a way to run a
 * request with a valid access token.
 */
interface Session {
    fun isSignedIn(): Boolean

    fun isExpired(): Boolean

    /**
     * Refreshes the access token first when it has expired, and once more when the request comes
     * back unauthorized.
     */
    suspend fun <T> withAccessToken(block: suspend () -> T): T
}
