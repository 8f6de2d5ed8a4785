package app.quanonex.church.common.extension.json

import android.graphics.Bitmap
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BitmapAdapter {

    // Bitmaps are not serialized; an empty string is written instead
    @ToJson
    fun toJson(value: Bitmap): String {
        return ""
    }

    /**
     * Always yields null, so decoded objects never carry a bitmap.
     */
    @FromJson
    fun fromJson(bitmap: String): Bitmap? {
        return null
    }
}
