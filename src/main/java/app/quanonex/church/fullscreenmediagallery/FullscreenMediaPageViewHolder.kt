package app.quanonex.church.fullscreenmediagallery

import C.w_2

import F1.F_2
import F1.S_2
import F1.U_2
import F1.V_2
import F1.W_2
import F1.X_2
import F1.Y_2
import F1.Z_2
import F1.d0_2
import F1.f0_2
import F1.q_2

import G3.g0_2
import G3.l0_2

import K1.s_2

import X0.h

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.view.MotionEvent
import android.view.View

import app.quanonex.church.common.extension.glide.loadImage
import app.quanonex.church.common.extension.widget.recyclerview.context
import app.quanonex.church.common.ui.BetterViewPager
import app.quanonex.church.databinding.PageFullscreenMediaViewBinding
import app.quanonex.church.user.profile.ProfileCallback

import com.android.volley.toolbox.f_2
import com.google.android.material.textfield.p

import g.v_2

import i2.A_2

import java.util.Collections

import w2.l_2

import x2.a_2

@SuppressLint("ClickableViewAccessibility")
class FullscreenMediaPageViewHolder(itemView: View): BetterViewPager.ViewHolder(itemView) {

    private val binding = PageFullscreenMediaViewBinding.bind(itemView)
    private val userAgent: String

    init {
        // Fallback written into the user agent when the package lookup throws; a null versionName
        // from the lookup prints as "null".
        var versionName: String? = "?"
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // Version stays "?" when the package can't be resolved
        }
        // Built once per holder and reused as the user agent by both loadVideo overloads.
        userAgent = "FullScreenPlayer/$versionName (Linux;Android ${Build.VERSION.RELEASE}) ExoPlayerLib/2.19.1"

        binding.fullscreenPageImageView.setOnTouchListener {
            view, event -> when {
                    // Consume single-pointer events while the image is at a horizontal edge
                    event.pointerCount < 2 && (!view.canScrollHorizontally(1) || !binding.fullscreenPageImageView.canScrollHorizontally(-1)) -> true
                    // Keep the pager from intercepting until the gesture ends
                    else -> when (event.action) {
                        // Returning false lets the image view handle the gesture itself, while the
                        // pager is told not to intercept it.
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> { itemView.parent.requestDisallowInterceptTouchEvent(true); false }
                        // Lifting the finger releases the pager so the next gesture can page
                        // again.
                        MotionEvent.ACTION_UP -> { itemView.parent.requestDisallowInterceptTouchEvent(false); true }
                        else -> true
                    }
                }
        }
    }

    /**
     * A null url loads nothing; the player keeps the stopped state playVideo left it in.
     */
    private fun loadVideo(glideUrl: h?, player: q_2?) {
        if (glideUrl != null) {
            val videoUrl = Uri.parse(glideUrl.b())
            val factory = p(1).apply {
                this.t = userAgent
            }
            val mediaSource = getMediaSource(factory, videoUrl)
            (player as F_2?)?.O(mediaSource)
            (player as F_2?)?.J()
        }
    }

    private fun loadVideo(uri: Uri, player: q_2?) {
        val factory = v_2(context, userAgent)
        val mediaSource = getMediaSource(factory, uri)
        (player as F_2?)?.O(mediaSource)
        (player as F_2?)?.J()
    }

    private fun getMediaSource(dataSourceFactory: l_2, uri: Uri?): A_2 {
        val extractorsFactory = L1.h()
        val extractorFactory = ProfileCallback(extractorsFactory, 7)
        val drmLock = Any()
        val customLoadErrorHandlingPolicy = f_2()
        val clippingBuilder = S_2()
        val drmConfigurationBuilder = V_2()
        drmConfigurationBuilder.c = l0_2.w
        val emptyImmutableList = g0_2.u
        drmConfigurationBuilder.g = emptyImmutableList
        a_2.j(drmConfigurationBuilder.b == null || drmConfigurationBuilder.a != null)
        val localConfiguration = if (uri != null) {
            Y_2(uri, null, if (drmConfigurationBuilder.a != null) W_2(drmConfigurationBuilder) else null, null,
                Collections.emptyList(), null, emptyImmutableList)
        } else {
            null
        }
        val liveConfiguration = X_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
            -3.4028235E38f, -3.4028235E38f)
        val mediaItem = d0_2("", U_2(clippingBuilder), localConfiguration, liveConfiguration, f0_2.Y, Z_2.s)
        // Both callers pass a non-null uri, so localConfiguration is never null here.
        val drmConfiguration = localConfiguration!!.s
        // A DRM session manager is built only when the configuration carries DRM settings and
        // x2.A_2.a is at least 18; otherwise s_2.a is used.
        val drmSessionManager: s_2 = if (drmConfiguration != null && x2.A_2.a >= 18) {
            synchronized(drmLock) {
                io.sentry.config.a_2.h(drmConfiguration)!!
            }
        } else {
            s_2.a
        }
        return A_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, customLoadErrorHandlingPolicy)
    }

    /**
     * The player is stopped before this page's view takes it, and the new source is loaded only
     * afterwards. When both url and uri are set, url wins.
     */
    fun playVideo(mediaItem: FullScreenMediaItem, player: q_2?) {
        (player as F_2?)?.T()
        (player as w_2?)?.b()
        binding.fullscreenPagePlayerView.player = player
        (player as F_2?)?.let { castedPlayer ->
            castedPlayer.Q(true)
            castedPlayer.R(0)
        }
        if (mediaItem.url != null) {
            loadVideo(mediaItem.url, player)
        } else if (mediaItem.uri != null) {
            loadVideo(mediaItem.uri, player)
        }
    }

    /**
     * This page's view drops its player reference, so the same player can be bound to another
     * page's view.
     */
    fun stopVideo(player: q_2?) {
        (player as F_2?)?.T()
        (player as w_2?)?.b()
        binding.fullscreenPagePlayerView.player = null
    }

    fun updateWith(mediaItem: FullScreenMediaItem) {
        val isVideo = mediaItem.isVideo
        // Non-video items hide the player view, but the image is still loaded. If url and uri are
        // both null, the image view keeps its previous image.
        binding.fullscreenPagePlayerView.visibility = if (isVideo) View.VISIBLE else View.GONE
        when {
            mediaItem.url != null -> binding.fullscreenPageImageView.loadImage(mediaItem.url)
            mediaItem.uri != null -> binding.fullscreenPageImageView.loadImage(mediaItem.uri)
        }
    }
}
