package app.quanonex.church.common.extension.json

import android.graphics.Bitmap
import j5.O_2
import j5.n_2

class BitmapAdapter {

    // Bitmaps are not serialized; an empty string is written instead
    @O_2
    fun toJson(value: Bitmap): String {
        return ""
    }

    /**
     * Always yields null, so decoded objects never carry a bitmap.
     */
    @n_2
    fun fromJson(bitmap: String): Bitmap? {
        return null
    }
}
