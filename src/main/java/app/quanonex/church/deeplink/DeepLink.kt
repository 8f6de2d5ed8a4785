package app.quanonex.church.deeplink

/**
 * Where the app should go once the main screen is ready: a shared link, a giving link or a tapped
 * push notification.
 */
abstract class DeepLink
