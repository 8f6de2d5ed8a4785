package app.quanonex.church.common.extension.android.graphics

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Adds a specified opacity to a color resource.
 *
 * @param colorRes The color resource ID to modify.
 * @param opacityPercent Opacity level (0–100) to apply.
 * @param context The context used to resolve the color resource.
 * @return A new color with the applied opacity, or the color resource ID on failure.
 */
fun addOpacityToColorRes(@ColorRes colorRes: Int, opacityPercent: Int, context: Context): Int {
    // Masks off the alpha byte to leave six RGB hex digits, e.g. 0xFF3366CC becomes "3366CC".
    val rgbHex = String.format("%06X", ContextCompat.getColor(context, colorRes) and 0xFFFFFF)

    // Example: 40 percent gives 102 (0x66). Values above 100 are capped at 255.
    val alpha = (opacityPercent / 100.0 * 255).toInt().coerceAtMost(0xFF)
    // The #AARRGGBB form needs two alpha digits, so 5 becomes "05".
    val hexAlpha = alpha.toString(16).padStart(2, '0')

    return try {
        val newColor = "#$hexAlpha$rgbHex"
        Color.parseColor(newColor)
    } catch (e: IllegalArgumentException) {
        colorRes
    }
}

/**
 * Modifies a color's alpha channel.
 *
 * @param color The original color.
 * @param alpha Alpha value in range 0.0 (transparent) to 1.0 (opaque).
 * @return The new color with updated alpha.
 */
fun colorWithAlpha(color: Int, alpha: Float): Int {
    // Example: 0.5f gives 127, because toInt truncates.
    val adjustedAlpha = (alpha * 255).toInt()
    return Color.argb(adjustedAlpha, Color.red(color), Color.green(color), Color.blue(color))
}

/**
 * Generates three monochromatic variations of a given color by adjusting value (brightness).
 *
 * @param originalColor The base ARGB color.
 * @return A [MonochromaticColor] containing the original, second, and third shades.
 */
fun generateMonochromaticColors(originalColor: Int): MonochromaticColor {
    val hsv = FloatArray(3)
    Color.colorToHSV(originalColor, hsv)
    val hue = hsv[0]
    val saturation = hsv[1]
    val value = hsv[2]

    // Adjust brightness (value) with a larger step when the color is dark
    val luminanceThreshold = 0.2
    val firstAdjustment = if (value <= luminanceThreshold) 0.15f else 0.07f
    val secondAdjustment = if (value <= luminanceThreshold) 0.30f else 0.15f

    // Example: value 0.1 gives 0.25 and 0.4, while value 0.95 gives 1.0 for both after capping.
    val firstValue = (value + firstAdjustment).coerceAtMost(1f)
    val secondValue = (value + secondAdjustment).coerceAtMost(1f)

    // Both shades turn translucent once the first reaches 0.98 brightness. Otherwise only a third
    // shade at 0.9 or above gets 0xE5.
    val firstAlpha = if (firstValue >= 0.98) 0x66 else 0xFF
    val secondAlpha = if (firstValue >= 0.98) 0x4C else if (secondValue >= 0.9f) 0xE5 else 0xFF

    val secondColor = Color.HSVToColor(firstAlpha, floatArrayOf(hue, saturation, firstValue))
    val thirdColor = Color.HSVToColor(secondAlpha, floatArrayOf(hue, saturation, secondValue))

    return MonochromaticColor(original = originalColor, second = secondColor, third = thirdColor)
}
