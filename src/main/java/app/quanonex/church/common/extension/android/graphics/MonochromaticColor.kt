package app.quanonex.church.common.extension.android.graphics

/**
 * Holds three color ints and returns them as an ordered list.
 */
data class MonochromaticColor(
    val original: Int,
    val second: Int,
    val third: Int,
) {
    fun toList(): List<Int> {
        return listOf(original, second, third)
    }
}
