/*
 * Drives the app end to end under Robolectric against the test server: a signed-in member writes a
 * post, attaches one photo and one video through the system picker and finishes it. The test then
 * checks the server's copy of the post and plays the video from the feed. The picker never runs:
 * its intent is taken from the driver's list of external intents and answered with a ClipData
 * holding both URIs, whose bytes come from the PickedPhotos provider. Server state is read with
 * the shared call helper and the member's token. Each UI step begins only after awaitScreen or an
 * await poll confirms the previous screen or condition.
 */
package app.quanonex.church.post

import app.quanonex.church.AppDriver
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import app.quanonex.church.ProvidersRunner
import app.quanonex.church.R
import app.quanonex.church.TestServer
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryViewImpl
import app.quanonex.church.main.MainViewImpl
import app.quanonex.church.post.PostFeedTest.Companion.call
import app.quanonex.church.post.PostFeedTest.Companion.homeGroupId
import app.quanonex.church.post.PostFeedTest.Companion.member
import app.quanonex.church.post.PostFeedTest.Companion.signIn
import app.quanonex.church.post.PostFeedTest.Companion.uploading
import app.quanonex.church.post.PostFeedTest.Companion.views
import app.quanonex.church.post.creatoredit.CreateOrEditPostActivity
import app.quanonex.church.user.ProfilePictureTest.PickedPhotos
import com.google.android.exoplayer2.ui.PlayerView
import org.json.JSONArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(ProvidersRunner::class)
class PostVideoTest {
    /**
     * D2 with media: a member picks a photo and a video in the system picker and posts them; L5: the video,
     * small enough to go unchanged through compression, is uploaded, and tapping it in the feed plays it from the server.
     */
    @Test
    fun postAPhotoAndAVideoThenPlayTheVideo() {
        val token = member("author.l5@example.org", "Vera", "Video")
        val media = Robolectric.setupContentProvider(PickedPhotos::class.java, "org.example.photos")
        val photo = Uri.parse("content://org.example.photos/1")
        val video = Uri.parse("content://org.example.photos/2")
        // Each picked URI gets an input stream supplier on the shadow content resolver that opens
        // the same bytes through the provider, so the app can read the files when it uploads them;
        // the video's bytes are compared against this same source later.
        for (uri in listOf(photo, video)) shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { media.open(uri) }

        val d = signIn("author.l5@example.org")
        d.await("feed loaded") { activity.findViewById<android.view.View>(R.id.createPostButton)?.isShown == true }
        d.click(R.id.createPostButton)
        val form = d.awaitScreen(CreateOrEditPostActivity::class.java)
        d.type(R.id.messageTextField, "Choir rehearsal")
        d.click(R.id.selectMediaButton)
        // The media button starts an external activity, not a real picker; the last recorded
        // external intent is that request, and its action is checked before it is answered.
        val pick = d.external.last()
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.action)
        // newRawUri makes the photo the first item and addItem appends the video, so the result
        // carries two items in that order, as a multi-select pick returns them.
        val picked = Intent().apply { clipData = ClipData.newRawUri(null, photo).apply { addItem(ClipData.Item(video)) } }
        // Delivers the result to the form as if the picker returned RESULT_OK; settle then lets
        // the form take in both media before the finish menu item is pressed.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, picked)
        d.settle()
        d.menu(R.id.createOrEditPostFinishButton)
        d.awaitScreen(MainViewImpl::class.java)

        val group = homeGroupId(token)
        // A lambda, not a value: each call fetches the group's posts again and takes the first, so
        // the await below can poll until the upload has finished.
        val posted = { JSONArray(call("GET", "v8/posts?limit=20&groupId=$group", token)).getJSONObject(0) }
        // Waits until the newest post has this message and one video; the image count is checked
        // only afterwards, once the post is known to be the right one.
        d.await("post with its media on the server") { posted().let { it.optString("message") == "Choir rehearsal" && it.getJSONArray("videos").length() == 1 } }
        assertEquals(1, posted().getJSONArray("images").length())
        val key = posted().getJSONArray("videos").getJSONObject(0).getString("key")
        // The stored bytes must equal the source bytes exactly, which holds only if compression
        // left the small video unchanged.
        assertArrayEquals(media.open(video).readBytes(), TestServer.server.fileBytes(key))

        // Collects the image-or-video views shown in the feed; there must be two, one per media
        // item, and no upload may still be in progress before the tap.
        val shownMedia = { views(d.view(R.id.postsRecyclerView)) { it.id == R.id.image_or_video_image_view && it.isShown } }
        d.await("server's post in the feed") { shownMedia().size == 2 && !uploading(view(R.id.postsRecyclerView)) }
        AppDriver.tap(shownMedia().first()) // a post shows its videos first
        d.settle()
        d.awaitScreen(FullscreenMediaGalleryViewImpl::class.java)
        d.await("player on the video") {
            views(activity.window.decorView) { it is PlayerView && it.player?.currentMediaItem != null }.isNotEmpty()
        }
        // Repeats the await's search to get the PlayerView whose player holds a media item; single
        // fails if there is none or more than one.
        val player = (views(d.activity.window.decorView) { it is PlayerView && it.player?.currentMediaItem != null }.single() as PlayerView).player!!
        val played = player.currentMediaItem!!.localConfiguration!!.uri.toString()
        // The played URI must start with the test server's base URL and, once decoded, end with
        // the key the server stored, so playback streams the uploaded file and not the local
        // content URI.
        assertTrue(played, played.startsWith(TestServer.server.baseUrl()) && Uri.decode(played).endsWith("/$key")) // from the stand-in's file CDN
    }
}
