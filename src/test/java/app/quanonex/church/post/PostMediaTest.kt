/*
 * Checks two things. Tapping a post's image opens the fullscreen gallery. A PDF attached to a new
 * post is uploaded, listed in the feed, downloaded, and handed to a viewer. The picked document
 * comes from PickedPdfs, a content provider registered under its own authority. The same bytes are
 * registered as the resolver's input stream for the picked uri. PDF pages are drawn by the shadows
 * named in Config. The image post is sent by a direct multipart request, while the PDF post goes
 * through the app's form. The test ends by comparing bytes: both the server's stored file and the
 * file handed to the viewer must equal the provider's bytes.
 */
package app.quanonex.church.post

import app.quanonex.church.AppDriver
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import android.widget.ImageView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryViewImpl
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest.Companion.call
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.texts
import app.quanonex.church.post.PostFeedTest.Companion.uploading
import app.quanonex.church.post.PostFeedTest.Companion.views
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.pdf.ShadowPdfRenderer
import java.io.ByteArrayOutputStream
import java.io.File

// Robolectric has no PDF renderer: the stand-in of stubs/pdf draws the picked PDF's first page.
@RunWith(ProvidersRunner::class)
@Config(shadows = [ShadowPdfRenderer::class, ShadowPdfRenderer.ShadowPage::class])
class PostMediaTest {
    /** A documents app's PDF, as the system's file picker hands it over. */
    class PickedPdfs : ContentProvider() {
        /**
         * The document's bytes; the provider and the test's byte comparisons all read this one
         * field.
         */
        val pdf = ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>endobj\n" +
            "3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n").toByteArray()
        override fun onCreate() = true
        /**
         * Answers a single row with the display name and byte size for any uri or projection; the
         * feed later shows this name.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("Rota.pdf", pdf.size.toLong())) }
        /**
         * Each open writes the bytes to a file in the cache directory and opens it read-only.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "Rota.pdf").apply { writeBytes(pdf) }, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "application/pdf"
        /**
         * Writes are refused: insert answers null, and delete and update change no rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Posts [message] with an image, as another client would. */
    private fun postWithImage(token: String, group: String, message: String) {
        // A 40 by 30 PNG filled with one colour; PNG is lossless, so the quality of 100 does not
        // change it.
        val image = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3366cc.toInt()) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("groupId", group).addFormDataPart("message", message)
            .addFormDataPart("imageFiles", "photo.png", image.toRequestBody("image/png".toMediaType()))
            .build()
        val request = Request.Builder().url(TestServer.server.baseUrl() + "/api/v7/posts").post(body)
            .header("Authorization", "Bearer $token").build()
        // The response is closed without its status being checked; the post's arrival is shown
        // later by its image appearing in the feed.
        OkHttpClient().newCall(request).execute().close()
    }

    /**
     * L3: tapping a post's image in the feed opens the fullscreen gallery.
     * L4: a member attaches a PDF to a new post (Finish waits for its first page to be drawn) and posts it;
     * tapping the post's PDF in the feed downloads it from the server and hands the saved file to a PDF viewer.
     */
    @Test
    fun openAPostsImageAndPdf() {
        val writer = member("writer.l3@example.org", "Wim", "Writer")
        val reader = member("reader.l3@example.org", "Rita", "Reader")
        postWithImage(writer, homeGroupId(writer), "Church picnic")
        // Creates the provider and registers it for the authority used in the picked uri.
        val documents = Robolectric.setupContentProvider(PickedPdfs::class.java, "org.example.documents")
        val picked = Uri.parse("content://org.example.documents/rota")
        // The resolver's shadow answers openInputStream for the picked uri with the provider's
        // bytes.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(picked) { documents.pdf.inputStream() }

        val d = signIn("reader.l3@example.org")
        // Waits for a shown image view in the feed; the first match, found depth first, is tapped
        // next.
        d.await("post's image in the feed") { views(view(R.id.postsRecyclerView)) { it.id == R.id.image_or_video_image_view && it.isShown }.isNotEmpty() }
        val image = views(d.view(R.id.postsRecyclerView)) { it.id == R.id.image_or_video_image_view && it.isShown }.first()
        AppDriver.tap(image)
        d.settle()
        d.awaitScreen(FullscreenMediaGalleryViewImpl::class.java)
        d.activity.onBackPressed()
        d.settle()
        d.awaitScreen(MainViewImpl::class.java)

        d.click(R.id.createPostButton)
        val form = d.awaitScreen(CreateOrEditPostActivity::class.java)
        d.type(R.id.messageTextField, "Cleaning rota")
        d.click(R.id.selectPdfButton)
        // The PDF button's start is recorded by the driver; the recorded intent's EXTRA_INTENT
        // must be the ACTION_OPEN_DOCUMENT request.
        val pick = d.external.last()
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // Delivers the picked uri to the form as the picker's successful result.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(picked))
        // Finish is pressed only once the PDF's first page has a bitmap.
        d.await("PDF's first page drawn") { (view<View>(R.id.pdfView).findViewById<ImageView>(R.id.pdfImageView).drawable as? BitmapDrawable)?.bitmap != null }
        d.menu(R.id.createOrEditPostFinishButton)
        d.awaitScreen(MainViewImpl::class.java)
        val group = homeGroupId(reader)
        // Reads the first post the server lists for the group, fetched again on every call.
        val posted = { JSONArray(call("GET", "v8/posts?limit=20&groupId=$group", reader)).getJSONObject(0) }
        d.await("post with its PDF on the server") { posted().let { it.optString("message") == "Cleaning rota" && it.getJSONArray("pdfs").length() == 1 } }
        // The key names the stored upload, whose bytes must equal the picked document's bytes.
        val key = posted().getJSONArray("pdfs").getJSONObject(0).getString("key")
        assertArrayEquals(documents.pdf, TestServer.server.fileBytes(key))

        d.await("post's PDF in the feed") {
            // Each poll scrolls the feed 100 pixels further, so the row's PDF part comes into view
            // and is laid out.
            view<androidx.recyclerview.widget.RecyclerView>(R.id.postsRecyclerView).scrollBy(0, 100)
            texts(view(R.id.postsRecyclerView)).contains("Rota.pdf") && !uploading(view(R.id.postsRecyclerView))
        }
        // The first shown view with the id button in the feed is taken as the PDF's button.
        val button = views(d.view(R.id.postsRecyclerView)) { it.id == R.id.button && it.isShown }.first()
        AppDriver.tap(button)
        d.await("PDF handed to a viewer") { external.any { it.action == Intent.ACTION_VIEW } }
        // The last recorded ACTION_VIEW intent must carry the PDF type, and its data must hold the
        // picked bytes.
        val view = d.external.last { it.action == Intent.ACTION_VIEW }
        assertEquals("application/pdf", view.type)
        // Reads the saved file back through the content resolver and compares it with the
        // provider's bytes.
        d.activity.contentResolver.openInputStream(view.data!!)!!.use { assertArrayEquals(documents.pdf, it.readBytes()) }
    }
}
