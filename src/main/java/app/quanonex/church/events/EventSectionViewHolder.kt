/*
 * Shows a date section header, formatting the date by whether it falls in the current year and
 * whether it is today.
 */
package app.quanonex.church.events

import android.view.View

import app.quanonex.church.R
import app.quanonex.church.common.extension.datetime.isToday
import app.quanonex.church.common.extension.datetime.now
import app.quanonex.church.common.extension.datetime.toEventSectionStyleString
import app.quanonex.church.common.extension.datetime.toEventSectionStyleStringWithYear
import app.quanonex.church.common.extension.datetime.toEventSectionStyleStringWithoutDay
import app.quanonex.church.common.extension.widget.recyclerview.getString
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.RowEventSectionBinding

import org.joda.time.LocalDate

class EventSectionViewHolder(itemView: View) : BetterViewHolder(itemView) {

    private val binding = RowEventSectionBinding.bind(itemView)

    override var hasDivider: Boolean = false

    fun updateWith(date: LocalDate?) {

        val todaySuffix = getString(R.string.section_list_header_today_suffix)
        // A null date counts as not the current year, so the first branch runs and the title
        // becomes null.
        val isCurrentYear = date != null && date.year == now.year

        // A date in another year gets the format with the year. Today gets the format without the
        // day plus the today suffix. Any other date this year uses the plain format.
        binding.sectionTitle.text = when {
            !isCurrentYear -> date?.toEventSectionStyleStringWithYear()
            date != null && date.isToday -> "${date.toEventSectionStyleStringWithoutDay()}$todaySuffix"
            else -> date?.toEventSectionStyleString()
        }
    }
}
