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

import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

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
    ): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
        builder.setMessage(message)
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
    ): MaterialAlertDialogBuilder {
        val builder = MaterialAlertDialogBuilder(context)
            .setTitle(title)
        builder.setMessage(message)
        // Each button listener is set even when its callback is null, in which case the click does
        // nothing beyond the listener.
        builder.setNeutralButton(neutralButtonTitle, DialogClickListener(onNeutralButtonClicked, 0))
        builder.setNegativeButton(negativeButtonTitle, DialogClickListener(onNegativeButtonClicked, 1))
        builder.setPositiveButton(positiveButtonTitle, DialogClickListener(onPositiveButtonClicked, 2))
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
        val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(context)
        val listener = DialogInterface.OnClickListener { _, which ->
            val app = apps[which]
            // An app without a launch intent is ignored, and onAppSelected is not called.
            val launchIntent =
                packageManager.getLaunchIntentForPackage(app.activityInfo.applicationInfo.packageName)
                    ?: return@OnClickListener
            onAppSelected(launchIntent)
        }
        builder.setAdapter(adapter, listener)
        builder.show()
    }

    /**
     * The default is today's local date.
     */
    fun datePicker(date: LocalDate = DateTime.now().toLocalDate()): DatePickerDialog {
        val year = date.year
        // Joda months run 1 to 12 but Calendar.MONTH runs 0 to 11, so March (3) becomes 2.
        val month = date.monthOfYear - 1
        val day = date.dayOfMonth

        // Initial date of the picker, in the default time zone
        val dialog = DatePickerDialog.newInstance(null, year, month, day)

        return dialog
            .positiveButtonTitle(R.string.dialog_button_next)
            .firstDayOfWeek(1)
            .vibrateOnChange(false)
            .range()
    }

    /**
     * The default is the current local time.
     */
    fun timePicker(time: LocalTime = DateTime.now().toLocalTime()): TimePickerDialog {
        val hour = time.hourOfDay
        val minute = time.minuteOfHour

        // Initial time and default options of the picker, in 24-hour mode.
        // Seconds are always 0; only hour and minute come from the given time.
        val dialog = TimePickerDialog.newInstance(null, hour, minute, 0, true)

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
            ).setOnCancelListener { continuation.resume(false) }.show()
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
            ).setOnCancelListener { continuation.resume(false) }.show()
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
        if (activity == null) return@suspendCoroutine continuation.resume(null)
        activity.onUiThread {
            // This stays null unless an option is tapped, so a dismissal by any other means yields
            // null.
            var selectedOption: DonationType? = null
            var dialog: AlertDialog? = null
            val dialogContent = SelectDonationTypeDialogContent(activity.layoutInflater).apply {
                // Tapping an option records it and then dismisses the dialog. The result is
                // delivered by the dismiss listener, not here.
                onOptionItemSelected = { option ->
                    selectedOption = option
                    dialog?.dismiss()
                }
            }
            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.donation_in_name_of_fundraiser_form, fundraiserName))
                .setView(dialogContent.view)
            // Every path ends in a dismissal, so the choice is reported in one place only.
            builder.setOnDismissListener { continuation.resume(selectedOption) }
            // dialog is assigned when the dialog is shown. No option can be tapped before that, so
            // dialog?.dismiss() finds it set.
            dialog = builder.show()
        }
    }

    @JvmStatic
    fun onNeutralClick(callback: (() -> Unit)?, dialogInterface: DialogInterface, which: Int) {
        callback?.invoke()
    }

    @JvmStatic
    fun onNegativeClick(callback: (() -> Unit)?, dialogInterface: DialogInterface, which: Int) {
        callback?.invoke()
    }

    @JvmStatic
    fun onPositiveClick(callback: (() -> Unit)?, dialogInterface: DialogInterface, which: Int) {
        callback?.invoke()
    }
}
