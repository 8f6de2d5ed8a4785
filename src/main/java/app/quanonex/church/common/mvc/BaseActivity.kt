/*
 * Base activity for the MVC views: it forwards each platform lifecycle callback to the registered
 * ViewLifecycleObserver list, announces its creation on the event bus, and runs coroutines on a
 * main-thread scope that is cancelled in onDestroy. Runtime permissions are requested through
 * suspend calls whose continuations wait, one per permission, in a shared map until a launcher
 * result is routed back through the companion callbacks. It also tracks touch positions, swaps in
 * an intent from onNewIntent until the next pause, and provides toolbar, transition, download and
 * gallery helpers for subclasses.
 */
package app.quanonex.church.common.mvc

import android.app.DownloadManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.activity.result.contract.ActivityResultContracts

import app.quanonex.church.R
import app.quanonex.church.RegisterControllerPreparationHandlerRequest
import app.quanonex.church.ViewCreatedEvent
import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.downloadManager
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.android.overridePendingTransition
import app.quanonex.church.common.extension.android.isAppearanceLightNavigationBars
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.extension.android.statusBarColor
import app.quanonex.church.common.extension.android.startActivity
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.extension.widget.setNavigationIcon
import app.quanonex.church.common.ui.ObservableLifecycleView
import app.quanonex.church.common.ui.ViewLifecycleObserver
import app.quanonex.church.common.ui.transition.BasicActivityTransition
import app.quanonex.church.common.ui.transition.TransitionType
import app.quanonex.church.common.ui.transition.toTransaction
import app.quanonex.church.model.AndroidPermission
import app.quanonex.church.model.Position
import app.quanonex.church.model.manifestPermission
import app.quanonex.church.model.hasPermission

import com.google.android.material.shape.MaterialShapeDrawable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass

