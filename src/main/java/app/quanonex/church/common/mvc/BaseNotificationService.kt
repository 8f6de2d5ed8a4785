/*
 * Base Firebase messaging service that tells its ServiceLifecycleObserver list when it is created
 * and destroyed. onCreate posts a ServiceCreatedEvent on the event bus before notifying observers,
 * and the add, remove and notify overrides delegate to the ObservableLifecycleService default
 * methods.
 */
package app.quanonex.church.common.mvc

import android.annotation.SuppressLint

import app.quanonex.church.ServiceCreatedEvent
import app.quanonex.church.common.extension.eventbus.postEvent
import app.quanonex.church.common.ui.ObservableLifecycleService
import app.quanonex.church.common.ui.ServiceLifecycleObserver

import com.google.firebase.messaging.FirebaseMessagingService

/**
 * Silences the lint warnings for a service not declared in the manifest and for having no
 * token-refresh override.
 */
@SuppressLint(
	"Registered",
	"MissingFirebaseInstanceTokenRefresh"
)
open class BaseNotificationService :
	FirebaseMessagingService(),
	ObservableLifecycleService {
	override var lifecycleObservers:
		List<ServiceLifecycleObserver> =
			listOf()

	override fun addLifecycleObserver(
		observer: ServiceLifecycleObserver
	) {
		super<ObservableLifecycleService>.addLifecycleObserver(
			observer
		)
	}

	override fun removeLifecycleObserver(
		observer: ServiceLifecycleObserver
	) {
		super<ObservableLifecycleService>.removeLifecycleObserver(
			observer
		)
	}

	override fun notifyCreate() {
		super<ObservableLifecycleService>.notifyCreate()
	}

	override fun notifyDestroy() {
		super<ObservableLifecycleService>.notifyDestroy()
	}

	/**
	 * The event is posted after the platform onCreate and before observers hear notifyCreate.
	 */
	override fun onCreate() {
		super.onCreate()

		postEvent(
			ServiceCreatedEvent(
				this::class,
				this
			)
		)
		notifyCreate()
	}

	override fun onDestroy() {
		super.onDestroy()
		notifyDestroy()
	}
}
