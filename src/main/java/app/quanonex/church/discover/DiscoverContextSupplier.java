/*
 * Defers building a sheet from a stored Context until invoke, where caseId picks which view class
 * builds it.
 */
package app.quanonex.church.discover;

import android.content.Context;

import app.quanonex.church.main.mychurch.MyChurchViewImpl;
import app.quanonex.church.user.list.UserListViewImpl;

import kotlin.jvm.functions.Function0;

// Produces a value from the context using the function selected by caseId.
public final class DiscoverContextSupplier<T> implements Function0<T> {
    public final int caseId;
    public final Context context;

    public DiscoverContextSupplier(Context context, int caseId) {
        this.caseId = caseId;
        this.context = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T invoke() {
        // Any caseId other than 0, 1 or 2 builds the delete-user sheet. The cast to T is
        // unchecked, so if the caller expects the wrong type, the failure happens where the caller
        // uses the result.
        switch (this.caseId) {
            case 0:
                return (T) DiscoverViewImpl.createShareSheet(this.context);
            case 1:
                return (T) MyChurchViewImpl.createShareSheet(this.context);
            case 2:
                return (T) MyChurchViewImpl.createEventAttendancesSheet(this.context);
            default:
                return (T) UserListViewImpl.createDeleteUserSheet(this.context);
        }
    }
}
