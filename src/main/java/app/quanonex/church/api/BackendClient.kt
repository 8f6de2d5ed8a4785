/*
 * Builds one Retrofit instance for a site's API and offers helpers that fill multipart request
 * bodies. The constructor assembles an OkHttp client with the given timeouts and interceptors in a
 * fixed order: NoContentInterceptor, AppDataInterceptor, then the optional authorization
 * interceptor. Retrofit targets baseUrl plus "/api/" and parses with a lenient Moshi converter.
 * Callers wrap suspend requests in withExceptionHandler so HTTP errors become DonkeyApiException
 * where a mapping exists. The MultipartBody.Builder extensions return the same builder so they can
 * be chained, and several add an empty marker part when their list is empty.
 */
package app.quanonex.church.api

import android.content.res.Resources
import androidx.annotation.Keep
import app.quanonex.church.common.extension.java.io.mediaType
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.common.extension.retrofit.toDonkeyApiException
import app.quanonex.church.model.Image
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.LocalImage
import app.quanonex.church.model.LocalImageOrVideo
import app.quanonex.church.model.RemotePdf
import app.quanonex.church.model.Video
import app.quanonex.church.model.toRequestBody
import java.io.File
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Base API client for communication with the resources of a specific site. This class
 * instantiates a [Retrofit] instance for access to the server API.
 */
