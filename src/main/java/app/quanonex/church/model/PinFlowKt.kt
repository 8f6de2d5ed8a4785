/*
 * Maps each PIN description type to the text shown for it, read from string resources through the
 * given context.
 */
package app.quanonex.church.model

import android.content.Context
import app.quanonex.church.R

/**
 * Returns a localized String representation
 *
 * @return String
 */
fun PinDescriptionType.localised(context: Context): String {
    return when (this) {
        // UNKNOWN has no resource and yields an empty string instead of a lookup.
        PinDescriptionType.UNKNOWN -> ""
        PinDescriptionType.CREATE_SETTINGS -> context.getString(R.string.pin_description_new_settings)
        PinDescriptionType.PROTECT_BALANCE -> context.getString(R.string.pin_description_balance)
        PinDescriptionType.RECURRING -> context.getString(R.string.pin_description_existing_recurring)
        PinDescriptionType.CREATE_CHARITY_OR_FUNDRAISER -> context.getString(R.string.pin_description_new_charity)
    }
}
