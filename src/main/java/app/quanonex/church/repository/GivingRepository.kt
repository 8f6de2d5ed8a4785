/*
 * Holds the signed-in user's giving state in memory (balance, charities, fundraisers, paged
 * history and tax figures) and keeps a PIN, default charity amounts and the last tax-warning year
 * in encrypted preferences. Each network call runs through givingApi inside
 * session.withAccessToken, and each successful call updates the matching in-memory field. Session
 * callbacks pass token changes to the API and wipe the state through clearGiving on sign-out,
 * invalidation or account deletion. loadGivingInfo fetches balance, charities and fundraisers
 * concurrently, then pushes a GivingInfo snapshot to registered observers.
 */
package app.quanonex.church.repository

import android.content.SharedPreferences
import android.net.Uri

import androidx.annotation.Keep

import app.quanonex.church.api.DonkeyApiErrorTypes
import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.api.LocalPdfFile
import app.quanonex.church.api.LocalVideoFile
import app.quanonex.church.api.giving.GivingApi
import app.quanonex.church.common.extension.android.remove
import app.quanonex.church.common.extension.core.replaceElement
import app.quanonex.church.common.extension.json.moshi
import app.quanonex.church.main.giving.Fundraiser
import app.quanonex.church.main.giving.history.GivingHistoryRow
import app.quanonex.church.model.Bank
import app.quanonex.church.model.Charity
import app.quanonex.church.model.ForgotPinFlow
import app.quanonex.church.model.LinkPreview
import app.quanonex.church.model.QRCode
import app.quanonex.church.model.RemotePdf

import com.squareup.moshi.Types

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import org.joda.time.DateTime
import org.joda.time.chrono.GregorianChronology

