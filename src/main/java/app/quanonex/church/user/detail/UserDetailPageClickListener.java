/*
 * Routes a click on a contact button in a UserDetailPageViewHolder row. Kind 0 calls
 * onWhatsAppButtonClick, and other kinds call onMailButtonClick, each with the stored contact
 * string, the holder and the view.
 */
package app.quanonex.church.user.detail;

import android.view.View;

public final class UserDetailPageClickListener implements View.OnClickListener
{
    public final int kind;
    /**
     * Captured at construction and passed on unchanged, so a listener keeps the value it was built
     * with even if the row later shows another contact.
     */
    public final String contact;
    public final UserDetailPageViewHolder viewHolder;

    public UserDetailPageClickListener(String str, UserDetailPageViewHolder userDetailPageViewHolder, int kind) {
        this.kind = kind;
        this.contact = str;
        this.viewHolder = userDetailPageViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                UserDetailPageViewHolder.onWhatsAppButtonClick(this.contact, this.viewHolder, view);
                return;
            default:
                UserDetailPageViewHolder.onMailButtonClick(this.contact, this.viewHolder, view);
                return;
        }
    }
}
