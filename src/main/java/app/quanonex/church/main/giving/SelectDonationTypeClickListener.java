/*
 * Click listener holding a Function1 callback, which it hands with the clicked view to the
 * single-donation handler for id 0 or the recurring-donation handler for any other id, both on
 * SelectDonationTypeDialogContent.
 */
package app.quanonex.church.main.giving;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SelectDonationTypeClickListener implements View.OnClickListener {
    public final int id;
    public final Function1 callback;

    public SelectDonationTypeClickListener(int id, Function1 function1) {
        this.id = id;
        this.callback = function1;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                SelectDonationTypeDialogContent.onSingleDonationClick(this.callback, view);
                return;
            default:
                SelectDonationTypeDialogContent.onRecurringDonationClick(this.callback, view);
                return;
        }
    }
}
