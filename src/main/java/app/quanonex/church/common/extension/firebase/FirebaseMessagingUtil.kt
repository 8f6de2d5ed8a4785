/*
 * Turns the Firebase Messaging token task into a suspending call that returns the token on success
 * or throws the task's failure exception to the caller.
 */
package app.quanonex.church.common.extension.firebase

import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun FirebaseMessaging.getTokenAsync(): String? {
    return suspendCoroutine { cont ->
        this.token.addOnSuccessListener {
            cont.resume(it)
        }
        this.token.addOnFailureListener {
            cont.resumeWithException(it)
        }
    }
}
