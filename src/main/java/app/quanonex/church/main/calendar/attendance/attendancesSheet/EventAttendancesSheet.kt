/*
 * Bottom sheet dialog that lists an event's attendees split by attendance state, with one button
 * per state that shows its count and is selected when that state is chosen. Callers push the full
 * list through notifyDataChanged. Every change of list or state goes through
 * updateButtonsAndRecyclerView, which recounts the buttons from allAttendees, filters by
 * selectedState and diffs the result into filteredAttendees, the list the recycler view's data
 * source methods read. Button taps reach the companion's static handlers, which change the state
 * and scroll the button row, and dismissing resets to the attending state.
 */
package app.quanonex.church.main.calendar.attendance.attendancesSheet

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.quanonex.church.R
import app.quanonex.church.common.extension.android.getString
import app.quanonex.church.common.extension.android.color
import app.quanonex.church.common.extension.android.isAppearanceLightStatusBars
import app.quanonex.church.common.extension.android.navigationBarColor
import app.quanonex.church.common.ui.recyclerview.BetterDiffCallback
import app.quanonex.church.common.ui.recyclerview.BetterRecyclerView
import app.quanonex.church.common.ui.recyclerview.BetterViewHolder
import app.quanonex.church.databinding.EventAttendeesSheetBinding
import app.quanonex.church.main.calendar.attendance.EventAttendance
import app.quanonex.church.main.calendar.attendance.EventAttendanceState
import app.quanonex.church.main.calendar.attendance.toMinimalUser
import app.quanonex.church.common.ui.ViewTouchListener
import app.quanonex.church.user.MinimalUser
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

