/*
 * A payment's stage: none yet, in progress, or paid.
 */
package app.quanonex.church.model

enum class PaymentStatus {
    IN_PROGRESS, NONE, PAID
}
