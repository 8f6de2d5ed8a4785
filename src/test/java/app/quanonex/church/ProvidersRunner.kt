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
 * foreground (androidx.startup's InitializationProvider). Starts the stand-in server first (once, as the
 * test classes see it: through the sandbox's class loader), so the app is pointed at it.
 */
class ProvidersRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val server = sandbox.robolectricClassLoader.loadClass(TestServer::class.java.name)
        server.getMethod("getServer").invoke(server.getField("INSTANCE").get(null))
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