@SuppressLint("ClickableViewAccessibility")
class EventAttendancesSheet(context: Context) : BottomSheetDialog(context),
    BetterRecyclerView.DataSource,
    BetterRecyclerView.Delegate {

    private val binding = EventAttendeesSheetBinding.inflate(layoutInflater)
    /**
     * Full list from the last notifyDataChanged; button counts always come from it, whatever state
     * is selected.
     */
    private var allAttendees: List<EventAttendance> = emptyList()
    /**
     * Rows currently shown; it is changed in place only inside the diff's updateData block, so it
     * stays in step with what the recycler view was told.
     */
    private var filteredAttendees = mutableListOf<EventAttendance>()
    /**
     * State whose attendees are listed; starts at ATTENDING and is put back there on dismiss.
     */
    private var selectedState = EventAttendanceState.ATTENDING

    /**
     * Receives the tapped attendee as a MinimalUser; while it is null, row taps do nothing.
     */
    var onUserClicked: ((MinimalUser) -> Unit)? = null

    init {
        // Content is set before init so the binding's views are in the dialog when the behavior,
        // buttons and list are configured.
        setContentView(binding.root)

        init()
    }

    override fun show() {
        super.show()
        // Window styling is applied after super.show(), on every showing.
        navigationBarColor = color(R.color.colorBackgroundDark)
        isAppearanceLightStatusBars = false
    }

    override fun dismiss() {
        super.dismiss()
        // Resetting after dismissal makes the next show open on attending with the buttons
        // scrolled to the start; allAttendees is kept.
        clearContent()
    }

    private fun init() {
        setupBehavior()
        setupUI()
        setupAttendanceButtons()
        setupRecyclerView()
    }

    private fun setupBehavior() {
        // The collapsed height equals the container's minimum height, so the sheet first opens at
        // that size.
        behavior.peekHeight = binding.container.minimumHeight
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun setupUI() {
        binding.container.clipToOutline = true
    }

    private fun setupAttendanceButtons() {
        // Keep the sheet from being dragged while the buttons are scrolled horizontally
        binding.horizontalScrollView.setOnTouchListener(ViewTouchListener(this, 2))

        binding.attendButton.setOnClickListener(EventAttendancesSheetClickListener(this, 0))
        binding.absentButton.setOnClickListener(EventAttendancesSheetClickListener(this, 2))
        binding.maybeButton.setOnClickListener(EventAttendancesSheetClickListener(this, 1))
    }

    /**
     * Shows the attendees with the tapped state and brings its button into view.
     */
    private fun selectStateAndScroll(state: EventAttendanceState) {
        setSelectedState(state)
        scrollAttendanceButtonToCenter()
    }

    private fun setupRecyclerView() {
        // Without an item animator, diff updates apply immediately.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.dataSource = this
        binding.recyclerView.delegate = this
    }

    fun notifyDataChanged(newAttendees: List<EventAttendance>, isLoading: Boolean = false) {
        // toList() copies the caller's list, so later changes to it don't alter counts or rows
        // until the next call.
        allAttendees = newAttendees.toList()
        updateButtonsAndRecyclerView(isLoading)
    }

    private fun scrollAttendanceButtonToCenter() {
        // ATTENDING goes to the start; any other state besides ABSENT, i.e. MAYBE, asks for the
        // view's full width, which the scroll view limits to its far end.
        val scrollTo = when (selectedState) {
            EventAttendanceState.ATTENDING -> 0
            // Centers the absent button: left 300 and right 500 give center 400; a width of 360
            // gives center 180, so the distance is 220, and paddingStart 16 makes the target 236.
            EventAttendanceState.ABSENT -> {
                val absentXCenter = (binding.absentButton.left + binding.absentButton.right) / 2
                val scrollViewWidth = binding.horizontalScrollView.width
                val scrollViewPadding = binding.horizontalScrollView.paddingStart
                val scrollViewXCenter = scrollViewWidth / 2
                val scrollDist = absentXCenter - scrollViewXCenter
                scrollViewPadding + scrollDist
            }
            else -> binding.horizontalScrollView.width
        }

        binding.horizontalScrollView.smoothScrollTo(scrollTo, 0)
    }

    private fun clearContent() {
        // Jumps without animation, since the sheet is already closing.
        binding.horizontalScrollView.scrollTo(0, 0)
        setSelectedState(EventAttendanceState.ATTENDING)
    }

    override fun numberOfRows(recyclerView: BetterRecyclerView): Int {
        return filteredAttendees.size
    }

    override fun viewHolderForItemView(
        recyclerView: BetterRecyclerView,
        itemView: View,
        viewType: Int
    ): BetterViewHolder {
        return EventAttendeeRowViewHolder(itemView)
    }

    override fun viewTypeForRow(
        recyclerView: BetterRecyclerView,
        position: Int
    ): Int {
        return R.layout.row_event_attendee
    }

    override fun onRowSelected(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // getOrNull turns a position outside the current rows into a no-op.
        val attendee = filteredAttendees.getOrNull(position)
        attendee?.toMinimalUser()?.let { user -> onUserClicked?.invoke(user) }
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int,
        list: MutableList<Any>
    ) {
        super.prepareViewHolderForDisplay(recyclerView, viewHolder, position, list)
    }

    override fun prepareViewHolderForDisplay(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder,
        position: Int
    ) {
        // A stale position leaves the holder unbound rather than throwing.
        val attendee = filteredAttendees.getOrNull(position) ?: return

        (viewHolder as? EventAttendeeRowViewHolder)?.updateWith(attendee)
    }

    override fun prepareViewHolderForReuse(
        recyclerView: BetterRecyclerView,
        viewHolder: BetterViewHolder
    ) {
        super.prepareViewHolderForReuse(recyclerView, viewHolder)
    }

    /**
     * Refreshes with isLoading false, so picking a state also hides a loading indicator left by
     * notifyDataChanged.
     */
    private fun setSelectedState(state: EventAttendanceState) {
        selectedState = state
        updateButtonsAndRecyclerView()
    }

    private fun updateButtonsAndRecyclerView(isLoading: Boolean = false) {
        // While loading only the indicator shows; the buttons, list and empty text are hidden.
        binding.activityIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.horizontalScrollView.visibility = if (isLoading) View.GONE else View.VISIBLE

        with(binding.attendButton) {
            isSelected = selectedState == EventAttendanceState.ATTENDING
            count = allAttendees.count { it.state == EventAttendanceState.ATTENDING }
        }
        with(binding.absentButton) {
            isSelected = selectedState == EventAttendanceState.ABSENT
            count = allAttendees.count { it.state == EventAttendanceState.ABSENT }
        }
        with(binding.maybeButton) {
            isSelected = selectedState == EventAttendanceState.MAYBE
            count = allAttendees.count { it.state == EventAttendanceState.MAYBE }
        }

        // Only attendees in the selected state become rows; the other states appear only as button
        // counts.
        val newAttendees = allAttendees.filter { it.state == selectedState }

        binding.recyclerView.visibility = if (isLoading) View.GONE else View.VISIBLE
        // toList() snapshots the current rows, so the old list given to the diff doesn't change
        // when updateData refills filteredAttendees.
        binding.recyclerView.notifyDataSetChanged(
            callback = DiffUtilCallback(
                oldItems = filteredAttendees.toList(),
                newItems = newAttendees
            ),
            updateData = {
                // FilteredAttendees need to be updated to have the correct data set
                filteredAttendees.clear()
                filteredAttendees.addAll(newAttendees)
            })

        // The empty text appears only after loading when the selected state has no attendees, and
        // its wording names that state.
        binding.zeroItemsTextView.visibility =
            if (!isLoading && newAttendees.isEmpty()) View.VISIBLE else View.GONE
        binding.zeroItemsTextView.text = getString(
            when (selectedState) {
                EventAttendanceState.ATTENDING -> R.string.members_attending
                EventAttendanceState.ABSENT -> R.string.members_absent
                else -> R.string.members_maybe
            }
        )
    }

    /**
     * Rows count as the same item when userId matches and as unchanged when the two
     * EventAttendance values compare equal, so a changed field on the same user rebinds that row
     * in place.
     */
    class DiffUtilCallback(
        private val oldItems: List<EventAttendance?>,
        private val newItems: List<EventAttendance?>
    ) : BetterDiffCallback<EventAttendance?>(oldItems, newItems) {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            return oldItem?.userId == newItem?.userId
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems.getOrNull(oldItemPosition)
            val newItem = newItems.getOrNull(newItemPosition)

            return oldItem == newItem
        }
    }

    companion object {
        /**
         * Static entry points for the button click listeners; each picks one state and scrolls its
         * button into view.
         */
        @JvmStatic
        fun onAttendClick(sheet: EventAttendancesSheet, view: View) =
            sheet.selectStateAndScroll(EventAttendanceState.ATTENDING)

        @JvmStatic
        fun onMaybeClick(sheet: EventAttendancesSheet, view: View) =
            sheet.selectStateAndScroll(EventAttendanceState.MAYBE)

        @JvmStatic
        fun onAbsentClick(sheet: EventAttendancesSheet, view: View) =
            sheet.selectStateAndScroll(EventAttendanceState.ABSENT)

        /**
         * A touch on the attendance buttons' scroll view, handed in by [ViewTouchListener].
         */
        @JvmStatic
        fun handleTouch(sheet: EventAttendancesSheet, view: View, event: MotionEvent): Boolean {
            // Dragging is turned off for each ACTION_MOVE and back on for any other action, so a
            // horizontal swipe on the buttons scrolls them instead of moving the sheet.
            sheet.behavior.isDraggable = event.action != MotionEvent.ACTION_MOVE
            if (event.action == MotionEvent.ACTION_UP) {
                // Because a touch listener takes over this view's touches, which is why the class
                // suppresses ClickableViewAccessibility, the lift is reported as a click here.
                view.performClick()
            }
            // Returning false marks the touch as not consumed, so the scroll view still handles
            // its own scrolling.
            return false
        }
    }
}
