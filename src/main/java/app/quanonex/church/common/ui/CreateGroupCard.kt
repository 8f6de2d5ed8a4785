/*
 * Builds a rounded MaterialCardView that inflates its own content, shrinks when touched, and uses
 * tinted shadows on newer Android versions.
 */
package app.quanonex.church.common.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.dp
import app.quanonex.church.common.extension.android.layoutInflater
import app.quanonex.church.common.extension.android.setScaleEffectOnTouch
import app.quanonex.church.databinding.CreateGroupCardBinding
import com.google.android.material.card.MaterialCardView

class CreateGroupCard @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialCardView(context, attributeSet, defStyleAttr) {
    init {
        // The third argument attaches the inflated layout directly to this card.
        CreateGroupCardBinding.inflate(layoutInflater, this, true)
        setScaleEffectOnTouch()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(color(R.color.hintBlack))
            setOutlineSpotShadowColor(color(R.color.hintBlack))
        }
        radius = dp(25f)
        // API levels from P onward get 8dp of elevation with the tinted shadow colors set above,
        // and older versions get 4dp.
        cardElevation = dp(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) 8f else 4f)
    }
}
