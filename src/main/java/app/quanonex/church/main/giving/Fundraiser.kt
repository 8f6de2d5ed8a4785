/*
 * Models a fundraiser with its media, QR code and direct-debit schedule. Extension properties
 * derive an open-ended debit flag and the text used when posting it, and a conversion builds a
 * SharedFundraiser.
 */
package app.quanonex.church.main.giving

import app.quanonex.church.common.extension.core.isNotNullOrBlank
import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video

import org.joda.time.DateTime

data class Fundraiser(
    val _id: String,
    val name: String,
    val description: String,
    val images: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    val pdfs: List<RemotePdf> = emptyList(),
    val linkPreviews: List<LinkPreview> = emptyList(),
    val isExpired: Boolean = false,
    val qrCode: QRCode,
    val nextDirectDebitDate: DateTime? = null,
    val lastDirectDebitDate: DateTime? = null,
    val numberOfDirectDebitTerms: Int? = null,
    val canDonateWithDirectDebit: Boolean = false
)

/**
 * True only when direct debit is allowed and no last date is set, e.g. canDonateWithDirectDebit
 * true with lastDirectDebitDate null gives true.
 */
val Fundraiser.hasDirectDebitWithoutEndDate: Boolean
    get() = canDonateWithDirectDebit && lastDirectDebitDate == null

/**
 * Falls back to name when description is blank, so a description of only spaces yields the name.
 */
val Fundraiser.postMessage: String
    get() = description.takeIf { it.isNotNullOrBlank() } ?: name

/**
 * Copies every field except qrCode, which is not passed to SharedFundraiser here.
 */
fun Fundraiser.toSharedFundraiser() = SharedFundraiser(
    _id = _id,
    name = name,
    description = description,
    images = images,
    videos = videos,
    pdfs = pdfs,
    linkPreviews = linkPreviews,
    isExpired = isExpired,
    nextDirectDebitDate = nextDirectDebitDate,
    lastDirectDebitDate = lastDirectDebitDate,
    numberOfDirectDebitTerms = numberOfDirectDebitTerms,
    canDonateWithDirectDebit = canDonateWithDirectDebit
)
