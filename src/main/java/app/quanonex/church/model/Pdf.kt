package app.quanonex.church.model

/**
 * A PDF, on the server ([RemotePdf]) or on the device ([LocalPdf]).
 */
sealed class Pdf(
    type: MediaType,
    open val name: String
) : Media(type)
