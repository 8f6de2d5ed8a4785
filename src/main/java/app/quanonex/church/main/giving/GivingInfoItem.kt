/*
 * Holds one info row: a title as text or built from the TextView, a description and one phrase to
 * highlight.
 */
package app.quanonex.church.main.giving

import android.text.SpannableString
import android.widget.TextView

data class GivingInfoItem(
    val title: String? = null,
    val getSpannableTitle: ((TextView) -> SpannableString)? = null,
    val description: String? = null,
    val partOfDescriptionToHightlight: String? = null
)
