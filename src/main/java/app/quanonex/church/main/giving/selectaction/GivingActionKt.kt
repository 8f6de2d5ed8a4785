/*
 * Builds the post message text for a giving action: a resource string with the charity names
 * joined for CHARITIES, otherwise text taken from the fundraiser.
 */
@file:JvmName("GivingActionKt")

package app.quanonex.church.main.giving.selectaction

import android.content.res.Resources
import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.model.Charity

fun GivingAction.postMessage(resources: Resources): String? {
    return when (type) {
        GivingActionType.CHARITIES -> {
            resources.getString(
                2132017312,
                charities.joinToString(transform = SelectGivingActionFunction(resources, 1))
            )
        }
        else -> {
            // A blank description falls back to the name; with no fundraiser the result is null.
            fundraiser?.description?.takeIf { it.isNotNullOrBlank() } ?: fundraiser?.name
        }
    }
}

fun formatCharityName(resources: Resources, charity: Charity): String = charity.getName(resources)
