/*
 * Drives the change-picture flow without a real gallery. PickedPhotos is a content provider that
 * serves a generated PNG. It is registered with Robolectric under its own authority, and its
 * stream is wired to the content resolver before the member signs in. The test then answers the
 * app's pick intent by hand with that URI, waits for the crop screen to show the decoded photo and
 * confirms the crop. It passes only once the server reports an image for the seeded member.
 */
package app.quanonex.church.user

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.calendar.Api
import app.quanonex.church.cropphoto.CropPhotoViewImpl
import app.quanonex.church.group.GroupSetup
import app.quanonex.church.user.profile.UserProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(ProvidersRunner::class)
class ProfilePictureTest {
    /** What the system picker hands out: an 80×60 PNG (…/1) and a short video (…/2), with the columns the app reads. */
    class PickedPhotos : ContentProvider() {
        /**
         * Lazy, so the PNG is written only on first use, once the provider has a context;
         * context!! throws if it is read earlier.
         */
        private val file by lazy {
            File(context!!.cacheDir, "choir.png").apply {
                // An 80×60 solid blue bitmap, which matches the WIDTH and HEIGHT columns that
                // query reports.
                outputStream().use { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        /**
         * 4096 bytes, so the SIZE column for …/2 is 4096.
         */
        private val video by lazy { File(context!!.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) } }
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // The last path segment selects the item: "2" is the video, and any other value is the
            // photo.
            val isVideo = uri.lastPathSegment == "2"
            // The !! and toLong() throw for a URI with no path segment or with a non-numeric one.
            // Reading SIZE forces the matching lazy file to be written.
            val values = mapOf(MediaStore.MediaColumns._ID to uri.lastPathSegment!!.toLong(), MediaStore.MediaColumns.DISPLAY_NAME to (if (isVideo) "clip.mp4" else "choir.png"),
                MediaStore.MediaColumns.MIME_TYPE to (if (isVideo) "video/mp4" else "image/png"), MediaStore.MediaColumns.DATE_ADDED to 1_700_000_000L,
                MediaStore.MediaColumns.WIDTH to 80, MediaStore.MediaColumns.HEIGHT to 60, MediaStore.MediaColumns.ORIENTATION to 0,
                MediaStore.MediaColumns.DURATION to (if (isVideo) 3_000L else 0L), MediaStore.MediaColumns.SIZE to (if (isVideo) video else file).length())
            // With no projection, every key is returned; a requested column that is missing from
            // the map comes back as null in the row.
            val columns = projection ?: values.keys.toTypedArray()
            // Always a single-row cursor, whatever the selection or sort arguments say.
            return MatrixCursor(columns).apply { addRow(columns.map { values[it] }) }
        }
        /**
         * Not a provider override: the test's input-stream supplier calls it to hand the app the
         * photo bytes.
         */
        fun open(uri: Uri) = (if (uri.lastPathSegment == "2") video else file).inputStream()
        override fun getType(uri: Uri) = if (uri.lastPathSegment == "2") "video/mp4" else "image/png"
        /**
         * Read-only: insert gives no URI, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** J5 → L1 → L2: change picture on my profile, pick a photo in the system picker, crop it; the picture is uploaded. */
    @Test
    fun changeProfilePictureThroughPickerAndCrop() {
        val id = TestServer.server.seedMember("l1@example.org", "Secret123!")
        // The authority must match the one in the photo URI below, or the resolver cannot find
        // this provider.
        val photos = Robolectric.setupContentProvider(PickedPhotos::class.java, "org.example.photos")
        val photo = Uri.parse("content://org.example.photos/1")
        // The picker's photo is read as a stream (file descriptors of the host JVM are closed to Robolectric).
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { photos.open(photo) }
        val d = GroupSetup.signIn("l1@example.org", "Secret123!")
        d.click(R.id.profileButton)
        val profile = d.awaitScreen(UserProfileActivity::class.java)

        d.click(R.id.change_profile_picture_button)
        // Tapping change-picture should send an outside intent; the last one recorded is the
        // system picker.
        val pick = d.external.last()
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.action)
        // No picker runs, so the test feeds RESULT_OK with the photo URI back to the profile
        // screen, as the picker would.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        d.awaitScreen(CropPhotoViewImpl::class.java)
        // A drawable in cropImageView shows that the PNG was read through the registered stream
        // and decoded.
        d.await("photo shown") { view<ImageView>(R.id.cropImageView).drawable != null }
        d.click(R.id.doneButton)
        d.awaitScreen(UserProfileActivity::class.java)

        val token = Api.token("l1@example.org", "Secret123!")
        // The upload may finish after the screen returns, so the test polls the server until the
        // user's "image" field is set; the cast throws if the response is not a JSON object.
        d.await("picture uploaded") { (Api.call("GET", "v1/users/$id", token) as Map<*, *>)["image"] != null }
    }
}
