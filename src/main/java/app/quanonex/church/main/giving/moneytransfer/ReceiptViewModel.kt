package app.quanonex.church.main.giving.moneytransfer

import kotlin.random.Random

/**
 * Receipt view model.
 *
 * @property id The random identifier for each receipt view model.
 */
sealed class ReceiptViewModel(

    // Properties

    val id: Int = Random.nextInt()
)
