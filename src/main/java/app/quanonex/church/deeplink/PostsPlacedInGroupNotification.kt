/*
 * A deep link that carries nothing but one group's id.
 */
package app.quanonex.church.deeplink

data class PostsPlacedInGroupNotification(
    val groupId: String
) : DeepLink()
