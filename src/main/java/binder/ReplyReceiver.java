/*
 * Parcelable that is sent across processes as a binder. When it is written, it creates its
 * BinderStub once, on demand, and writes that binder.
 */
package binder;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class ReplyReceiver implements Parcelable
{
    public ReplyInterface callback;

    public void onReply(int _id, Bundle _request) {}

    public static final Parcelable.Creator<ReplyReceiver> CREATOR = new parcel.ParcelableCreator(20);

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags)
    {
        // The lock makes sure that concurrent writes make at most one BinderStub. Every later
        // parcel carries the same binder object.
        synchronized (this) {
            if (this.callback == null) {
                this.callback = new BinderStub(this);
            }
            out.writeStrongBinder(this.callback.asBinder());
        }
    }
}
