package app.quanonex.church.common.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import app.quanonex.church.R
import app.quanonex.church.common.extension.android.SendMailIntent
import app.quanonex.church.common.extension.android.getApplicationIcon
import app.quanonex.church.common.extension.android.getApplicationName
import app.quanonex.church.common.extension.android.onUiThread
import app.quanonex.church.common.extension.datetimepicker.firstDayOfWeek
import app.quanonex.church.common.extension.datetimepicker.positiveButtonTitle
import app.quanonex.church.common.extension.datetimepicker.range
import app.quanonex.church.common.extension.datetimepicker.vibrateOnChange
import app.quanonex.church.common.ui.widget.SimpleListAdapter
import app.quanonex.church.common.ui.widget.SimpleListItem
import app.quanonex.church.main.giving.DonationType
import app.quanonex.church.main.giving.SelectDonationTypeDialogContent
import app.quanonex.church.model.Charity

import g.g_2

import java.util.Calendar

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

object Dialogs {

    /**
     * Returns a dialog builder with the given [title] and [message].
     */
    fun alert(
        context: Context,
        title: String? = null,
        message: String? = null,
    ): n3.b_2 {
        val builder = n3.b_2(context)
            .c(title)
        builder.a.f = message
        return builder
    }

    /**
     * Returns a builder for a confirmation dialog with the given [title] with the buttons labeled with the
     * [neutralButtonTitle], [negativeButtonTitle] and [positiveButtonTitle] respectively.
     */
    fun confirmation(
        context: Context,
        title: String? = null,
        message: String? = null,
        neutralButtonTitle: String? = null,
        negativeButtonTitle: String? = null,
        positiveButtonTitle: String? = null,
        onNeutralButtonClicked: (() -> Unit)? = null,
        onPositiveButtonClicked: (() -> Unit)? = null,
        onNegativeButtonClicked: (() -> Unit)? = null,
    ): n3.b_2 {
        val builder = n3.b_2(context)
            .c(title)
        val params = builder.a
        params.f = message
        params.k = neutralButtonTitle
        // Each button listener is set even when its callback is null, in which case the click does
        // nothing beyond the listener.
        params.l = DialogInterface.OnClickListener { _, _ ->
            onNeutralButtonClicked?.invoke()
        }
        params.i = negativeButtonTitle
        params.j = DialogInterface.OnClickListener { _, _ ->
            onNegativeButtonClicked?.invoke()
        }
        params.g = positiveButtonTitle
        params.h = DialogInterface.OnClickListener { _, _ ->
            onPositiveButtonClicked?.invoke()
        }
        return builder
    }

    /**
     * Shows a mail app selector dialog for the given [context].
     *
     * When an app is selected, [onAppSelected] is called with the launch intent of that app.
     *
     * @param context the application or activity context needed to build the dialog.
     * @param onAppSelected the callback that is called with the launch intent of the selected mail app.
     */
    fun mailApps(
        context: Context,
        onAppSelected: (Intent) -> Unit
    ) {
        val intent = SendMailIntent("")
        val packageManager = context.packageManager
        // If no activity handles the mail intent, the list is empty and the dialog shows no rows.
        val apps = packageManager.queryIntentActivities(intent, 0)
        val mailApps = apps.map {
            SimpleListItem(
                it.getApplicationName(packageManager),
                it.getApplicationIcon(packageManager)
            )
        }

        val adapter = SimpleListAdapter(context, mailApps)
        val builder: g_2 = n3.b_2(context)
        val listener = DialogInterface.OnClickListener { _, which ->
            val app = apps[which]
            // An app without a launch intent is ignored, and onAppSelected is not called.
            val launchIntent =
                packageManager.getLaunchIntentForPackage(app.activityInfo.applicationInfo.packageName)
                    ?: return@OnClickListener
            onAppSelected(launchIntent)
        }
        builder.a.p = adapter
        builder.a.q = listener
        builder.a()
    }

    /**
     * The default is today's local date.
     */
    fun datePicker(date: LocalDate = DateTime.now().toLocalDate()): o5.f_2 {
        val year = date.year
        // Joda months run 1 to 12 but Calendar.MONTH runs 0 to 11, so March (3) becomes 2.
        val month = date.monthOfYear - 1
        val day = date.dayOfMonth

        val dialog = o5.f_2()
        val calendar = Calendar.getInstance(dialog.m())
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        // Initial date, with its time zone applied to the picker
        dialog.H = null
        // The picker gets a clone, so later changes to calendar do not move its initial date.
        val initialDate = calendar.clone() as Calendar
        com.bumptech.glide.d_2.Y(initialDate)
        dialog.G = initialDate
        dialog.j0 = null
        // The initial date's time zone is copied to the dialog and to the three class-level
        // calendars so they all agree. Those calendars are reached through the class, so this
        // applies to every picker built after it.
        val timeZone = initialDate.timeZone
        dialog.k0 = timeZone
        dialog.G.timeZone = timeZone
        o5.f_2.u0.timeZone = timeZone
        o5.f_2.v0.timeZone = timeZone
        o5.f_2.w0.timeZone = timeZone
        dialog.i0 = o5.e_2.VERSION_2

        return dialog
            .positiveButtonTitle(R.string.dialog_button_next)
            .firstDayOfWeek(1)
            .vibrateOnChange(false)
            .range()
    }

