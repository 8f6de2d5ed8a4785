package app.quanonex.church.donkey

import android.content.Context

import app.quanonex.church.R
import app.quanonex.church.common.extension.core.formatAsCurrency

/**
 * Exception that occurs when a particular donation amount has exceeded the preset maximum amount.
 */
class DonationAmountExceeded : DonkeyException() {

    /**
     * The maximum in the message is a fixed 7500, formatted by formatAsCurrency; this class holds
     * no amount of its own.
     */
    override fun localizedMessage(context: Context): String =
        context.getString(R.string.exception_donation_amount_exceeded, 7500.0f.formatAsCurrency())

}
