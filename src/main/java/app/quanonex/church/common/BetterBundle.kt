package app.quanonex.church.common

import android.os.Bundle

import app.quanonex.church.common.extension.android.get
import app.quanonex.church.common.extension.android.set
import app.quanonex.church.common.extension.json.fromJson

/**
 * Wraps the [Bundle] a view saves its state into or restores it from, so observers read and
 * write it through typed accessors.
 */
class BetterBundle(val bundle: Bundle) {
    /**
     * Values of types the bundle cannot hold are stored as JSON strings by [put], so they are read
     * back from JSON.
     */
    inline operator fun <reified T : Any> get(key: String): T? =
        bundle.get<T>(key) ?: fromJson<T>(bundle.getString(key))

    inline fun <reified T : Any> put(key: String, value: T?) = bundle.set(key, value)
}