class GivingRepository constructor(
  private val givingApi: GivingApi,
  private val encryptedPreferences: SharedPreferences,
  private val session: Session
) : GivingRepositorySubject, SessionRepository.Observer {

  /**
   * Written by getBalance; clearGiving resets it to 0.0 rather than null, so null only means no
   * balance has been loaded since construction.
   */
  var balance: Double? = null
  var charities = listOf<Charity>()
    internal set
  var fundraisers = listOf<Fundraiser>()
    internal set

  var forgotPinFlow: ForgotPinFlow? = null
  val hasPin get() = pin != null
  /**
   * Becomes true only through a matching isValidPin or through updatePin; revokeAccess and
   * clearGiving set it back to false.
   */
  var hasAccess: Boolean = false
    private set
  /**
   * In-flight flag for getGivingHistoryIfPossible, so a second call made while a page is loading
   * returns at once instead of fetching the same page twice.
   */
  private var isLoadingGivingHistory = false

  /**
   * Set once a history response has no nextFrom; after that, only a forced refresh loads history
   * again.
   */
  private var hasFetchedAllGivingHistory = false

  var historyRows = listOf<GivingHistoryRow>()
    private set

  /**
   * Cursor from the last history page; pass it as from to get the next page.
   */
  var historyNextFrom: String? = null
    private set

  var hasDirectDebitTransactions: Boolean = false
    private set

  var totalTaxAmount: Double? = null
    private set

  /**
   * The previous calendar year, e.g. any date in 2025 gives 2024; used both for the tax request
   * and for the warning check.
   */
  val taxOverviewYear: Int
    get() = DateTime.now(GregorianChronology.getInstance()).year - 1

  var hasLoadedGivingInfoAtLeastOnce = false
    private set

  var givingQRCode: QRCode? = null
    private set

  /**
   * Read once at construction; a stored value of another type throws ClassCastException and counts
   * as no PIN. The setter writes through, and null deletes the key.
   */
  private var pin: String? =
    if (encryptedPreferences.contains(PIN_KEY)) {
      try {
        encryptedPreferences.getString(PIN_KEY, null)
      } catch (e: ClassCastException) {
        null
      }
    } else {
      null
    }
    set(value) {
      field = value
      if (value == null) {
        encryptedPreferences.remove(PIN_KEY)
      } else {
        encryptedPreferences.edit().putString(PIN_KEY, value).apply()
      }
    }
  /**
   * True only if direct debit transactions exist and the warning has not been recorded for the
   * current overview year, e.g. stored 2023 against overview 2024 gives true, and a stored null
   * also gives true.
   */
  val mustShowDirectDebitTaxesWarning: Boolean
    get() {
      return if (!hasDirectDebitTransactions) {
        false
      } else {
        shownTaxOverviewYear != taxOverviewYear
      }
    }
  /**
   * Same load and write-through pattern as pin, but stored as an Int.
   */
  private var shownTaxOverviewYear: Int? =
    if (encryptedPreferences.contains(SHOWN_TAX_OVERVIEW_YEAR)) {
      try {
        encryptedPreferences.getInt(SHOWN_TAX_OVERVIEW_YEAR, 0)
      } catch (e: ClassCastException) {
        null
      }
    } else {
      null
    }
    set(value) {
      field = value
      if (value == null) {
        encryptedPreferences.remove(SHOWN_TAX_OVERVIEW_YEAR)
      } else {
        encryptedPreferences.edit().putInt(SHOWN_TAX_OVERVIEW_YEAR, value).apply()
      }
    }

  interface Observer {
    fun onGivingInfoUpdated(givingInfo: GivingInfo) {}
  }

  suspend fun loadBanks(): List<Bank> {
    return session.withAccessToken {
      givingApi.getBanks()
    }
  }

  /**
   * Stores the comparison result in hasAccess, so a wrong attempt also takes away access granted
   * earlier.
   */
  fun isValidPin(enteredPin: String?): Boolean {
    hasAccess = enteredPin == pin
    return hasAccess
  }

  suspend fun getBalance(): Double {
    return session.withAccessToken {
      // Caches the fetched value in balance before returning it, which loadGivingInfo relies on
      // when it builds GivingInfo.
      return@withAccessToken givingApi.getBalance().also {
        balance = it
      }
    }
  }

  fun revokeAccess() {
    hasAccess = false
  }

  /**
   * Saves through the pin setter and grants access without asking for the old PIN.
   */
  fun updatePin(pin: String) {
    this.pin = pin
    hasAccess = true
  }

  /**
   * A Set, so adding the same observer twice notifies it only once.
   */
  private var observers: Set<Observer> = emptySet()

  override fun onAccessTokenUpdated(accessToken: String?) {
    givingApi.setAccessToken(accessToken)
  }

  override fun onSessionInvalidated() {
    clearGiving()
  }

  override fun onAccountDeleted() {
    clearGiving()
  }

  override fun onSignedOut() {
    clearGiving()
  }

  fun setAmount(index: Int, amount: Double) {
    // Assigning the list runs its setter, which writes the whole list back to preferences as JSON.
    defaultCharityAmounts = defaultCharityAmounts.replaceElement(index, amount)
  }

  /**
   * Falls back to 3.5 for any index past the stored list, e.g. index 0 on an empty list gives 3.5.
   */
  fun getAmount(index: Int) = defaultCharityAmounts.getOrNull(index) ?: 3.5

  suspend fun getGivingHistoryIfPossible(
    from: String? = null,
    isForceRefresh: Boolean = false
  ) {
    // Both guards return before the flag is set, so a skipped call leaves the in-flight state
    // untouched.
    if (isLoadingGivingHistory) return
    if (hasFetchedAllGivingHistory && !isForceRefresh) return
    isLoadingGivingHistory = true
    try {
      loadGivingHistory(from = from, isForceRefresh = isForceRefresh)
    } finally {
      isLoadingGivingHistory = false
    }
  }

  suspend fun getGivingHistoryTaxes() {
    session.withAccessToken {
      try {
        val response = givingApi.getHistoryTaxes(taxOverviewYear)
        this.totalTaxAmount = response.amount
        this.hasDirectDebitTransactions = response.hasDirectDebitTransactions
      } catch (e: DonkeyApiException) {
        // An INVALID_PROPERTIES error counts as having no tax data for that year; any other API
        // error is rethrown to the caller.
        if (e.errorBody.code == DonkeyApiErrorTypes.INVALID_PROPERTIES.code) {
          this.totalTaxAmount = null
          this.hasDirectDebitTransactions = false
        } else {
          throw e
        }
      }
    }
  }

  /**
   * Records the year only when the warning applies, which makes mustShowDirectDebitTaxesWarning
   * false until taxOverviewYear moves on.
   */
  fun updateShownTaxOverviewYearIfNeeded() {
    if (hasDirectDebitTransactions) {
      shownTaxOverviewYear = taxOverviewYear
    }
  }

  /**
   * A missing key, a non-String value or a JSON parse failure all give an empty list, and so does
   * a JSON null.
   */
  private var defaultCharityAmounts: List<Double> =
    (if (encryptedPreferences.contains(DEFAULT_CHARITY_AMOUNTS_KEY)) {
      val objectJson: String? =
        try {
          encryptedPreferences.getString(DEFAULT_CHARITY_AMOUNTS_KEY, null)
        } catch (e: ClassCastException) {
          null
        }
      try {
        val type = Types.newParameterizedType(
          List::class.java,
          Double::class.javaObjectType
        )
        val jsonAdapter = moshi.adapter<List<Double>>(type)
        if (objectJson == null) null else jsonAdapter.fromJson(objectJson) ?: listOf()
      } catch (e: Exception) {
        null
      }
    } else {
      null
    }) ?: emptyList()
    set(value) {
      field = value
      // Primitive values use their own preference type, anything else is stored as JSON
      val preference: Any? = value
      if (preference == null) {
        encryptedPreferences.remove(DEFAULT_CHARITY_AMOUNTS_KEY)
      } else {
        if (preference is Boolean) {
          encryptedPreferences.edit().putBoolean(DEFAULT_CHARITY_AMOUNTS_KEY, preference).apply()
        } else if (preference is Int) {
          encryptedPreferences.edit().putInt(DEFAULT_CHARITY_AMOUNTS_KEY, preference).apply()
        } else if (preference is Long) {
          encryptedPreferences.edit().putLong(DEFAULT_CHARITY_AMOUNTS_KEY, preference).apply()
        } else if (preference is Float) {
          encryptedPreferences.edit().putFloat(DEFAULT_CHARITY_AMOUNTS_KEY, preference).apply()
        } else if (preference is String) {
          encryptedPreferences.edit().putString(DEFAULT_CHARITY_AMOUNTS_KEY, preference).apply()
        } else {
          // Written as a JSON array, so the List<Double> adapter in the initializer can read it
          // back.
          val objectJson: String = moshi.adapter<Any>(List::class.java).toJson(preference)
          encryptedPreferences.edit().putString(DEFAULT_CHARITY_AMOUNTS_KEY, objectJson).apply()
        }
      }
    }

  /**
   * Sets historyNextFrom before the end-of-data check that reads it. A forced refresh replaces the
   * rows and clears the all-fetched flag; otherwise the new page is appended.
   */
  private suspend fun loadGivingHistory(
    from: String? = null,
    isForceRefresh: Boolean = false
  ): List<GivingHistoryRow> {
    return session.withAccessToken {
      val response = givingApi.getHistory(nextFrom = from)
      val newHistoryRows = response.historyRows
      historyNextFrom = response.nextFrom
      if (isForceRefresh) {
        hasFetchedAllGivingHistory = false
        historyRows = newHistoryRows
      } else {
        historyRows = historyRows.plus(newHistoryRows)
      }
      // Check if there's more data
      if (historyNextFrom == null) {
        hasFetchedAllGivingHistory = true
      }
      return@withAccessToken historyRows
    }
  }

  suspend fun updateCharity(charity: Charity, description: String?): Charity {
    return session.withAccessToken {
      val newDescription = description
      // Sends isActive as true and swaps the server's returned charity into the local list.
      val updatedCharity = givingApi.updateCharity(
        charity.id,
        newDescription,
        true
      )
      charities = charities.replaceElement(charity, updatedCharity)
      return@withAccessToken updatedCharity
    }
  }

  suspend fun createCharity(name: String, description: String?): Charity {
    return session.withAccessToken {
      val charity = givingApi.createCharity(name = name, description = description)
      charities = charities + charity
      return@withAccessToken charity
    }
  }

  suspend fun createFundraiser(
    name: String,
    description: String,
    localImageFiles: List<File>,
    localVideoFiles: List<LocalVideoFile>,
    localPdfFiles: List<LocalPdfFile>,
    linkPreviews: List<LinkPreview>,
    onUploadProgressUpdatedListener: (Int) -> Unit
  ): Fundraiser {
    return session.withAccessToken {
      val fundraiser = givingApi.createFundraiser(
        name = name,
        description = description,
        localImageFiles = localImageFiles,
        localVideoFiles = localVideoFiles,
        localPdfFiles = localPdfFiles,
        linkPreviews = linkPreviews,
        onUploadProgressUpdatedListener = onUploadProgressUpdatedListener
      )
      // The fundraiser is added to the local list only after the API returns it.
      fundraisers += fundraiser
      return@withAccessToken fundraiser
    }
  }

  suspend fun stopFundraiser(fundraiser: Fundraiser) {
    session.withAccessToken {
      givingApi.stopFundraiser(fundraiserId = fundraiser._id)
      // Removed locally only if the stop call returned without throwing.
      fundraisers -= fundraiser
    }
  }

  suspend fun updateFundraiser(
    fundraiser: Fundraiser,
    localImageFiles: List<File>,
    localVideoFiles: List<LocalVideoFile>,
    localPdfFiles: List<LocalPdfFile>,
    onUploadProgressUpdatedListener: (Int) -> Unit
  ) {
    session.withAccessToken {
      // Index is found by _id before the upload, so the updated fundraiser replaces the entry at
      // that position even though the returned object differs from the old one.
      val indexBefore = fundraisers.indexOfFirst { fundraiser._id == it._id }
      val updatedFundraiser = givingApi.updateFundraiser(
        fundraiser = fundraiser,
        localImageFiles = localImageFiles,
        localVideoFiles = localVideoFiles,
        localPdfFiles = localPdfFiles,
        onUploadProgressUpdatedListener = onUploadProgressUpdatedListener
      )
      // Keep the uri
      val oldPdfs = fundraiser.pdfs
      // Copies the locally resolved uri onto returned PDFs by key; a PDF with no matching key gets
      // null.
      for (pdf in updatedFundraiser.pdfs) {
        val oldPdf = oldPdfs.firstOrNull { it.key == pdf.key }
        pdf.uri = oldPdf?.uri
      }
      fundraisers = fundraisers.replaceElement(
        indexBefore,
        updatedFundraiser
      )
    }
  }

  suspend fun stopCharity(charity: Charity) {
    session.withAccessToken {
      // Stopping a charity is an update that keeps its description and sends isActive as false.
      givingApi.updateCharity(
        charityId = charity.id,
        description = charity.description,
        isActive = false
      )
      charities -= charity
    }
  }

  /**
   * Setting pin and shownTaxOverviewYear to null also deletes their stored keys;
   * defaultCharityAmounts is not reset here.
   */
  private fun clearGiving() {
    pin = null
    balance = 0.0
    charities = emptyList()
    fundraisers = emptyList()
    givingQRCode = null
    totalTaxAmount = null
    hasDirectDebitTransactions = false
    shownTaxOverviewYear = null
    historyRows = emptyList()
    historyNextFrom = null
    hasFetchedAllGivingHistory = false
    hasLoadedGivingInfoAtLeastOnce = false

    forgotPinFlow = null
    hasAccess = false
  }

  /**
   * Any exception falls back to the current in-memory list, so a failing fundraiser request does
   * not abort loadGivingInfo.
   */
  internal suspend fun loadFundraisersSafely(): List<Fundraiser> {
    return try {
      givingApi.getFundraisers()
    } catch (e: Exception) {
      fundraisers
    }
  }

  suspend fun loadGivingInfo(
    coroutineScope: CoroutineScope,
    pdfUri: (RemotePdf) -> Uri?,
  ) {
    session.withAccessToken {
      // All three requests start in the given scope before any await; a failure in charities or
      // balance comes out of its await and skips the rest.
      val deferredBalance = coroutineScope.async {
        getBalance()
      }
      val deferredCharitiesResponse = coroutineScope.async {
        return@async givingApi.getCharities()
      }
      val deferredFundraisers = coroutineScope.async {
        return@async loadFundraisersSafely()
      }

      val charitiesResponse = deferredCharitiesResponse.await()
      deferredBalance.await()
      // Fundraisers are assigned before the PDF uris are resolved, so pdfUri updates the PDF
      // objects held in the stored list.
      fundraisers = deferredFundraisers.await()
      charities = charitiesResponse.charities
      givingQRCode = charitiesResponse.qrCode
      hasLoadedGivingInfoAtLeastOnce = true

      val pdfs = fundraisers.flatMap {
        it.pdfs
      }

      pdfs.forEach {
        it.uri = pdfUri(it)
      }

      val givingInfo = GivingInfo(
        balance = balance,
        charities = charities,
        fundraisers = fundraisers
      )

      // Observers are notified only after every field has been updated, so the snapshot matches
      // the repository's state.
      observers.forEach { it.onGivingInfoUpdated(givingInfo) }
    }
  }

  override fun addObserver(observer: Observer) {
    this.observers += observer
  }

  override fun removeObserver(observer: Observer) {
    this.observers -= observer
  }

  @Keep
  companion object {
    /**
     * Preference keys, shared by the initializers and setters above and by clearGiving through
     * those setters.
     */
    private const val PIN_KEY = "pin_for_giving"

    private const val DEFAULT_CHARITY_AMOUNTS_KEY = "default_charity_amounts"

    private const val SHOWN_TAX_OVERVIEW_YEAR = "SHOWN_TAX_OVERVIEW_YEAR"
  }
}
