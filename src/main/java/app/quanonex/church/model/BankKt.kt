@file:JvmName("BankKt")

package app.quanonex.church.model

/**
 * The bank code used in IBANs is the first four letters of the BIC: "ABNANL2A" gives "ABNA".
 */
val Bank.code: String
    get() = bic.take(4)
