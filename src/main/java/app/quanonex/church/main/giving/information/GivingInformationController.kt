/*
 * Supplies the giving-information screen with its data and handles its back navigation. On
 * construction it registers itself as the view's data source and delegate, and takes the screen
 * parameters from the view. The view's queries are answered from those parameters, with null or
 * false when absent, plus the church's app type. The parameters round-trip through saved state as
 * Moshi JSON under the "parameters" key. A screen created without parameters navigates straight
 * back.
 */
package app.quanonex.church.main.giving.information

import app.quanonex.church.common.BetterBundle
import app.quanonex.church.common.extension.json.getMoshi
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.model.AppType
import app.quanonex.church.model.Church
import app.quanonex.church.repository.SessionRepository

import org.joda.time.DateTime

class GivingInformationController(
    private val view: GivingInformationView,
    private val church: Church,
    sessionRepository: SessionRepository
) : DonkeyController(
    view, sessionRepository
), GivingInformationView.DataSource, GivingInformationView.Delegate {

    /**
     * Read once at construction; onViewRestore later overwrites it, possibly with null.
     */
    private var parameters: GivingInformationParameters? = view.parameters

    init {
        view.dataSource = this
        view.delegate = this
    }

    // ViewDataSource

    override fun appType(): AppType {
        return church.appType
    }

    override fun canDonateWithDirectDebit(): Boolean {
        // A missing parameters object and a null flag both read as false, so the view always gets
        // a plain Boolean.
        return parameters?.canDonateWithDirectDebit ?: false
    }

    override fun givingInformationType(): GivingInformationView.GivingInformationType? {
        return parameters?.givingInformationType
    }

    override fun nextDirectDebitDate(): DateTime? {
        return parameters?.nextDirectDebitDate
    }

    // ViewDelegate

    override fun onBackButtonClicked() {
        view.navigateBack()
    }

    // Lifecycle

    override fun onViewCreate() {
        super.onViewCreate()
        // With no parameters every data-source query would fall back to null or false, so the
        // screen leaves instead.
        if (parameters == null) {
            view.navigateBack()
        }
    }

    override fun onViewRestore(savedState: BetterBundle) {
        super.onViewRestore(savedState)
        val bundle = savedState.bundle
        var restored: GivingInformationParameters? = null
        if (bundle.containsKey("parameters")) {
            // Parameters are stored as JSON
            val json = bundle.getString("parameters", null)
            if (json != null) {
                try {
                    restored = getMoshi().adapter(GivingInformationParameters::class.java).fromJson(json)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Rethrown after logging, so malformed saved JSON aborts the restore rather
                    // than silently clearing parameters.
                    throw e
                }
            }
        }
        // An absent key or null string leaves this null, replacing whatever the view supplied.
        parameters = restored
    }

    override fun onViewSave(state: BetterBundle) {
        super.onViewSave(state)
        // The local copy lets the null check smart-cast the mutable property.
        val parameters = parameters
        val bundle = state.bundle
        if (parameters == null) {
            // Clearing the key makes a later restore yield null instead of an earlier saved value.
            bundle.remove("parameters")
            return
        }
        // The key and adapter here must match onViewRestore for the round trip to work.
        bundle.putString("parameters", getMoshi().adapter(GivingInformationParameters::class.java).toJson(parameters))
    }

}
