package app.quanonex.church

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric with the manifest's content providers installed, as Android starts them before
 * Application.onCreate. Robolectric leaves them out by default, and without them FirebaseApp is not
 * initialised (FirebaseInitProvider) and ProcessLifecycleOwner never reports the app in the
 * foreground (androidx.startup's InitializationProvider).
 */
class ProvidersRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
