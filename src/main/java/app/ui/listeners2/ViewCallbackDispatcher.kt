/*
 * Dispatches a single-argument callback to one of many targets chosen by an integer id, casting
 * the stored receiver and the argument to the types that id expects. Most ids forward straight to
 * a static handler on a UI class or controller, passing the receiver first. A few ids carry their
 * own logic: formatting collection elements and map entries without self-recursion, a one-shot
 * null filter, and posting transcoding progress. Whatever the chosen handler returns is passed
 * back, so callers get Unit or a value depending on the id.
 */
package app.ui.listeners2

import android.animation.Animator
import android.view.View
import android.widget.TextView

import app.quanonex.church.api.DonkeyApiException
import app.quanonex.church.common.extension.android.InsetsInformation
import app.quanonex.church.common.ui.BetterTextField
import app.quanonex.church.common.ui.LikeSelectorView
import app.quanonex.church.common.ui.TextField
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupButton
import app.quanonex.church.common.ui.iban.IbanTextField
import app.quanonex.church.common.ui.media.ThumbnailView
import app.quanonex.church.discover.DiscoverViewImpl
import app.quanonex.church.discover.viewholders.DiscoverGroupViewHolder
import app.quanonex.church.discover.viewholders.FeaturedGroupRowViewHolder
import app.quanonex.church.donkey.DonkeyController
import app.quanonex.church.events.EventRowViewHolder
import app.quanonex.church.events.EventsPageViewHolder
import app.quanonex.church.fullscreenmediagallery.FullscreenMediaGalleryViewImpl
import app.quanonex.church.group.MinimalGroup
import app.quanonex.church.linkpreview.LinkPreviewView
import app.quanonex.church.main.calendar.detail.EventDetailActivity
import app.quanonex.church.main.giving.charity.amount.CharityAmountController
import app.quanonex.church.main.giving.charity.detail.CharityDetailController
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewImpl
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountViewImpl
import app.quanonex.church.main.giving.history.taxoverview.GivingTaxOverviewActivity
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity
import app.quanonex.church.main.giving.pin.repeat.RepeatPinController
import app.quanonex.church.main.giving.transaction.enteramount.EnterTransactionAmountActivity
import app.quanonex.church.model.Group
import app.quanonex.church.promote.PromoteActivity

import kotlin.Unit
import kotlin.collections.AbstractMap
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import com.bumptech.glide.load.engine.GlideException
import com.otaliastudios.transcoder.TranscoderOptions

/**
 * One instance binds a receiver to an id, and the id is read on every call without changing, so
 * the same object always routes to the same branch.
 */
class ViewCallbackDispatcher(
    val receiver: Any?,
    val functionId: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Ids 0 through 28 have their own branches, and any other value, negatives included, falls
        // to the final else. A receiver or argument of the wrong type makes the cast throw
        // ClassCastException, and a null argument fails casts to non-null types such as String or
        // InsetsInformation.
        return when (functionId) {
            0 -> CharityAmountController.prepareCharityDetail(receiver as CharityAmountController, p1)
            1 -> EnterDirectDebitAmountViewImpl.handleAmountTextChanged(receiver as EnterDirectDebitAmountViewImpl, p1 as String)
            2 -> PromoteActivity.applyWindowInsets(receiver as PromoteActivity, p1 as InsetsInformation)
            // An element that is the receiver collection itself prints as "(this Collection)", so
            // formatting a collection that contains itself does not recurse; a null element prints
            // "null".
            3 -> if (p1 === receiver) "(this Collection)" else p1.toString()
            4 -> {
                // Formats one entry as key=value, replacing the key or value with "(this Map)"
                // when it is the map itself; for example, key 1 with value "a" gives "1=a", and a
                // null value gives "1=null".
                val entry = p1 as Map.Entry<*, *>
                val map = receiver as AbstractMap<*, *>
                val key = entry.key
                val builder = StringBuilder()
                    .append(if (key === map) "(this Map)" else key.toString())
                    .append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            5 -> {
                // Progress is posted to the options' listener Handler, so the listener runs on
                // that handler's thread, not the caller's. The branch returns Unit, not the result of
                // post.
                val doubleValue = p1 as Double
                val options = receiver as TranscoderOptions
                options.listenerHandler.post { options.listener.onTranscodeProgress(doubleValue) }
                Unit
            }
            // The argument is ignored; the receiver is called with no arguments and its result
            // returned.
            6 -> (receiver as Function0<*>).invoke()
            7 -> {
                // Rejects only the first null element, once.
                val bool = receiver as Ref.BooleanRef
                // The flag lives in the shared BooleanRef, so it persists across calls: for the
                // inputs a, null, b, null the results are true, false, true, true.
                var keep = true
                if (!bool.element && p1 == null) {
                    bool.element = true
                    keep = false
                }
                keep
            }
            8 -> {
                // The argument is a group index, and the result is the match group at that index,
                // which is null for a group that did not take part in the match.
                val value = p1 as Int
                (receiver as MatchGroupCollection).get(value)
            }
            9 -> BetterTextField.onEditTextChanged(receiver as BetterTextField, p1 as String?)
            10 -> LikeSelectorView.hideAnimationEnd(receiver as LikeSelectorView, p1 as Animator?)
            11 -> TextField.handleTextChanged(receiver as TextField, p1 as String?)
            12 -> SelectGroupButton.onImageStateChanged(receiver as SelectGroupButton, p1 as GlideException?)
            13 -> IbanTextField.onIbanTextChanged(receiver as IbanTextField, p1 as String?)
            14 -> ThumbnailView.onGroupThumbnailLoaded(receiver as ThumbnailView, p1 as GlideException?)
            15 -> DiscoverViewImpl.forwardShareInGroupSelected(receiver as DiscoverViewImpl, p1 as Group?)
            16 -> DiscoverGroupViewHolder.onImageResult(receiver as DiscoverGroupViewHolder, p1 as GlideException?)
            17 -> FeaturedGroupRowViewHolder.showPlaceholder(receiver as FeaturedGroupRowViewHolder, p1 as GlideException?)
            18 -> DonkeyController.applyAppUpdateStatus(receiver as DonkeyApiException, p1)
            19 -> EventRowViewHolder.hideGroupImage(receiver as EventRowViewHolder, p1 as GlideException?)
            20 -> EventsPageViewHolder.handleGroupTitleClick(receiver as EventsPageViewHolder, p1 as MinimalGroup)
            21 -> FullscreenMediaGalleryViewImpl.applyInsets(receiver as FullscreenMediaGalleryViewImpl, p1 as InsetsInformation?)
            22 -> LinkPreviewView.showPlaceholderImage(receiver as LinkPreviewView, p1 as GlideException?)
            23 -> EventDetailActivity.onViewClicked(receiver as EventDetailActivity, p1 as View?)
            24 -> CharityDetailController.handleCharityDetailResult(receiver as CharityDetailController, p1)
            25 -> EnterIbanViewImpl.onIbanTextChanged(receiver as EnterIbanViewImpl, p1 as String)
            26 -> GivingTaxOverviewActivity.buildTaxNotice(receiver as GivingTaxOverviewActivity, p1 as TextView)
            27 -> SelectPaymentMethodActivity.onApplyInsets(receiver as SelectPaymentMethodActivity, p1 as InsetsInformation)
            28 -> RepeatPinController.initConfirmationController(receiver as RepeatPinController, p1)
            else -> EnterTransactionAmountActivity.onAmountTextChanged(receiver as EnterTransactionAmountActivity, p1 as String)
        }
    }
}