abstract class BaseActivity : AppCompatActivity(), MvcView, ObservableLifecycleView,
	CoroutineScope {
	/**
	 * Main-thread scope behind coroutineContext; the cancel() in onDestroy cancels its job, which
	 * stops every coroutine launched on this activity.
	 */
	private val coroutineScope = MainScope()
	/**
	 * Observers that the ObservableLifecycleView default methods add to, remove from and notify.
	 */
	override var lifecycleObservers: List<ViewLifecycleObserver> =
		listOf()

	/**
	 * Passed to updateUI by notifyDataChanged; onAppear sets it to true on each start.
	 */
	private var canAnimate = true

	/**
	 * Holds at most one waiting continuation per permission; a second request for the same
	 * permission is folded into that entry instead of adding another.
	 */
	private val permissionRequestContinuations =
		mutableMapOf<AndroidPermission, Continuation<Boolean>>()

	/**
	 * Each launcher is registered as a field initialiser, before the activity is created, and gets
	 * its own index for the consumer.
	 */
	private val requestCameraPermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
			BaseActivityConsumer<Boolean>(this, 0)
		)
	private val requestReadExternalStoragePermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
			BaseActivityConsumer<Boolean>(this, 1)
		)
	private val requestReadMediaPermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestMultiplePermissions(),
			BaseActivityConsumer<Map<String, Boolean>>(this, 2)
		)
	private val requestWriteExternalStoragePermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
			BaseActivityConsumer<Boolean>(this, 3)
		)
	private val requestPostNotificationsPermissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
			BaseActivityConsumer<Boolean>(this, 4)
		)

	/**
	 * Coordinates of the most recent ACTION_DOWN, as reported by dispatchTouchEvent; stays (0, 0)
	 * until the first touch.
	 */
	var lastTouchDownPosition =
		Position(
			0f,
			0f
		)
	var lastTouchPosition =
		Position(
			0f,
			0f
		)
	/**
	 * Intent from onNewIntent, returned by getIntent until onPause clears it.
	 */
	private var newIntent: Intent? = null
	/**
	 * Setting true makes the decor stop fitting system windows, so content draws behind the status
	 * and navigation bars; false restores the insets.
	 */
	var useFullscreen = false
		set(value) {
			field = value
			WindowCompat.setDecorFitsSystemWindows(window, !value)
		}

	abstract fun updateUI(animated: Boolean = true)

	open fun onBackButtonClicked() { }

	/**
	 * Order matters: observers get notifyRestore before notifyCreate, and the subclass onCreate()
	 * runs between them, so its setup is in place when create observers fire; restore is skipped
	 * on a first launch because the bundle is null.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Tied to this activity's lifecycle, so the system back gesture goes to
		// onBackButtonClicked while the activity is at least started.
		onBackPressedDispatcher.addCallback(
			this,
			object: OnBackPressedCallback(true) {
				override fun handleOnBackPressed() =
					onBackButtonClicked()
			}
		)

		postEvent(
			ViewCreatedEvent(
				this::class,
				this
			)
		)

		savedInstanceState?.let {
			notifyRestore(
				BetterBundle(
					it
				)
			)
		}

		onCreate()
		notifyCreate()
	}

	/**
	 * Default system-bar styling, meant to be overridden or extended by subclasses.
	 */
	open fun onCreate() {
		statusBarColor =
			color(
				R.color.background_light
			)
		isAppearanceLightStatusBars =
			true
		navigationBarColor =
			color(
				R.color.background_light
			)
		isAppearanceLightNavigationBars =
			true
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		newIntent = intent
	}

	override fun onStart() {
		super.onStart()
		onAppear()
		notifyAppear()
	}

	open fun onAppear() {
		canAnimate = true
	}

	override fun onResume() {
		super.onResume()
		notifyResume()
	}

	override fun onPause() {
		super.onPause()
		notifyPause()

		// Clearing newIntent first makes the next line reach the launch intent from
		// super.getIntent(), so its data reads as null after this pause as well.
		newIntent = null
		intent?.data = null
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)

		notifySave(BetterBundle(outState))
	}

	override fun onStop() {
		super.onStop()
		onDisappear()
		notifyDisappear()
	}

	open fun onDisappear() { }

	override fun onDestroy() {
		super.onDestroy()

		notifyDestroy()
		cancel()
	}

	/**
	 * Turns the transition type into a transaction and finishes with it; null finishes without an
	 * override.
	 */
	fun finish(
		transitionType: TransitionType?
	) =
		finish(
			transitionType?.toTransaction()
		)

	fun finish(
		transition: BasicActivityTransition?
	)
	{
		// The pending transition is overridden right after finish so that it applies to this exit.
		super.finish()

		transition?.let {
			overridePendingTransition(
				it
			)
		}
	}

	/**
	 * The preparation handler is posted on the event bus before the target activity is started,
	 * then the start uses no flags.
	 */
	fun <T : BaseActivity> startActivity(
		activityClass: KClass<T>,
		controllerPreparationHandler:
			(Any) -> Unit,
		transition:
			BasicActivityTransition? = null,
	) {
		postEvent(
			RegisterControllerPreparationHandlerRequest(
				activityClass,
				controllerPreparationHandler
			)
		)
		startActivity(
			activityClass,
			0,
			transition
		)
	}

	/**
	 * Same as the overload above, but passes the given intent flags on to the start.
	 */
	fun <T : BaseActivity> startActivity(
		activityClass: KClass<T>,
		flags: Int = 0,
		controllerPreparationHandler:
			(Any) -> Unit,
		transition:
			BasicActivityTransition? = null,
	) {
		postEvent(
			RegisterControllerPreparationHandlerRequest(
				activityClass,
				controllerPreparationHandler
			)
		)
		startActivity(
			activityClass,
			flags,
			transition
		)
	}

	/**
	 * The entry is removed before resuming, so a request made while resuming starts a new prompt;
	 * a result with no waiting continuation does nothing.
	 */
	private fun handlePermissionRequestResult(
		permission: AndroidPermission,
		isGranted: Boolean
	) {
		val continuation =
			permissionRequestContinuations.remove(permission)
		continuation?.resume(isGranted)
	}

	/**
	 * Needs a Toolbar with id toolbar_main in the content view; it becomes the support action bar
	 * and the title replaces the current one, even when empty.
	 */
	fun initialiseToolbar(
		@DrawableRes navigationIcon:
			Int? = null,
		title: String = "", @ColorInt
		tint: Int? =
			color(
				R.color.on_background
			),
		withRoundedBottomCorners: Boolean = false
	) {
		val toolbar: Toolbar =
			findViewById(R.id.toolbar_main)

		setSupportActionBar(toolbar)

		navigationIcon?.let {
			toolbar.setNavigationIcon(
				it,
				tint,
				R.string.common_nav_back_label
			)
		}

		setTitle(title)

		// The toolbar background must be a MaterialShapeDrawable or the cast throws; only the two
		// bottom corners get a 16 dp radius.
		if (withRoundedBottomCorners)
		{
			val shapeDrawable =
				toolbar.background as MaterialShapeDrawable
			shapeDrawable.shapeAppearanceModel =
				shapeDrawable
					.shapeAppearanceModel
					.toBuilder()
					.setBottomLeftCornerSize(
						dp(
							16f
						)
					)
					.setBottomRightCornerSize(
						dp(
							16f
						)
					)
					.build()
		}
	}

	override fun addLifecycleObserver(
		observer: ViewLifecycleObserver
	) {
		super<ObservableLifecycleView>.addLifecycleObserver(
			observer
		)
	}

	override fun removeLifecycleObserver(
		observer: ViewLifecycleObserver
	) {
		super<ObservableLifecycleView>.removeLifecycleObserver(
			observer
		)
	}

	override fun dispatchTouchEvent(
		event: MotionEvent
	): Boolean {
		// Recorded before the event is dispatched, so child views handling this event already see
		// its position.
		lastTouchPosition =
			Position(
				event.x,
				event.y
			)
		if (event.actionMasked == MotionEvent.ACTION_DOWN)
		{
			lastTouchDownPosition =
				Position(
					event.x,
					event.y
				)
		}

		return super.dispatchTouchEvent(event)
	}

	/**
	 * Does nothing when WRITE_EXTERNAL_STORAGE is not held; it does not prompt, so callers request
	 * it first.
	 */
	fun downloadAndShowToast(
		name: String,
		url: String
	) {
		if (!hasAndroidPermission(
				AndroidPermission.WRITE_EXTERNAL_STORAGE
			)
		) {
			return
		}

		val request =
			DownloadManager.Request(Uri.parse(url))

		request.setTitle(name)
		request.setDescription(
			getString(
				R.string.media_downloader_downloading_image
			)
		)
		request.setNotificationVisibility(
			DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
		)
		// Saves into the public Downloads folder under the given name, with a notification that
		// stays after completion.
		request.setDestinationInExternalPublicDir(
			Environment.DIRECTORY_DOWNLOADS,
			name
		)

		downloadManager
			.enqueue(request)

		// The toast is shown as soon as the request is queued, before the download has finished.
		Toast
			.makeText(
				this,
				getString(
					R.string.dashboard_my_announcements_downloading_announcement_image_toast
				),
				Toast.LENGTH_SHORT
			)
			.show()
	}

	override val coroutineContext
		get() = coroutineScope.coroutineContext

	/**
	 * Prefers the intent delivered through onNewIntent; after onPause it falls back to the launch
	 * intent.
	 */
	override fun getIntent(): Intent? =
		newIntent ?: super.getIntent()

	fun hasAndroidPermission(
		permission: AndroidPermission
	) =
		permission.hasPermission(this)

	override fun notifyAppear() {
		super<ObservableLifecycleView>.notifyAppear()
	}

	override fun notifyCreate() {
		super<ObservableLifecycleView>.notifyCreate()
	}

	/**
	 * Can be called from any thread; the redraw is posted to the UI thread.
	 */
	override fun notifyDataChanged() {
		onUiThread {
			updateUI(canAnimate)
		}
	}

	override fun notifyDestroy() {
		super<ObservableLifecycleView>.notifyDestroy()
	}

	override fun notifyDisappear() {
		super<ObservableLifecycleView>.notifyDisappear()
	}

	fun notifyGalleryAppLegacy(
		photoPath: String?
	) {
		// This is only necessary for API level < 29
		if (photoPath == null || Build.VERSION.SDK_INT >= 29) return

		// Inserts the file into the MediaStore image table titled with its file name, then asks
		// the media scanner to index the same path.
		val f = File(photoPath)
		MediaStore.Images.Media.insertImage(
			contentResolver,
			photoPath,
			f.name,
			null
		)

		val mediaScanIntent =
			Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
		val contentUri = Uri.fromFile(f)
		mediaScanIntent.data = contentUri
		sendBroadcast(mediaScanIntent)
	}

	override fun notifyPause() {
		super<ObservableLifecycleView>.notifyPause()
	}

	override fun notifyRestore(bundle: BetterBundle) {
		super<ObservableLifecycleView>.notifyRestore(bundle)
	}

	override fun notifyResume() {
		super<ObservableLifecycleView>.notifyResume()
	}

	override fun notifySave(bundle: BetterBundle) {
		super<ObservableLifecycleView>.notifySave(bundle)
	}

	/**
	 * Resumes true at once when the permission is already held; otherwise the continuation waits
	 * in permissionRequestContinuations until handlePermissionRequestResult resumes it. For
	 * example, two CAMERA calls before the user answers launch one prompt, and both resume with
	 * its result.
	 */
	suspend fun requestPermission(
		permission: AndroidPermission
	): Boolean =
		suspendCoroutine { continuation ->
			fun registerContinuation(): Boolean {
				// A later request for a pending permission is chained to the stored continuation and
				// shows no new prompt; both resume with the same result.
				val pending =
					permissionRequestContinuations[permission]
				// The combined continuation takes the new caller's context and resumes the older
				// continuation first.
				permissionRequestContinuations[permission] =
					if (pending == null) continuation
					else Continuation(continuation.context) { result ->
						pending.resumeWith(result)
						continuation.resumeWith(result)
					}
				return pending == null
			}

			val manifestPermission =
				permission.manifestPermission

			if (hasAndroidPermission(permission)) {
				continuation.resume(true)
			} else if (registerContinuation()) {
				when (permission) {
					AndroidPermission.CAMERA
					-> requestCameraPermissionLauncher
						.launch(manifestPermission)
					AndroidPermission.READ_EXTERNAL_STORAGE
					-> requestReadExternalStoragePermissionLauncher
						.launch(manifestPermission)
					AndroidPermission.WRITE_EXTERNAL_STORAGE
					-> requestWriteExternalStoragePermissionLauncher
						.launch(manifestPermission)
					AndroidPermission.POST_NOTIFICATIONS
					-> {
						// The notification permission launcher is only used on API 33 and above.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							requestPostNotificationsPermissionLauncher
								.launch(manifestPermission)
						}
					}
				}
			}
		}

	/**
	 * Entry points for routing launcher results back to the waiting continuation of a given
	 * activity.
	 */
	companion object {
		@JvmStatic
		fun onCameraPermissionResult(
			activity: BaseActivity,
			isGranted: Boolean
		) {
			val permission =
				AndroidPermission.CAMERA
			activity.handlePermissionRequestResult(
				permission,
				isGranted
			)
		}
		@JvmStatic
		fun onReadExternalStoragePermissionResult(
			activity: BaseActivity,
			isGranted: Boolean
		) {
			val permission =
				AndroidPermission.READ_EXTERNAL_STORAGE
			activity.handlePermissionRequestResult(
				permission,
				isGranted
			)
		}
		@JvmStatic
		fun onWriteExternalStoragePermissionResult(
			activity: BaseActivity,
			isGranted: Boolean
		) {
			val permission =
				AndroidPermission.WRITE_EXTERNAL_STORAGE
			activity.handlePermissionRequestResult(
				permission,
				isGranted
			)
		}
		@JvmStatic
		fun onPostNotificationsPermissionResult(
			activity: BaseActivity,
			isGranted: Boolean
		) {
			val permission =
				AndroidPermission.POST_NOTIFICATIONS
			activity.handlePermissionRequestResult(
				permission,
				isGranted
			)
		}
		@JvmStatic
		fun onReadMediaPermissionResult(
			activity: BaseActivity,
			results:
			Map<String, Boolean>
		) {
			// Granted only if every requested permission was granted, e.g. {A=true, B=false} gives
			// false; an empty map gives true. The result resumes the READ_EXTERNAL_STORAGE
			// request.
			val isGranted = results.all { it.value }
			activity.handlePermissionRequestResult(
				AndroidPermission.READ_EXTERNAL_STORAGE,
				isGranted
			)
		}
	}
}
