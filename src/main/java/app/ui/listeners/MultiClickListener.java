/*
 * Routes a click to one of eight handlers chosen by kind. The target and listener fields hold the
 * two objects that handler needs, and their types depend on kind. A listener built with objects of
 * the wrong types throws ClassCastException when clicked.
 */
package app.ui.listeners;

import android.view.View;

import app.quanonex.church.comment.CommentMenuSheet;
import app.quanonex.church.common.ui.BetterTextView;
import app.quanonex.church.common.ui.LikeButton;
import app.quanonex.church.common.ui.media.PdfView;
import app.quanonex.church.events.EventRowViewHolder;
import app.quanonex.church.group.edit.settings.GroupTypeSettingView;
import app.quanonex.church.model.RemotePdf;
import app.quanonex.church.search.models.SearchGroup;
import app.quanonex.church.search.viewholders.SearchMyAndDiscoverGroupsViewHolder;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function0;

public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    /**
     * Usually a wrapped View.OnClickListener; for kind 2 it is the CommentMenuSheet, for kind 5 a
     * RemotePdf, for kind 6 an EventRowViewHolder and otherwise a SearchGroup.
     */
    public final Object listener;
    public final Object target;

    public MultiClickListener(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                GroupTypeSettingView.onSettingsContainerClicked((GroupTypeSettingView) target, (View.OnClickListener) listener, view);
                break;
            case 1:
                // Material Snackbar's action wrapper: the wrapped listener runs before the
                // snackbar is dismissed, so the dismissal sees any state the listener changed.
                // dismiss() reports a manual dismissal; the library's action dismissal isn't public.
                Snackbar snackbar = (Snackbar) target;
                ((View.OnClickListener) listener).onClick(view);
                snackbar.dismiss();
                break;
            case 2:
                // Here the roles swap: target is the Function0 and listener is the sheet.
                CommentMenuSheet.runAndHide((Function0) target, (CommentMenuSheet) listener, view);
                break;
            case 3:
                BetterTextView.notifyViewClick((BetterTextView) target, (View.OnClickListener) listener, view);
                break;
            case 4:
                LikeButton.handleClick((LikeButton) target, (View.OnClickListener) listener, view);
                break;
            case 5:
                PdfView.onDownloadButtonClick((PdfView) target, (RemotePdf) listener, view);
                break;
            case 6:
                // Here target is a String passed straight to the handler.
                EventRowViewHolder.onLocationClick((String) target, (EventRowViewHolder) listener, view);
                break;
            default:
                // Also reached by any kind not listed above.
                SearchMyAndDiscoverGroupsViewHolder.onGroupRowClicked((SearchMyAndDiscoverGroupsViewHolder) target, (SearchGroup) listener, view);
                break;
        }
    }
}
