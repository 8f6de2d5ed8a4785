/*
 * Lets Moshi read a JSON string as a Uri via Uri.parse and write it back with toString.
 */
package app.quanonex.church.common.extension.json

import android.net.Uri

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriAdapter {

    @FromJson
    fun fromJson(jsonString: String): Uri = Uri.parse(jsonString)

    @ToJson
    fun toJson(value: Uri): String = value.toString()
}
