/*
 * Dispatches clicks on the two action buttons of an unapproved-user row: kind 0 goes to
 * onDenyClicked and any other kind to onApproveClicked on the stored UnapprovedUserRowViewHolder.
 */
package app.quanonex.church.user.unapprovedusers;

import android.view.View;

public final class UnapprovedUserRowClickListener implements View.OnClickListener
{
    public final int kind;
    public final UnapprovedUserRowViewHolder viewHolder;

    public UnapprovedUserRowClickListener(UnapprovedUserRowViewHolder unapprovedUserRowViewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = unapprovedUserRowViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every kind other than 0 is treated as approve.
        switch (this.kind) {
            case 0:
                UnapprovedUserRowViewHolder.onDenyClicked(this.viewHolder, view);
                return;
            default:
                UnapprovedUserRowViewHolder.onApproveClicked(this.viewHolder, view);
                return;
        }
    }
}
