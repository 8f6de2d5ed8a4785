/*
 * Describes a fundraiser as it is shared in the app: text, media lists, an expiry flag and
 * optional direct-debit scheduling, with one derived direct-debit flag.
 */
package app.quanonex.church.main.giving

import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import org.joda.time.DateTime

data class SharedFundraiser(
        val _id: String,
        val name: String,
        val description: String,
        val images: List<Image> = emptyList(),
        val videos: List<Video> = emptyList(),
        val pdfs: List<RemotePdf> = emptyList(),
        val linkPreviews: List<LinkPreview> = emptyList(),
        val isExpired: Boolean = false,
        val nextDirectDebitDate: DateTime? = null,
        val lastDirectDebitDate: DateTime? = null,
        val numberOfDirectDebitTerms: Int? = null,
        val canDonateWithDirectDebit: Boolean = false
)

/**
 * True only when direct debit is allowed and no last debit date is set, so a direct debit with any
 * end date gives false.
 */
val SharedFundraiser.hasDirectDebitWithoutEndDate: Boolean
    get() = canDonateWithDirectDebit && lastDirectDebitDate == null
