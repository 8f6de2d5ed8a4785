package app.quanonex.church

import stubs.server.StubServer

/** The stand-in server, started once, with the app pointed at it before the Application starts. */
object TestServer {
    val server: StubServer by lazy {
        StubServer.start(0).also {
            System.setProperty("church.baseUrl", it.baseUrl())
            System.setProperty("church.cdnUrl", it.baseUrl() + "/cdn")
        }
    }
}
