/*
 * Extends the grid recycler view so that the activity's support action bar and any added toolbars
 * are raised while the list is scrolled away from its top. They drop back to zero elevation at the
 * top. The value is recomputed on every scroll callback.
 */
package app.quanonex.church.common.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.activity
import app.quanonex.church.common.extension.android.dimen

class DonkeyGridRecyclerView : EasyGridRecyclerView {

    private var alternativeToolbars : Set<View> = emptySet()

    var showElevationWhenScrollViewIsBelowToolbar = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {

        addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // When false, nothing is updated, and the toolbars keep their last elevation.
                    if (showElevationWhenScrollViewIsBelowToolbar) {
                        // canScrollVertically(-1) is true while content lies above, meaning the
                        // list is not at its top.
                        val elevation = if (canScrollVertically(-1)) {
                            dimen(R.dimen.spacing_small).toFloat()
                        } else {
                            0f
                        }
                        supportActionBar?.elevation = elevation

                        alternativeToolbars.forEach { toolbar ->
                            toolbar.elevation = elevation
                        }
                    }
                }
            }
        )
    }

    /**
     * Null when the activity is not an AppCompatActivity or has no action bar; in that case only
     * the alternative toolbars change.
     */
    private val supportActionBar get() = (activity as? AppCompatActivity)?.supportActionBar

    fun addAlternativeToolbars(vararg view: View) {
        // Builds a new set, so views that were already added are not repeated.
        alternativeToolbars = alternativeToolbars + view
    }
}
