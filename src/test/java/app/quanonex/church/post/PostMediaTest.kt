package app.quanonex.church.post

import app.quanonex.church.AppDriver
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryViewImpl
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.PostFeedTest.Companion.views
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.io.ByteArrayOutputStream

@RunWith(ProvidersRunner::class)
class PostMediaTest {
    private fun png(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** Posts [message] with an image, or with a PDF (and its thumbnail), as another client would; answers the post. */
    private fun postWithMedia(token: String, group: String, message: String, pdf: ByteArray?): JSONObject {
        val image = png()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("groupId", group).addFormDataPart("message", message)
            .apply {
                if (pdf == null) addFormDataPart("imageFiles", "photo.png", image.toRequestBody("image/png".toMediaType()))
                else addFormDataPart("pdfFiles", "Rota.pdf", pdf.toRequestBody("application/pdf".toMediaType()))
                    .addFormDataPart("pdfImageFiles", "rota.png", image.toRequestBody("image/png".toMediaType()))
            }
            .build()
        val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/v7/posts").post(body)
            .header("Authorization", "Bearer $token").build()
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /**
     * L3: tapping a post's image in the feed opens the fullscreen gallery.
     * L4: tapping another post's PDF downloads it from the server and hands the saved file to a PDF viewer.
     */
    @Test
    fun openAPostsImageAndPdf() {
        val writer = member("writer.l3@example.org", "Wim", "Writer")
        member("reader.l3@example.org", "Rita", "Reader")
        val pdf = "%PDF-1.4\n1 0 obj<</Type/Catalog>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".toByteArray()
        val post = postWithMedia(writer, homeGroupId(writer), "Cleaning rota", pdf)
        postWithMedia(writer, homeGroupId(writer), "Church picnic", null)

        val d = signIn("reader.l3@example.org")
        d.await("post's image in the feed") { views(view(R.id.postsRecyclerView)) { it.id == R.id.image_or_video_image_view && it.isShown }.isNotEmpty() }
        val image = views(d.view(R.id.postsRecyclerView)) { it.id == R.id.image_or_video_image_view && it.isShown }.first()
        AppDriver.tap(image)
        d.settle()
        d.awaitScreen(FullscreenMediaGalleryViewImpl::class.java)
        d.activity.onBackPressed()
        d.settle()
        d.awaitScreen(MainViewImpl::class.java)

        d.await("post's PDF in the feed") {
            view<androidx.recyclerview.widget.RecyclerView>(R.id.postsRecyclerView).scrollBy(0, 100)
            texts(view(R.id.postsRecyclerView)).contains("Rota.pdf")
        }
        val button = views(d.view(R.id.postsRecyclerView)) { it.id == R.id.button && it.isShown }.first()
        AppDriver.tap(button)
        d.await("PDF handed to a viewer") { external.any { it.action == Intent.ACTION_VIEW } }
        val view = d.external.last { it.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", view.type)
        val key = post.getJSONArray("pdfs").getJSONObject(0).getString("key")
        d.activity.contentResolver.openInputStream(view.data!!)!!.use { assertArrayEquals(pdf, it.readBytes()) }
        assertArrayEquals(pdf, TestServer.server.fileBytes(key))
    }
}
