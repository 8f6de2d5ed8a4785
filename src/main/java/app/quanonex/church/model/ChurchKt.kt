/*
 * Extension properties and a parser for Church, chosen per Church batch, compiled into the JVM
 * class ChurchKt.
 */
@file:JvmName("ChurchKt")

package app.quanonex.church.model

import android.annotation.SuppressLint

val Church.baseUrl: String
    get() {
        // A "church.baseUrl" system property, when set, takes precedence over the batch-based URL.
        System.getProperty("church.baseUrl")?.let { return it }
        return when (batch) {
            Batch.FIRST -> "https://service.example"
            Batch.SECOND -> "https://church.service.example"
            Batch.THIRD -> "https://connect.service.example"
        }
    }

val Church.applicationId: String
    get() {
        return "com.example.churchapp"
    }

val Church.givingUrl: String
    get() {
        return when (batch) {
            Batch.FIRST -> "https://giving.service.example"
            Batch.SECOND -> "https://give.service.example"
            Batch.THIRD -> "https://gift.service.example"
        }
    }

@SuppressLint("DefaultLocale")
fun String.toChurch(): Church {
    // The name is upper-cased before lookup, so "first" and "FIRST" both resolve; any unknown name
    // makes valueOf throw IllegalArgumentException.
    return Church.valueOf(this.uppercase())
}
