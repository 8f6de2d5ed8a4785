/*
 * Extension helpers that build and start Glide image requests for ImageViews and suspending
 * callers. Each view loader first gets a RequestManager from glide(), which returns null for a
 * missing, destroyed or finishing Activity context. It then builds a request with transformations,
 * crossfade and listeners, and starts it into the view. The view loaders return that manager so a
 * later ImageView.clear can cancel the load. Exceptions during setup are printed and turned into a
 * null return instead of being thrown.
 */
package app.quanonex.church.common.extension.glide

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.dimen
import app.quanonex.church.common.ui.RoundedCorners
import app.quanonex.church.model.CornerRadius
import app.quanonex.church.model.LocalImageOrVideo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

fun ImageView.loadImage(
    url: Any?,
    cornerRadius: CornerRadius? = null,
    transformation: BitmapTransformation? = null,
    animated: Boolean = false,
    loadFailureListener: ((GlideException) -> Unit)? = null,
    resourceReadyListener: (() -> Boolean)? = null
): RequestManager? {
    try {
        // A null manager means the context cannot take a load, so nothing is started and null is
        // returned.
        val requestManager: RequestManager = glide(context) ?: return null

        var options = RequestOptions()
        // When both are given, the custom transformation runs first and the rounded corners are
        // applied to its output.
        if (transformation != null && cornerRadius != null) {
            options = options.transform(transformation, RoundedCorners(cornerRadius))
        } else if (cornerRadius != null) {
            options = options.transform(RoundedCorners(cornerRadius))
        } else if (transformation != null) {
            options = options.transform(transformation)
        }

        var request: RequestBuilder<Drawable> =
            requestManager.asDrawable().load(url).apply(options)

        if (animated) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }

        // A listener is attached only when at least one callback is present, so plain loads skip
        // the extra listener.
        if (resourceReadyListener != null || loadFailureListener != null) {
            request = request.setRequestListener(
                onResourceReady = GlideDrawableFunction<Drawable, Boolean>(resourceReadyListener, 0),
                onLoadFailed = GlideTransformFunction<GlideException, Unit>(0, loadFailureListener)
            )
        }

        request.into(this)

        // Callers keep this manager to pass to ImageView.clear when the view is reused or
        // released.
        return requestManager
    } catch (exception: Exception) {
        exception.printStackTrace()
    }

    return null
}

/**
 * Suspends until Glide finishes the load. Returning true from the ready callback marks the result
 * as handled, so the submitted target is not notified as well.
 */
suspend fun RequestManager.loadImage(url: GlideUrl): Drawable {
    return suspendCoroutine { cont ->
        this
            .load(url)
            .setRequestListener(
                onResourceReady = { drawable ->
                    cont.resume(drawable)
                    return@setRequestListener true
                },
                onLoadFailed = { e ->
                    cont.resumeWithException(e)
                }
            )
            .submit()
    }
}

/**
 * Bitmap variant for local Uris; a failure resumes the caller with the GlideException.
 */
suspend fun RequestManager.loadImage(uri: Uri): Bitmap {
    return suspendCoroutine { cont ->
        this
            .asBitmap()
            .load(uri)
            .setRequestListener(
                onResourceReady = { bitmap ->
                    cont.resume(bitmap)
                    return@setRequestListener true
                },
                onLoadFailed = { e ->
                    cont.resumeWithException(e)
                }
            )
            .submit()
    }
}

fun ImageView.clear(
    requestManager: RequestManager?,
    resetImageDrawable: Boolean = true
) {
    try {
        // Cancels any pending load on this view; a null manager leaves the load running.
        requestManager?.clear(this)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }

    if (resetImageDrawable) {
        this.setImageDrawable(null)
    }
}

fun glide(
    context: Context?
): RequestManager? {
    // Callers use the null result to skip loading entirely.
    if (context == null || !isValidContextForGlide(context)) {
        return null
    }

    val requestManager = Glide.with(context)

    // Glide's timeout is in milliseconds, so 30000 gives 30 seconds. It is set as the default for
    // every request from this manager.
    val options = RequestOptions()
        .timeout(30000)

    synchronized(requestManager) {
        requestManager.applyDefaultRequestOptions(options)
    }

    return requestManager
}

private fun isValidContextForGlide(context: Context): Boolean {
    // Non-Activity contexts, such as the application context, always pass this check.
    if (context is Activity) {
        val activity = context
        return !(activity.isDestroyed || activity.isFinishing)
    }
    return true
}

fun ImageView.loadLocalImageOrVideo(
    localImageOrVideo: LocalImageOrVideo
) {
    try {
        val requestManager = glide(context) ?: return
        // Width and height are both overridden to this dimension, which decodes the media at a
        // small square size.
        val dimen = this.dimen(R.dimen.spacing48)

        requestManager.asDrawable()
            .load(localImageOrVideo.uri)
            .override(dimen, dimen)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(this)
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}

fun ImageView.loadThumbnail(
    url: Any?,
    animated: Boolean = false,
    loadFailureListener: ((GlideException) -> Unit)? = null
): RequestManager? {
    try {
        val requestManager: RequestManager = glide(context) ?: return null

        var request: RequestBuilder<Drawable> =
            requestManager.asDrawable()
                .load(url)
                .circleCrop()

        if (animated) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }

        if (loadFailureListener != null) {
            request = request.onLoadFailed(loadFailureListener)
        }

        request.into(this)

        return requestManager
    } catch (exception: Exception) {
        exception.printStackTrace()
    }

    return null
}

/**
 * Adds a failure-only listener. Glide may pass a null exception, so a generic one is put in its
 * place and the callback always gets a value.
 */
fun <T : Any> RequestBuilder<T>.onLoadFailed(
    onLoadFailed: (GlideException) -> Unit
): RequestBuilder<T> {
    return this.addListener(object : RequestListener<T> {
        override fun onLoadFailed(
            glideException: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            onLoadFailed(
                glideException ?: GlideException(
                    "Loading the image failed."
                )
            )

            // Returning true marks the failure as handled, so the target's own error handling is
            // skipped.
            return true
        }

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide deliver the resource to the target as usual.
            return false
        }
    })
}

fun <T : Any> RequestBuilder<T>.setRequestListener(
    onResourceReady: (T) -> Boolean,
    onLoadFailed: (GlideException) -> Unit
): RequestBuilder<T> {
    return this.addListener(object : RequestListener<T> {
        override fun onLoadFailed(
            glideException: GlideException?,
            model: Any?,
            target: Target<T>,
            isFirstResource: Boolean
        ): Boolean {
            onLoadFailed(
                glideException ?: GlideException(
                    "Loading the image failed."
                )
            )

            return true
        }

        override fun onResourceReady(
            resource: T,
            model: Any,
            target: Target<T>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The caller's return value decides this: true keeps the resource from the target,
            // false lets the target display it.
            return onResourceReady(resource)
        }
    })
}

/**
 * Yields false when no listener is set, so Glide goes on to set the drawable on the target.
 */
fun invokeOnResourceReady(resourceReadyListener: (() -> Boolean)?, drawable: Drawable): Boolean =
    resourceReadyListener?.invoke() ?: false

fun invokeOnLoadFailed(loadFailureListener: ((GlideException) -> Unit)?, exception: GlideException) {
    // Does nothing when no failure listener is given.
    loadFailureListener?.invoke(exception)
}
