/*
 * Walks a new address through sign-up: choosing a password, confirming the account on the server,
 * and creating a profile with names and a photo. PickedPhotoProvider plays the gallery app's
 * content provider so the app can query MediaStore columns for the picked uri. The image bytes
 * come from a stream registered on the shadow content resolver. The photo goes back to the
 * create-profile activity as a picker result and is cropped. Finally the user is read back from
 * the server to check the names and both stored image files.
 */
package app.quanonex.church.signin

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
import android.view.View
import android.widget.ImageView
import app.quanonex.church.cropphoto.CropPhotoViewImpl
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import app.quanonex.church.AppDriver
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl
import app.quanonex.church.signin.createprofile.CreateProfileViewImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.json.JSONObject
import app.quanonex.church.main.MainViewImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The photo a gallery app hands back when the user picks one (a content uri with MediaStore's columns). */
class PickedPhotoProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Answers the same single row for every uri and ignores selection, arguments and sort.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val values = mapOf(MediaStore.MediaColumns._ID to 1L, MediaStore.MediaColumns.DISPLAY_NAME to "me.png",
            MediaStore.MediaColumns.MIME_TYPE to "image/png", MediaStore.MediaColumns.WIDTH to 300, MediaStore.MediaColumns.HEIGHT to 300)
        val columns = projection ?: values.keys.toTypedArray()
        // Columns missing from the map get 0, and a null projection yields all five mapped
        // columns, so any request gets one row of the asked width.
        return MatrixCursor(columns).apply { addRow(columns.map { values[it] ?: 0 }) }
    }
    override fun getType(uri: Uri) = "image/png"
    /**
     * Writes do nothing: insert answers null, and delete and update report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * The native graphics mode on the next line makes Bitmap creation and PNG compression below
 * produce real pixels.
 */
@RunWith(ProvidersRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    /**
     * B4 → B5 → B7: an unknown address chooses a password (a weak or unequal one is refused), the
     * account is confirmed as the e-mail's link does and the app signs in on the create-profile page,
     * where Finish waits for a photo; a photo picked in the system's photo picker is cropped and Finish
     * saves the names and the picture (full size and thumbnail) on the server and opens the main screen.
     */
    @Test
    fun signUpConfirmAndCreateProfile() {
        val server = TestServer.server
        val email = "new.member@example.org"
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val d = AppDriver().enterEmail(email)

        d.awaitScreen(ChoosePasswordViewImpl::class.java)
        d.view<TextField>(R.id.passwordTextField).text = "short"
        d.view<TextField>(R.id.repeatPasswordTextField).text = "short"
        // settle lets validation run before the button is read; a weak password keeps continue
        // disabled.
        d.settle()
        assertFalse(d.view<View>(R.id.continueButton).isEnabled)
        d.view<TextField>(R.id.passwordTextField).text = "Correct-horse1"
        d.view<TextField>(R.id.repeatPasswordTextField).text = "Correct-horse2"
        d.settle()
        // Two unequal passwords also keep continue disabled.
        assertFalse(d.view<View>(R.id.continueButton).isEnabled)
        d.view<TextField>(R.id.repeatPasswordTextField).text = "Correct-horse1"
        d.await("continue enabled") { view<View>(R.id.continueButton).isEnabled }
        d.click(R.id.continueButton)

        d.awaitScreen(ConfirmAccountViewImpl::class.java)
        // Continue has already created the account on the server, before any confirmation.
        assertNotNull(server.userIdFor(email))
        // Confirming on the server, as the mailed link does, moves the waiting page on with no
        // tap.
        server.confirmAccount(email)
        d.awaitScreen(CreateProfileViewImpl::class.java)
        // Sign-in may complete after the page shows, so the signed-in user is awaited rather than
        // read at once.
        d.await("signed in") { SignInTest.sessionRepository().signedInUser != null }
        assertEquals(server.userIdFor(email), SignInTest.sessionRepository().signedInUser?._id)
        d.view<TextField>(R.id.editProfileFirstNameTextField).text = "Nina"
        d.view<TextField>(R.id.editProfileLastNameTextField).text = "Newman"
        d.settle()
        // Names alone leave Finish disabled; it needs a photo too.
        assertFalse(d.view<View>(R.id.createProfileFinishButton).isEnabled)
        // Media and storage reads are all granted, so the picker path gets no permission prompt
        // whichever one the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
            android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // The provider is registered under the authority of the photo uri below, so the app's
        // queries on that uri reach it.
        Robolectric.setupContentProvider(PickedPhotoProvider::class.java, "gallery.example")
        val photo = Uri.parse("content://gallery.example/images/1")
        // A 300 by 300 blue PNG, the same size the provider reports in its width and height
        // columns.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // The supplier builds a new stream for each open, so the app can read the bytes more than
        // once.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(photo) { ByteArrayInputStream(png) }
        // The create-profile activity is kept because the picker result must be delivered to it
        // after the picker intent is recorded.
        val profile = d.activity
        d.click(R.id.chooseProfilePictureButton)
        d.await("photo picker opened") { external.isNotEmpty() }
        // The last recorded outgoing intent is answered with RESULT_OK and the photo uri as its
        // data.
        shadowOf(profile).receiveResult(d.external.last(), Activity.RESULT_OK, Intent().setData(photo))
        d.settle()
        d.awaitScreen(CropPhotoViewImpl::class.java)
        d.await("picked photo shown for cropping") { view<ImageView>(R.id.cropImageView).drawable != null }
        d.click(R.id.doneButton)
        d.awaitScreen(CreateProfileViewImpl::class.java)
        // The names are typed again only if they came back blank after the crop screen.
        if (d.view<TextField>(R.id.editProfileFirstNameTextField).text.isNullOrBlank()) d.view<TextField>(R.id.editProfileFirstNameTextField).text = "Nina"
        if (d.view<TextField>(R.id.editProfileLastNameTextField).text.isNullOrBlank()) d.view<TextField>(R.id.editProfileLastNameTextField).text = "Newman"
        d.await("finish enabled") { view<View>(R.id.createProfileFinishButton).isEnabled }
        // The token is read before Finish so the server can be queried as this user afterwards.
        val token = SignInTest.sessionRepository().accessToken
        d.click(R.id.createProfileFinishButton)
        d.awaitScreen(MainViewImpl::class.java)

        val user = JSONObject(AccountSteps.call("GET", "v1/users/${server.userIdFor(email)}", token, null))
        assertEquals("Nina", user.getString("firstName"))
        assertEquals("Newman", user.getString("lastName"))
        val image = user.getJSONObject("image")
        // Both the full-size key and the thumbnail key must name non-empty files on the server.
        assertTrue(server.fileBytes(image.getString("key")).isNotEmpty())
        assertTrue(server.fileBytes(image.getString("thumbnailKey")).isNotEmpty())
    }
}
