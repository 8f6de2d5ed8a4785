/*
 * Implements the giving API over HTTP. Each public call goes through a Retrofit interface built
 * from the inherited retrofit instance and is wrapped in withExceptionHandler. Fundraiser create
 * and update build a multipart form and wrap it in ProgressRequestBody, so upload progress reaches
 * the caller's listener. Charity calls send typed body objects. Several getters unwrap one field
 * from a response wrapper. The one piece of mutable state is the access token, which is held on
 * the interceptor that is also handed to BackendClient.
 */
package app.quanonex.church.api.giving

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.api.AuthorizationInterceptor
import app.quanonex.church.api.BackendClient
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.common.extension.okhttp3.addFormDataPartWithOptionalValue
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.LinkPreview
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import upload.ProgressRequestBody
import java.io.File

/**
 * When no interceptor is supplied, each instance creates its own AuthorizationInterceptor. That
 * same object is passed to the superclass, so setAccessToken changes the token it holds.
 */
@Keep
class HttpGivingApi(baseUrl: String, resources: Resources, private val authorizationInterceptor: AuthorizationInterceptor = AuthorizationInterceptor()) : BackendClient(baseUrl, resources, authorizationInterceptor), GivingApi {

	/**
	 * Endpoint paths are relative to baseUrl, and the API version differs per endpoint.
	 * stopFundraiser uses the admin path and returns no body.
	 */
	interface Api {
		@POST("v1/giving/fundraisers")
		suspend fun createFundraiser(@Body body: RequestBody): Fundraiser

		@GET("v1/giving/banks")
		suspend fun getBanks(): List<Bank>

		@GET("v1/giving/balance")
		suspend fun getBalance(): GetBalanceResponse

		@GET("v1/giving/history/taxes")
		suspend fun getHistoryTaxes(@Query("year") year: Int): GetGivingHistoryTaxesResponse

		/**
		 * Retrofit leaves out a query parameter whose value is null, so a null from requests
		 * history without a from parameter.
		 */
		@GET("v2/giving/history")
		suspend fun getHistory(@Query("from") from: String?): GetGivingHistoryResponse

		@GET("v3/giving/fundraisers")
		suspend fun getFundraisers(): GetFundraisersResponse

		@PATCH("v1/giving/fundraisers/{fundraiserId}")
		suspend fun updateFundraiser(@Path("fundraiserId") fundraiserId: String, @Body body: RequestBody): Fundraiser

		@GET("v3/giving/charities")
		suspend fun getCharities(): GetCharitiesResponse

		@POST("v2/giving/charities")
		suspend fun createCharity(@Body createCharityBody: CreateCharityBody): Charity

		@PATCH("v2/giving/charities/{charityId}")
		suspend fun updateCharity(@Path("charityId") charityId: String, @Body updateCharityBody: UpdateCharityBody): Charity

		@PATCH("v1/admin/giving/fundraisers/{fundraiserId}/stop")
		suspend fun stopFundraiser(@Path("fundraiserId") fundraiserId: String)
	}

	/**
	 * This initializer runs after the BackendClient constructor, so retrofit is available here.
	 * The proxy is created once and reused by every call.
	 */
	private val api = retrofit.create(Api::class.java)

	override fun setAccessToken(accessToken: String?) {
		authorizationInterceptor.accessToken = accessToken
	}

	/**
	 * Parts are appended in a fixed order: name, description, images, videos, PDFs, then link
	 * previews. Every part travels in one FORM-type request.
	 */
	override suspend fun createFundraiser(name: String, description: String, localImageFiles: List<File>, localVideoFiles: List<LocalVideoFile>, localPdfFiles: List<LocalPdfFile>, linkPreviews: List<LinkPreview>, onUploadProgressUpdatedListener: (Int) -> Unit) = withExceptionHandler {
		val multipartBodyBuilder = MultipartBody.Builder().apply {
			setType(MultipartBody.FORM)
			addFormDataPart("name", name)
			addFormDataPartWithOptionalValue("description", description)
			addFormDataImageFiles(localImageFiles)
			addFormDataVideoFiles(localVideoFiles)
			addFormDataPdfFiles(localPdfFiles)
			addFormDataLinkPreviews(linkPreviews)
		}.build()
		// ProgressRequestBody wraps the built body and reports Int updates to the listener while
		// the request is sent.
		api.createFundraiser(ProgressRequestBody(multipartBodyBuilder, onUploadProgressUpdatedListener))
	}

	/**
	 * Unlike create, the link previews come from the fundraiser itself rather than a parameter.
	 * The form carries both the media already on the fundraiser and the new local files, with the
	 * existing media added first.
	 */
	override suspend fun updateFundraiser(fundraiser: Fundraiser, localImageFiles: List<File>, localVideoFiles: List<LocalVideoFile>, localPdfFiles: List<LocalPdfFile>, onUploadProgressUpdatedListener: (Int) -> Unit) = withExceptionHandler {
		val multipartBodyBuilder = MultipartBody.Builder().apply {
			setType(MultipartBody.FORM)
			addFormDataPart("name", fundraiser.name)
			addFormDataPartWithOptionalValue("description", fundraiser.description)
			addFormDataImages(fundraiser.images)
			addFormDataVideos(fundraiser.videos)
			addFormDataPdfs(fundraiser.pdfs)
			addFormDataImageFiles(localImageFiles)
			addFormDataVideoFiles(localVideoFiles)
			addFormDataPdfFiles(localPdfFiles)
			addFormDataLinkPreviews(fundraiser.linkPreviews)
		}.build()
		// The fundraiser's _id fills the path segment, and the same progress wrapping as create
		// applies.
		api.updateFundraiser(fundraiser._id, ProgressRequestBody(multipartBodyBuilder, onUploadProgressUpdatedListener))
	}

	override suspend fun getBanks() = withExceptionHandler { api.getBanks() }

	/**
	 * Only the fundraisers list is returned to the caller, and the rest of the response wrapper is
	 * dropped.
	 */
	override suspend fun getFundraisers() = withExceptionHandler { api.getFundraisers().fundraisers }

	/**
	 * Only amount is taken from the balance response.
	 */
	override suspend fun getBalance() = withExceptionHandler { api.getBalance().amount }

	override suspend fun getHistoryTaxes(year: Int) = withExceptionHandler { api.getHistoryTaxes(year) }

	/**
	 * nextFrom is sent as the from query parameter.
	 */
	override suspend fun getHistory(nextFrom: String?) = withExceptionHandler { api.getHistory(nextFrom) }

	override suspend fun getCharities() = withExceptionHandler { api.getCharities() }

	override suspend fun createCharity(name: String, description: String?) = withExceptionHandler { api.createCharity(CreateCharityBody(name, description)) }

	override suspend fun updateCharity(charityId: String, description: String?, isActive: Boolean) = withExceptionHandler { api.updateCharity(charityId, UpdateCharityBody(description, isActive)) }

	override suspend fun stopFundraiser(fundraiserId: String) = withExceptionHandler { api.stopFundraiser(fundraiserId) }
}
