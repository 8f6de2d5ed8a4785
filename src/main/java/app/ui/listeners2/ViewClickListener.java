/*
 * Routes clicks from many different views through one listener class. Each instance pairs a target
 * object with an index fixed at construction, and onClick uses the index to pick which static
 * handler receives the target and the clicked view. Callers must pass a target whose runtime type
 * matches the cast for their index, because the pairing is only checked when a click arrives.
 * Nothing is stored between clicks.
 */
package app.ui.listeners2;

import android.view.View;

import app.quanonex.church.common.ui.SettingView;
import app.quanonex.church.common.ui.donkey.selectgroup.SelectGroupListView;
import app.quanonex.church.common.ui.media.ImageAndVideoView;
import app.quanonex.church.common.ui.sheet.ShareSheet;
import app.quanonex.church.common.ui.snackbar.FancySnackbar;
import app.quanonex.church.common.ui.tagusers.TaggedUserNotAMemberView;
import app.quanonex.church.cropphoto.CropPhotoViewImpl;
import app.quanonex.church.discover.viewholders.DiscoverGroupViewHolder;
import app.quanonex.church.discover.viewholders.FeaturedGroupRowViewHolder;
import app.quanonex.church.main.calendar.attendance.EventAttendeesView;
import app.quanonex.church.main.giving.charity.amount.CharityAmountViewImpl;
import app.quanonex.church.main.giving.directdebit.iban.EnterIbanViewImpl;
import app.quanonex.church.main.giving.directdebit.start.EnterDirectDebitAmountViewImpl;
import app.quanonex.church.main.giving.history.viewholders.GivingHistoryBalanceAndTaxRowViewHolder;
import app.quanonex.church.main.giving.moneytransfer.MoneyTransferViewImpl;
import app.quanonex.church.main.giving.paymentMethods.select.SelectPaymentMethodActivity;
import app.quanonex.church.main.giving.pin.PinViewImpl;
import app.quanonex.church.main.giving.pin.confirmation.PinConfirmationViewImpl;
import app.quanonex.church.main.giving.pin.forgot.ForgotPinViewImpl;
import app.quanonex.church.main.mychurch.PostsPageViewHolder;
import app.quanonex.church.myaccount.deleteaccount.DeleteAccountViewImpl;
import app.quanonex.church.post.SharedPostView;
import app.quanonex.church.post.detail.CommentViewModel;
import app.quanonex.church.post.detail.rows.CommentRowViewHolder;
import app.quanonex.church.post.rows.PostSharedPostRowViewHolder;
import app.quanonex.church.signin.choosepassword.ChoosePasswordViewImpl;
import app.quanonex.church.signin.confirmaccount.ConfirmAccountViewImpl;
import app.quanonex.church.signin.enterpassword.EnterPasswordViewImpl;
import app.quanonex.church.signin.forgotpasswordemail.ForgotPasswordEmailViewImpl;
import app.quanonex.church.twostepsverification.enabled.TwoStepsVerificationEnabledViewImpl;
import app.quanonex.church.welcome.WelcomeViewImpl;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Selects the handler: values 0 to 28 each have their own case, and any other value, negative
     * or 29 and up, falls to the default.
     */
    public final int index;

    /**
     * Typed as Object because the cases need different target types; it is cast afresh on every
     * click, and the listener keeps the reference for its whole life.
     */
    public final Object target;

    /**
     * The target comes first and the index second; for example, new ViewClickListener(pinView, 20)
     * makes each click call PinViewImpl.handleForgotPinClick with pinView and the clicked view.
     */
    public ViewClickListener(Object obj, int index) {
        this.index = index;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // A target that does not match its index throws ClassCastException at click time, for
        // example index 2 with a WelcomeViewImpl target. Each case returns right after its
        // handler, so no case falls through.
        switch (this.index) {
            // Index 0 here and CharityAmountCallback both route events of a CharityAmountViewImpl
            // into its static methods: clicks here, and text or view callbacks there.
            case 0:
                CharityAmountViewImpl.onViewClicked((CharityAmountViewImpl) this.target, view);
                return;
            case 1:
                EnterDirectDebitAmountViewImpl.onContinueClicked((EnterDirectDebitAmountViewImpl) this.target, view);
                return;
            case 2:
                PinConfirmationViewImpl.handleContinueClick((PinConfirmationViewImpl) this.target, view);
                return;
            case 3:
                PostSharedPostRowViewHolder.onMessageTextClicked((PostSharedPostRowViewHolder) this.target, view);
                return;
            case 4:
                TwoStepsVerificationEnabledViewImpl.onButtonClicked((TwoStepsVerificationEnabledViewImpl) this.target, view);
                return;
            case 5:
                WelcomeViewImpl.onContinueButtonClick((WelcomeViewImpl) this.target, view);
                return;
            case 6:
                SettingView.toggleOnButtonClick((SettingView) this.target, view);
                return;
            case 7:
                SelectGroupListView.onViewClicked((SelectGroupListView) this.target, view);
                return;
            case 8:
                ImageAndVideoView.onLastImageOverlayClicked((ImageAndVideoView) this.target, view);
                return;
            case 9:
                ShareSheet.onCopyButtonClicked((ShareSheet) this.target, view);
                return;
            case 10:
                FancySnackbar.onCloseButtonClicked((FancySnackbar) this.target, view);
                return;
            case 11:
                TaggedUserNotAMemberView.onCloseButtonClick((TaggedUserNotAMemberView) this.target, view);
                return;
            case 12:
                CropPhotoViewImpl.handleDoneClick((CropPhotoViewImpl) this.target, view);
                return;
            case 13:
                DiscoverGroupViewHolder.handleAccessButtonClick((DiscoverGroupViewHolder) this.target, view);
                return;
            case 14:
                FeaturedGroupRowViewHolder.onAccessButtonClickListener((FeaturedGroupRowViewHolder) this.target, view);
                return;
            case 15:
                EventAttendeesView.onAttendeeContainerClicked((EventAttendeesView) this.target, view);
                return;
            case 16:
                EnterIbanViewImpl.onContinueClicked((EnterIbanViewImpl) this.target, view);
                return;
            case 17:
                GivingHistoryBalanceAndTaxRowViewHolder.onTaxContainerClicked((GivingHistoryBalanceAndTaxRowViewHolder) this.target, view);
                return;
            case 18:
                MoneyTransferViewImpl.handleNextStepClick((MoneyTransferViewImpl) this.target, view);
                return;
            case 19:
                SelectPaymentMethodActivity.onContinueClick((SelectPaymentMethodActivity) this.target, view);
                return;
            case 20:
                PinViewImpl.handleForgotPinClick((PinViewImpl) this.target, view);
                return;
            case 21:
                ForgotPinViewImpl.onContinueButtonClicked2((ForgotPinViewImpl) this.target, view);
                return;
            case 22:
                PostsPageViewHolder.onViewClicked((PostsPageViewHolder) this.target, view);
                return;
            case 23:
                DeleteAccountViewImpl.onDeleteAccountClick((DeleteAccountViewImpl) this.target, view);
                return;
            case 24:
                SharedPostView.dispatchDeleteClick((SharedPostView) this.target, view);
                return;
            case 25:
                // For index 25 the target must be a CommentViewModel rather than the row holder,
                // even though the handler lives on CommentRowViewHolder.
                CommentRowViewHolder.onCreatorClick((CommentViewModel) this.target, view);
                return;
            case 26:
                ChoosePasswordViewImpl.onContinueButtonClick((ChoosePasswordViewImpl) this.target, view);
                return;
            case 27:
                ConfirmAccountViewImpl.handleOpenMyInboxClicked((ConfirmAccountViewImpl) this.target, view);
                return;
            case 28:
                EnterPasswordViewImpl.continueButtonClicked((EnterPasswordViewImpl) this.target, view);
                return;
            // The default covers 29 and every unlisted index, so -1 or 40 also cast the target to
            // ForgotPasswordEmailViewImpl. Any new index therefore needs its own case above the
            // default.
            default:
                ForgotPasswordEmailViewImpl.onOpenMyInboxClicked((ForgotPasswordEmailViewImpl) this.target, view);
                return;
        }
    }
}