@Keep
open class BackendClient @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(
    val baseUrl: String,
    resources: Resources,
    authorizationInterceptor: AuthorizationInterceptor? = null,
    connectTimeoutInSeconds: Long = DEFAULT_TIMEOUT_SECONDS,
    writeTimeoutInSeconds: Long = DEFAULT_TIMEOUT_SECONDS,
    readTimeoutInSeconds: Long = DEFAULT_TIMEOUT_SECONDS
) {
    @Keep
    companion object {
        /**
         * Used for the connect, write and read timeouts when the caller passes none.
         */
        private const val DEFAULT_TIMEOUT_SECONDS = 30L

        /**
         * Size limits exposed for callers; neither is checked anywhere in this class.
         */
        const val MAX_FILE_SIZE = 50000000L
        const val MAX_PDF_SIZE = 10000000L
    }

    /**
     * [Retrofit] instance through which the server API is accessed.
     */
    val retrofit: Retrofit

    /**
     * API endpoint to access the server API for this site or organisation.
     */
    val apiEndpoint: String get() = "$baseUrl/api/"

    /**
     * Runs during construction, so retrofit is assigned before any method can use it; apiEndpoint
     * reads only baseUrl, which is already set at this point.
     */
    init {
        val converterFactory: Converter.Factory = getMoshi().let { moshi ->
            MoshiConverterFactory.create(moshi).asLenient()
        }
        // setOf keeps insertion order, so NoContentInterceptor is registered, and runs, before
        // AppDataInterceptor.
        val interceptors = setOf(
            NoContentInterceptor(),
            AppDataInterceptor(resources)
        )
        val client = OkHttpClient.Builder().also { builder ->
            builder.interceptors().addAll(interceptors)
            builder.connectTimeout(connectTimeoutInSeconds, TimeUnit.SECONDS)
            builder.writeTimeout(writeTimeoutInSeconds, TimeUnit.SECONDS)
            builder.readTimeout(readTimeoutInSeconds, TimeUnit.SECONDS)
            // Added after the other two, so it runs last among the application interceptors.
            authorizationInterceptor?.let {
                builder.interceptors().add(it)
            }
        }.build()
        retrofit = Retrofit.Builder().also { builder ->
            builder.baseUrl(apiEndpoint)
            builder.addConverterFactory(converterFactory)
            builder.client(client)
        }.build()
    }

    /**
     * Runs a network request and converts an [HttpException] into the corresponding
     * [DonkeyApiException] where possible.
     */
    suspend fun <T> withExceptionHandler(
        request: suspend () -> T
    ): T {
        return try {
            request()
        } catch (e: HttpException) {
            throw e.toDonkeyApiException() ?: e
        }
    }

    /**
     * Creates a form-data part with given [name], [fileName] and [requestBody].
     */
    fun createPartBody(name: String, fileName: String, requestBody: RequestBody): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, fileName, requestBody)
    }

    /**
     * Creates a [RequestBody] for given [LocalImageOrVideo] reading file data from given [file].
     */
    fun createRequestBody(localImageOrVideo: LocalImageOrVideo, file: File): RequestBody {
        // The MIME type comes from the local item's own mimeType, not from file.mediaType as in
        // the helpers below.
        val mediaType: MediaType = localImageOrVideo.mimeType.value.toMediaType()
        return file.asRequestBody(mediaType)
    }

    /**
     * Adds one "imageFiles" part per file, typed by file.mediaType; an empty list adds nothing.
     */
    fun MultipartBody.Builder.addFormDataImageFiles(localImageFiles: List<File>): MultipartBody.Builder {
        localImageFiles.forEach { file ->
            addFormDataPart(
                "imageFiles",
                file.name,
                file.asRequestBody(contentType = file.mediaType)
            )
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataImages(images: List<Image>): MultipartBody.Builder {
        // An empty list still sends one "images[]" field with an empty value, so the field is
        // present even with no images; otherwise each image goes under "images[]{}" as its own
        // body.
        if (images.isEmpty()) {
            addFormDataPart("images[]", "")
        } else {
            images.forEach { image ->
                addFormDataPart("images[]{}", image.toRequestBody())
            }
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataLinkPreviews(linkPreviews: List<LinkPreview?>): MultipartBody.Builder {
        linkPreviews.forEach { linkPreview ->
            val json = linkPreview?.let { getMoshi().adapter(LinkPreview::class.java).toJson(it) } ?: ""
            addFormDataPart("linkPreviews[]{}", json)
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataPdfKeys(
        pdfs: List<RemotePdf>,
        allowEmptyArray: Boolean = false
    ): MultipartBody.Builder {
        // The empty marker is sent only when allowEmptyArray is true; by default an empty list
        // adds no pdfKeys part, unlike the images, pdfs, userIds and videos helpers.
        if (pdfs.isEmpty() && allowEmptyArray) {
            addFormDataPart("pdfKeys[]", "")
        } else {
            pdfs.forEach { remotePdf ->
                addFormDataPart("pdfKeys[]", remotePdf.key)
            }
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataPdfFiles(localPdfFiles: List<LocalPdfFile>): MultipartBody.Builder {
        localPdfFiles.forEach { localPdfFile ->
            localPdfFile.let {
                val file = it.file
                val thumbnail = it.thumbnailFile
                // Each PDF adds its document and then its thumbnail, so the "pdfFiles" and
                // "pdfImageFiles" parts appear in matching order.
                addFormDataPart("pdfFiles",
                    file.name,
                    file.asRequestBody(contentType = file.mediaType)
                )
                addFormDataPart("pdfImageFiles",
                    thumbnail.name,
                    thumbnail.asRequestBody(contentType = thumbnail.mediaType)
                )
            }
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataPdfs(remotePdfs: List<RemotePdf>): MultipartBody.Builder {
        if (remotePdfs.isEmpty()) {
            addFormDataPart("pdfs[]", "")
        } else {
            remotePdfs.forEach { remotePdf ->
                addFormDataPart("pdfs[]{}", remotePdf.toRequestBody())
            }
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataThumbnail(
        localImage: LocalImage?,
        fullSizeImage: File?,
        thumbnailImage: File?
    ): MultipartBody.Builder {
        // All three arguments must be non-null, otherwise neither part is added; both parts take
        // the local image's name and MIME type but read from different files.
        if (localImage != null && fullSizeImage != null && thumbnailImage != null) {
            addFormDataPart(
                "fullSizeImage",
                localImage.name,
                createRequestBody(localImage, fullSizeImage)
            )
            addFormDataPart(
                "thumbnailImage",
                localImage.name,
                createRequestBody(localImage, thumbnailImage)
            )
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataUserIds(userIds: List<String>): MultipartBody.Builder {
        // Follows the same pattern as images: an empty "userIds[]" marker for an empty list,
        // otherwise one "userIds[]{}" part per id.
        if (userIds.isEmpty()) {
            addFormDataPart("userIds[]", "")
        } else {
            userIds.forEach { userId ->
                addFormDataPart("userIds[]{}", userId)
            }
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataVideoFiles(localVideoFiles: List<LocalVideoFile>): MultipartBody.Builder {
        localVideoFiles.forEach { localVideoFile ->
            localVideoFile.let {
                val file = localVideoFile.file
                val thumbnail = localVideoFile.thumbnailFile
                // Like PDFs, each video adds its file and then its thumbnail, keeping "videoFiles"
                // and "videoImageFiles" in matching order.
                addFormDataPart("videoFiles",
                    file.name,
                    file.asRequestBody(contentType = file.mediaType)
                )
                addFormDataPart("videoImageFiles",
                    thumbnail.name,
                    thumbnail.asRequestBody(contentType = thumbnail.mediaType)
                )
            }
        }
        return this
    }

    fun MultipartBody.Builder.addFormDataVideos(videos: List<Video>): MultipartBody.Builder {
        // Same empty-marker rule as images, using "videos[]" for an empty list and "videos[]{}"
        // for each video.
        if (videos.isEmpty()) {
            addFormDataPart("videos[]", "")
        } else {
            videos.forEach { video ->
                addFormDataPart("videos[]{}", video.toRequestBody())
            }
        }
        return this
    }
}
