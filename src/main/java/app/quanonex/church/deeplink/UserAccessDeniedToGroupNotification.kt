/*
 * Singleton DeepLink case with no data, told apart only by its type.
 */
package app.quanonex.church.deeplink

data object UserAccessDeniedToGroupNotification: DeepLink()
