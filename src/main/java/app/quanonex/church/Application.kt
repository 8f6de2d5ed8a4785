package app.quanonex.church

import A1.l_2

import J5.k_2
import J5.w_2
import J5.y_2

import N3.r_2

import O3.f_2

import S3.c_2

import Z3.W_2

import tasks.n_2

import a4.j_2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec

import androidx.lifecycle.ProcessLifecycleOwner

import app.quanonex.church.common.extension.android.hasInternetConnection
import app.quanonex.church.common.extension.eventbus.postStickyEvent
import app.quanonex.church.main.MainView
import app.quanonex.church.model.InstalledAppInfo
import app.quanonex.church.model.InternetConnectionState
import app.quanonex.church.model.SemanticVersion
import app.quanonex.church.model.toChurch
import app.quanonex.church.repository.AlbumRepository
import app.quanonex.church.user.profile.ProfileCallback

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.libraries.places.api.Places
import com.google.firebase.messaging.t

import io.sentry.D0_2
import io.sentry.F1_2
import io.sentry.android.core.C_2
import io.sentry.android.core.S_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.V_2
import io.sentry.l1_2

import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.ProviderException
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

import javax.crypto.KeyGenerator

import k0.h
import k0.i

import p1.a_2

class Application : android.app.Application(), android.app.Application.ActivityLifecycleCallbacks {
    private lateinit var glide: Glide
    private lateinit var glideRequestManager: RequestManager
    private lateinit var encryptedPreferences: SharedPreferences
    private lateinit var installedAppInfo: InstalledAppInfo
    private var mvcCoordinator: MvcCoordinator? = null
    private var albumRepository: AlbumRepository? = null
    private val applicationObserver = ApplicationObserver()

