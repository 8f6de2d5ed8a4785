/*
 * Derives the promotion text and the post preview from PromoteParameters.
 */
@file:JvmName("PromoteParametersKt")

package app.quanonex.church.promote

import android.content.res.Resources
import app.quanonex.church.model.getPromotionMessage
import app.quanonex.church.model.toSharedEvent
import app.quanonex.church.post.content.PostContentViewModel
import app.quanonex.church.post.toSharedGroup

/**
 * A group takes precedence over an event; when neither is set, the message is null.
 */
fun PromoteParameters.getPromotionMessage(resources: Resources): String? {
    val group = group
    val event = event
    return when {
        group != null -> group.getPromotionMessage(resources)
        event != null -> event.getPromotionMessage(resources)
        else -> null
    }
}

/**
 * Always returns a view model, even when both group and event are null, in which case it carries
 * neither.
 */
fun PromoteParameters.toPostContentViewModel(): PostContentViewModel {
    val group = group
    val event = event
    return PostContentViewModel(
        true,
        group = group?.toSharedGroup(),
        event = event?.toSharedEvent()
    )
}