    /**
     * The default is the current local time.
     */
    fun timePicker(time: LocalTime = DateTime.now().toLocalTime()): p5.m_2 {
        val hour = time.hourOfDay
        val minute = time.minuteOfHour

        // Initial time and default options of the picker
        val dialog = p5.m_2()
        dialog.G = null
        // Seconds are always 0; only hour and minute come from the given time.
        dialog.Z = p5.p(hour, minute, 0)
        dialog.a0 = true
        dialog.w0 = false
        dialog.b0 = ""
        dialog.c0 = false
        dialog.d0 = false
        dialog.e0 = true
        dialog.g0 = false
        dialog.h0 = false
        dialog.i0 = true
        dialog.j0 = 2132017863
        dialog.m0 = 2132017846
        dialog.p0 = p5.l_2.VERSION_2
        dialog.T = null

        return dialog
            .vibrateOnChange(false)
    }

    /**
     * Shows a confirmation dialog that asks whether [firstName] [lastName] should be denied their
     * membership to a group.
     *
     * Returns `true` when denying was confirmed and `false` when it was cancelled.
     */
    suspend fun showConfirmDenyGroupMemberDialog(
        activity: Activity,
        firstName: String?,
        lastName: String?,
    ): Boolean = suspendCoroutine { continuation ->
        activity.onUiThread {
            confirmation(
                activity,
                activity.getString(R.string.dialog_title_warning),
                activity.getString(R.string.dialog_message_deny_group_membership_request, firstName, lastName),
                neutralButtonTitle = activity.getString(R.string.dialog_button_cancel),
                negativeButtonTitle = activity.getString(R.string.dialog_button_deny),
                onNeutralButtonClicked = { continuation.resume(false) },
                onNegativeButtonClicked = { continuation.resume(true) },
            ).a()
        }
    }

    /**
     * Shows a confirmation dialog that asks whether the [charity] should be removed as recurring
     * monthly standing order.
     *
     * Returns `true` when the [charity] should be removed as recurring monthly standing order.
     */
    suspend fun showConfirmStopCharityDialog(
        activity: Activity,
        charity: Charity,
    ): Boolean = suspendCoroutine { continuation ->
        activity.onUiThread {
            confirmation(
                activity,
                activity.getString(R.string.dialog_title_warning),
                activity.getString(R.string.dialog_message_stop_recurring_charity, charity.getName(activity.resources)),
                neutralButtonTitle = activity.getString(R.string.dialog_button_cancel),
                negativeButtonTitle = activity.getString(2132017474),
                onNeutralButtonClicked = { continuation.resume(false) },
                onNegativeButtonClicked = { continuation.resume(true) },
            ).a()
        }
    }

    /**
     * Shows a dialog with buttons for all [DonationType]s that can be donated to the given
     * ([fundraiserName]).
     *
     * Returns the [DonationType] that was chosen or `null` otherwise.
     */
    suspend fun showChooseDonationDialog(
        activity: Activity?,
        fundraiserName: String?,
    ): DonationType? = suspendCoroutine { continuation ->
        if (activity == null) return@suspendCoroutine
        activity.onUiThread {
            // This stays null unless an option is tapped, so a dismissal by any other means yields
            // null.
            var selectedOption: DonationType? = null
            var dialog: g.h? = null
            val dialogContent = SelectDonationTypeDialogContent(activity.layoutInflater).apply {
                // Tapping an option records it and then dismisses the dialog. The result is
                // delivered by the dismiss listener, not here.
                onOptionItemSelected = { option ->
                    selectedOption = option
                    dialog?.dismiss()
                }
            }
            val builder: g_2 = n3.b_2(activity)
                .c(activity.getString(R.string.donation_in_name_of_fundraiser_form, fundraiserName))
                .d(dialogContent.view)
            // Every path ends in a dismissal, so the choice is reported in one place only.
            builder.a.n = DialogInterface.OnDismissListener { continuation.resume(selectedOption) }
            // dialog is assigned when the dialog is shown. No option can be tapped before that, so
            // dialog?.dismiss() finds it set.
            dialog = builder.a()
        }
    }
}
