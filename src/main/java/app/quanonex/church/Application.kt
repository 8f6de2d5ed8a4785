package app.quanonex.church

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import app.quanonex.church.common.extension.android.hasInternetConnection
import app.quanonex.church.common.extension.eventbus.postStickyEvent
import app.quanonex.church.main.MainView
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.InternetConnectionState
import app.quanonex.church.model.SemanticVersion
import app.quanonex.church.model.toChurch
import app.quanonex.church.repository.AlbumRepository

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.google.android.libraries.places.api.Places

import io.reactivex.schedulers.Schedulers
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

class Application : android.app.Application(), android.app.Application.ActivityLifecycleCallbacks {
    private lateinit var glide: Glide
    private lateinit var glideRequestManager: RequestManager
    private lateinit var encryptedPreferences: SharedPreferences
    private lateinit var installedAppInfo: InstalledAppInfo
    private var mvcCoordinator: MvcCoordinator? = null
    private var albumRepository: AlbumRepository? = null
    private val applicationObserver = ApplicationObserver()

    private val church = "pknhghg".toChurch()
    private val applicationId: String = "app.quanonex.pknhghg"
    private val osVersion = SemanticVersion(Build.VERSION.RELEASE)
    private val appVersion = SemanticVersion("2.22.0")
    private val versionCode = 121

    var isMainActivityActive: Boolean = false
    private var numberOfMainActivities: Int = 0
    val isMainActivityCreated: Boolean
        get() = numberOfMainActivities > 0

    // Creates the master key in the Android keystore if needed and opens the encrypted preferences with it
    private fun createEncryptedSharedPreferences(): SharedPreferences {
        // The master key is a 256-bit AES-GCM key in the Android keystore.
        val masterKey = MasterKey.Builder(applicationContext)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        // With the fixed id this is "app.quanonex.pknhghg.encryptedsharedpreferences".
        // The same file holds both keysets and the preference entries.
        val fileName = "$applicationId.encryptedsharedpreferences"
        // Names are encrypted deterministically with AES256_SIV, so the same name always gives the
        // same ciphertext and can be looked up again. Values use AES256_GCM, which is randomized
        // because values are never looked up by ciphertext.
        return EncryptedSharedPreferences.create(
            applicationContext,
            fileName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        // Remote logging with Sentry
        // Sentry is set up before everything else in onCreate, so failures in the later setup
        // steps can be reported.
        SentryAndroid.init(this) { options: SentryAndroidOptions -> configureSentry(options) }

        // Init Places API with API key from resources
        Places.initialize(this, getString(R.string.google_maps_key))

        // Init stateful attributes
        installedAppInfo = InstalledAppInfo(osVersion, appVersion, versionCode)
        glide = Glide.get(applicationContext)
        glideRequestManager = Glide.with(applicationContext)
        // The preferences must exist before the coordinator is built, because it takes them as a
        // dependency.
        encryptedPreferences = createEncryptedSharedPreferences()
        val repository = AlbumRepository(applicationContext)
        albumRepository = repository
        mvcCoordinator = MvcCoordinator(
            glide,
            glideRequestManager,
            encryptedPreferences,
            repository,
            church,
            installedAppInfo,
            resources,
            applicationId,
        )

        // Subscribe to client lifecycle events
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)
        // The activity callbacks below keep the main-activity count and the connection state
        // current.
        registerActivityLifecycleCallbacks(this)

        // Subscribe to internet connection events
        // The current state is emitted first, so subscribers get a value before any change
        // arrives; consecutive equal states are dropped.
        ReactiveNetwork
            .observeNetworkConnectivity(applicationContext)
            .subscribeOn(Schedulers.io())
            .subscribe { connectivity ->
                // The state posted is read from the application's current connection status each
                // time this runs.
                postInternetConnectionState(this, connectivity)
            }
    }

    /**
     * Counts live main activities. Together with onActivityDestroyed, this stays at zero or above
     * as long as every create is paired with a destroy.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activity is MainView) {
            numberOfMainActivities++
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Re-posted on every resume, so the screen being shown gets the current state as a sticky
     * event even if no change was emitted.
     */
    override fun onActivityResumed(activity: Activity) {
        postStickyEvent(
            if (hasInternetConnection) InternetConnectionState.CONNECTED else InternetConnectionState.DISCONNECTED
        )
        // Resuming any other activity resets this to false.
        isMainActivityActive = activity is MainView
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(view: Activity) {
        if (view is MainView) {
            numberOfMainActivities--
        }
    }

    internal companion object {
        /**
         * No default PII is sent, and breadcrumbs are limited to three with automatic breadcrumbs
         * off, which keeps the data attached to each event small. ANR reporting is disabled.
         */
        private fun configureSentry(options: SentryAndroidOptions) = options.run {
            dsn = "https://examplePublicKey@o0.ingest.de.sentry.io/0"
            isSendDefaultPii = false
            maxBreadcrumbs = 3
            isEnableNetworkEventBreadcrumbs = false
            isAnrEnabled = false
            enableAllAutoBreadcrumbs(false)
        }

        private fun postInternetConnectionState(
            application: Application,
            connectivity: Connectivity,
        ) {
            postStickyEvent(
                if (application.hasInternetConnection) InternetConnectionState.CONNECTED
                else InternetConnectionState.DISCONNECTED
            )
        }
    }
}
