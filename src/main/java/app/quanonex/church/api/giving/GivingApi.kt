/*
 * Declares the giving calls: fundraisers, charities, banks, balance, giving history and tax
 * totals. Creating or updating a fundraiser takes the local images, videos and PDFs to upload,
 * along with a listener for upload progress. Each video or PDF entry carries a thumbnail file
 * beside its main file.
 */
package app.quanonex.church.api.giving

import androidx.annotation.Keep
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.LinkPreview
import java.io.File

@Keep
interface GivingApi {
    fun setAccessToken(accessToken: String?)

    suspend fun createFundraiser(
        name: String,
        description: String,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        linkPreviews: List<LinkPreview>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Fundraiser

    suspend fun updateFundraiser(
        fundraiser: Fundraiser,
        localImageFiles: List<File>,
        localVideoFiles: List<LocalVideoFile>,
        localPdfFiles: List<LocalPdfFile>,
        onUploadProgressUpdatedListener: (Int) -> Unit
    ): Fundraiser

    suspend fun getBanks(): List<Bank>

    suspend fun getFundraisers(): List<Fundraiser>

    suspend fun getBalance(): Double

    suspend fun getHistoryTaxes(year: Int): GetGivingHistoryTaxesResponse

    /**
     * The nullable nextFrom has the same type as GetGivingHistoryResponse.nextFrom, which is null
     * once the last page has been fetched.
     */
    suspend fun getHistory(nextFrom: String?): GetGivingHistoryResponse

    suspend fun getCharities(): GetCharitiesResponse

    suspend fun createCharity(name: String, description: String?): Charity

    /**
     * The parameters mirror UpdateCharityBody, where isActive false stops the charity.
     */
    suspend fun updateCharity(charityId: String, description: String?, isActive: Boolean): Charity

    suspend fun stopFundraiser(fundraiserId: String)
}