    private val church = toChurch("pknhghg")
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
        applicationContext.applicationContext
        val keyScheme = h.AES256_GCM
        return when (keyScheme) {
            h.AES256_GCM -> {
                // Purposes 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT, as the check below spells out.
                // The spec must be a 256-bit GCM key with no padding, or the checks that follow
                // throw.
                val spec = KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .setKeySize(256)
                    .build()
                    ?: throw NullPointerException("KeyGenParameterSpec was null after build() check")
                val lock = i.a
                if (spec.keySize != 256) {
                    throw IllegalArgumentException("invalid key size, want 256 bits got " + spec.keySize + " bits")
                }
                if (!Arrays.equals(spec.blockModes, arrayOf("GCM"))) {
                    throw IllegalArgumentException(
                        "invalid block mode, want GCM got " + Arrays.toString(spec.blockModes)
                    )
                }
                if (spec.purposes != 3) {
                    throw IllegalArgumentException(
                        "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got " + spec.purposes
                    )
                }
                if (!Arrays.equals(spec.encryptionPaddings, arrayOf("NoPadding"))) {
                    throw IllegalArgumentException(
                        "invalid padding mode, want NoPadding got " + Arrays.toString(spec.encryptionPaddings)
                    )
                }
                // A key that requires user authentication must allow a validity window of at least
                // one second.
                if (spec.isUserAuthenticationRequired && spec.userAuthenticationValidityDurationSeconds < 1) {
                    throw IllegalArgumentException(
                        "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)"
                    )
                }
                // The alias check and key generation run under one lock, so concurrent callers
                // cannot both generate a key for the same alias.
                synchronized(lock) {
                    val keystoreAlias = spec.keystoreAlias
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    keyStore.load(null)
                    if (!keyStore.containsAlias(keystoreAlias)) {
                        try {
                            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
                            keyGenerator.init(spec)
                            keyGenerator.generateKey()
                        } catch (e: ProviderException) {
                            // Provider failures are rethrown as a checked security exception, so
                            // callers handle a single failure type.
                            throw GeneralSecurityException(e.message, e)
                        }
                    }
                }
                val keystoreAlias = spec.keystoreAlias
                val context = applicationContext
                // With the fixed id this is "app.quanonex.pknhghg.encryptedsharedpreferences".
                // The same file holds both keysets and the preference entries.
                val fileName = "$applicationId.encryptedsharedpreferences"
                S3.a_2.a
                r_2.h(c_2.b)
                if (!R3.d_2.a()) {
                    val keyManagers = arrayOf(f_2(N3.d_2::class.java, 9))
                    r_2.f(O3.h(W_2::class.java, keyManagers, 8), true)
                }
                O3.a_2.a()
                val preferencesContext = context.applicationContext
                val keyKeysetBuilder = A1.o_2()
                // Names are encrypted deterministically with AES256_SIV, so the same name always
                // gives the same ciphertext and can be looked up again.
                keyKeysetBuilder.v = N3.c_2.a("AES256_SIV")
                if (preferencesContext == null) {
                    throw IllegalArgumentException("need an Android context")
                }
                keyKeysetBuilder.q = preferencesContext
                // The two keysets are stored under separate preference names in the same file, so
                // they must not collide.
                keyKeysetBuilder.r = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
                keyKeysetBuilder.s = fileName
                // Both keysets are wrapped by the master key created above. The prefix check
                // guards the URI scheme the keyset manager expects.
                val keyMasterKeyUri = "android-keystore://$keystoreAlias"
                if (!keyMasterKeyUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                keyKeysetBuilder.t = keyMasterKeyUri
                val keyKeysetManager = keyKeysetBuilder.b()
                val keyKeysetHandle = synchronized(keyKeysetManager) {
                    keyKeysetManager.a.c()
                }
                val valueKeysetBuilder = A1.o_2()
                // Values use AES256_GCM, which is randomized because values are never looked up by
                // ciphertext.
                valueKeysetBuilder.v = N3.c_2.a("AES256_GCM")
                valueKeysetBuilder.q = preferencesContext
                valueKeysetBuilder.r = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
                valueKeysetBuilder.s = fileName
                val valueMasterKeyUri = "android-keystore://$keystoreAlias"
                if (!valueMasterKeyUri.startsWith("android-keystore://")) {
                    throw IllegalArgumentException("key URI must start with android-keystore://")
                }
                valueKeysetBuilder.t = valueMasterKeyUri
                val valueKeysetManager = valueKeysetBuilder.b()
                val valueKeysetHandle = synchronized(valueKeysetManager) {
                    valueKeysetManager.a.c()
                }
                val keyAead = keyKeysetHandle.B(N3.d_2::class.java) as N3.d_2
                val valueAead = valueKeysetHandle.B(N3.a_2::class.java) as N3.a_2
                // Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
                val sharedPreferences = preferencesContext.getSharedPreferences(fileName, 0)
                k0.f_2(fileName, sharedPreferences, valueAead, keyAead)
            }
            else -> throw IllegalArgumentException("Unsupported scheme: $keyScheme")
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()

        // Remote logging with Sentry
        val logger = S_2()
        // Sentry is set up before everything else in onCreate, so failures in the later setup
        // steps can be reported.
        try {
            val lifecycleToken = V_2.b.a()
            try {
                l1_2.c(D0_2(6), l_2(logger, this) { options: SentryAndroidOptions -> configureSentry(options) })
                val hub = l1_2.b()
                if (C_2.b.a() as Boolean) {
                    if (hub.g().isEnableAutoSessionTracking) {
                        val sessionStarted = AtomicBoolean(false)
                        hub.m(ProfileCallback(sessionStarted, 10))
                        if (!sessionStarted.get()) {
                            hub.k()
                        }
                    }
                    hub.g().replayController.start()
                }
            } catch (e: Throwable) {
                try {
                    lifecycleToken.close()
                } catch (closeError: Throwable) {
                    e.addSuppressed(closeError)
                }
                throw e
            }
            lifecycleToken.close()
        } catch (e: IllegalAccessException) {
            logger.j(F1_2.FATAL, "Fatal error during SentryAndroid.init(...)", e)
            throw RuntimeException("Failed to initialize Sentry's SDK", e)
        } catch (e: InstantiationException) {
            logger.j(F1_2.FATAL, "Fatal error during SentryAndroid.init(...)", e)
            throw RuntimeException("Failed to initialize Sentry's SDK", e)
        } catch (e: NoSuchMethodException) {
            logger.j(F1_2.FATAL, "Fatal error during SentryAndroid.init(...)", e)
            throw RuntimeException("Failed to initialize Sentry's SDK", e)
        } catch (e: InvocationTargetException) {
            logger.j(F1_2.FATAL, "Fatal error during SentryAndroid.init(...)", e)
            throw RuntimeException("Failed to initialize Sentry's SDK", e)
        }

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
        ProcessLifecycleOwner.y.v.a(applicationObserver)
        // The activity callbacks below keep the main-activity count and the connection state
        // current.
        registerActivityLifecycleCallbacks(this)

        // Subscribe to internet connection events
        val context = applicationContext
        val strategy = t(15)
        if (context == null) {
            throw IllegalArgumentException("context == null")
        }
        // Looks up the platform connectivity service by its Context.CONNECTIVITY_SERVICE name.
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        strategy.r = q1.a_2(strategy, context)
        // Device idle mode changes are also watched, because connectivity can change when the
        // device enters or leaves idle.
        val idleModeFilter = IntentFilter("android.os.action.DEVICE_IDLE_MODE_CHANGED")
        context.registerReceiver(strategy.t as H1.l_2, idleModeFilter)
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(12).addCapability(13).build(),
            strategy.r as q1.a_2,
        )
        val backpressureStrategy = C5.a_2.LATEST
        val processor = strategy.s as S5.c_2
        val source = J5.c_2(processor, 2)
        val networkEvents = when (backpressureStrategy) {
            C5.a_2.DROP -> J5.i(source)
            // With LATEST, only the newest network event is kept when downstream falls behind.
            C5.a_2.LATEST -> w_2(source, 1)
            C5.a_2.MISSING -> source
            C5.a_2.ERROR -> w_2(source, 0)
            else -> {
                val capacity = C5.c_2.q
                G5.b_2.c(capacity, "capacity")
                J5.t(source, capacity)
            }
        }
        val connectivityMapper = i2.b_2(strategy, connectivityManager, context, 9, false)
        val connectivityEvents = k_2(networkEvents, connectivityMapper)
        val onCancel = n_2(strategy, 22)
        val observedEvents = J5.i(connectivityEvents, onCancel)
        val stateMapper = j_2(strategy, 23)
        val bufferSize = C5.c_2.q
        G5.b_2.c(bufferSize, "maxConcurrency")
        G5.b_2.c(bufferSize, "bufferSize")
        val connectivityChanges = if ((observedEvents as Any) is H5.d_2) {
            val value = (observedEvents as H5.d_2).call()
            if (value == null) J5.l_2.r else y_2(value, stateMapper)
        } else {
            J5.o_2(observedEvents, stateMapper, bufferSize, bufferSize)
        }
        // The current state is emitted first, so subscribers get a value before any change
        // arrives.
        val initialConnectivity = a_2.b(context)
        val sources = arrayOf<N7.a_2>(J5.r_2(initialConnectivity), connectivityChanges)
        val allConnectivity = J5.c_2(sources, 0)
        // Consecutive equal states are dropped, so the sticky event is posted only when the state
        // actually changes.
        val distinctConnectivity = J5.f_2(allConnectivity)
        val connectivityObservable = K5.b_2(distinctConnectivity)
        val scheduler = R5.f_2.a
        G5.b_2.b(scheduler, "scheduler is null")
        val scheduledConnectivity = K5.d_2(connectivityObservable, scheduler)
        // The state posted is read from the application's current connection status each time this
        // runs.
        val onConnectivityChanged: (a_2) -> Unit = { connectivity ->
            postInternetConnectionState(this, connectivity)
        }
        scheduledConnectivity.J(I5.a_2(onConnectivityChanged))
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
            connectivity: a_2,
        ) {
            postStickyEvent(
                if (application.hasInternetConnection) InternetConnectionState.CONNECTED
                else InternetConnectionState.DISCONNECTED
            )
        }
    }
}
