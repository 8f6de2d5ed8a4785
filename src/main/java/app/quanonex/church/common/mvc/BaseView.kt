package app.quanonex.church.common.mvc

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout

import app.quanonex.church.ViewCreatedEvent
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.common.ui.ViewLifecycleObserver

/**
 * Base for views that are screens of their own inside an activity (the main tabs). Like
 * BaseActivity it posts a ViewCreatedEvent, so the MvcCoordinator builds its controller, and
 * forwards its lifecycle to ViewLifecycleObserver instances.
 *
 * The event is posted while the view is constructed; onCreate runs when the view is first
 * attached, once the subclass is fully initialised. Attaching and detaching are its appear and
 * disappear steps; the hosting activity forwards resume, pause and destroy.
 */
open class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MvcView, ObservableLifecycleView {
    override var lifecycleObservers: List<ViewLifecycleObserver> = listOf()

    private var isCreated = false

    init {
        postEvent(ViewCreatedEvent(this::class, this))
    }

    open fun onCreate() { }

    open fun updateUI(animated: Boolean = true) { }

    /**
     * Returns true when the view handled the back press itself.
     */
    open fun onBackButtonClicked(): Boolean = false

    open fun onResume() { }

    open fun onPause() { }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isCreated) {
            isCreated = true
            onCreate()
            notifyCreate()
        }
        notifyAppear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        notifyDisappear()
    }

    override fun getIntent(): Intent? = context.activity?.intent

    override fun notifyDataChanged() {
        // updateUI may touch views, so it always runs on the UI thread.
        onUiThread {
            updateUI()
        }
    }
}
