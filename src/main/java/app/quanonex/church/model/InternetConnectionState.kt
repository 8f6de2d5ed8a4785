/*
 * Whether the device currently has an internet connection.
 */
package app.quanonex.church.model

enum class InternetConnectionState {
    CONNECTED, DISCONNECTED
}
