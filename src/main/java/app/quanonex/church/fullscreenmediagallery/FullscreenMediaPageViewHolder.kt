/*
 * Shows one page of the fullscreen media gallery. updateWith loads the item's image and shows the
 * player view only for videos, while playVideo and stopVideo bind and unbind an ExoPlayer that the
 * caller supplies. The player is neither created nor released here. playVideo resets it, attaches
 * it to this page's player view and feeds it a progressive media source; stopVideo resets it and
 * detaches it. Remote items are read through an HTTP data source that carries a user agent built
 * once at construction, and local items through a default data source.
 */
package app.quanonex.church.fullscreenmediagallery

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View

import app.quanonex.church.comment.CommentMenuTouchListener
import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.databinding.PageFullscreenMediaViewBinding

import com.bumptech.glide.load.model.GlideUrl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

@SuppressLint("ClickableViewAccessibility")
class FullscreenMediaPageViewHolder(itemView: View): BetterViewPager.ViewHolder(itemView) {

    private val binding = PageFullscreenMediaViewBinding.bind(itemView)
    /**
     * Built once in init and reused for every data source this page creates.
     */
    private val userAgent: String

    init {
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Version stays "?" when the package can't be resolved
        }
        // A null versionName from PackageInfo is written by the string template as the text
        // "null".
        userAgent = "FullScreenPlayer/$versionName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.19.1"

        binding.fullscreenPageImageView.setOnTouchListener(CommentMenuTouchListener(this, itemView, 1))
    }

    companion object {
        /**
         * Returns true when the event counts as consumed. With one pointer, the first branch
         * applies as soon as view can't scroll right or the image view can't scroll left. A
         * two-pointer gesture such as a pinch always falls through to the inner when.
         */
        @JvmStatic
        fun onImageTouch(holder: FullscreenMediaPageViewHolder, itemView: View, view: View, event: MotionEvent): Boolean =
            when {
                // Consume single-pointer events while the image is at a horizontal edge
                event.pointerCount < 2 && (!view.canScrollHorizontally(1) || !holder.binding.fullscreenPageImageView.canScrollHorizontally(-1)) -> true
                // Keep the pager from intercepting until the gesture ends
                else -> when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> { itemView.parent.requestDisallowInterceptTouchEvent(true); false }
                    // Lifting the finger hands interception back to the parent. Any other action,
                    // such as cancel or a second pointer going up, returns true and leaves the
                    // interception flag as it was.
                    MotionEvent.ACTION_UP -> { itemView.parent.requestDisallowInterceptTouchEvent(false); true }
                    else -> true
                }
            }
    }

    /**
     * Remote path: the URL string taken from the GlideUrl is fetched over HTTP with userAgent. A
     * null glideUrl does nothing, and a null player has nothing set or prepared.
     */
    private fun loadVideo(glideUrl: GlideUrl?, player: ExoPlayer?) {
        if (glideUrl != null) {
            val videoUrl = Uri.parse(glideUrl.toStringUrl())
            val factory = DefaultHttpDataSource.Factory().setUserAgent(userAgent)
            val mediaSource = getMediaSource(factory, videoUrl)
            player?.setMediaSource(mediaSource)
            player?.prepare()
        }
    }

    private fun loadVideo(uri: Uri, player: ExoPlayer?) {
        // This factory also resolves non-HTTP URIs such as local files or content URIs, and uses
        // HTTP with userAgent for web URIs.
        val factory = DefaultDataSourceFactory(context, userAgent)
        val mediaSource = getMediaSource(factory, uri)
        player?.setMediaSource(mediaSource)
        player?.prepare()
    }

    // Both callers pass a non-null uri.
    private fun getMediaSource(dataSourceFactory: DataSource.Factory, uri: Uri?): ProgressiveMediaSource =
        ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())
            .createMediaSource(MediaItem.fromUri(uri!!))

    fun playVideo(mediaItem: FullScreenMediaItem, player: ExoPlayer?) {
        // Resetting first drops any item the player still holds before this page's source is set.
        player?.stop()
        player?.clearMediaItems()
        binding.fullscreenPagePlayerView.player = player
        player?.let { castedPlayer ->
            castedPlayer.playWhenReady = true
            castedPlayer.repeatMode = Player.REPEAT_MODE_OFF
        }
        // url wins when both are set. With neither, the player stays attached with playWhenReady
        // on but has nothing prepared.
        if (mediaItem.url != null) {
            loadVideo(mediaItem.url, player)
        } else if (mediaItem.uri != null) {
            loadVideo(mediaItem.uri, player)
        }
    }

    fun stopVideo(player: ExoPlayer?) {
        player?.stop()
        player?.clearMediaItems()
        // Detaching leaves the player free to be attached to another player view.
        binding.fullscreenPagePlayerView.player = null
    }

    fun updateWith(mediaItem: FullScreenMediaItem) {
        val isVideo = mediaItem.isVideo
        // The image view is loaded for videos too; only the player view's visibility depends on
        // isVideo.
        binding.fullscreenPagePlayerView.visibility = if (isVideo) View.VISIBLE else View.GONE
        // As in playVideo, url takes precedence over uri. With neither, no load is issued and the
        // image view is left unchanged.
        when {
            mediaItem.url != null -> binding.fullscreenPageImageView.loadImage(mediaItem.url)
            mediaItem.uri != null -> binding.fullscreenPageImageView.loadImage(mediaItem.uri)
        }
    }
}
