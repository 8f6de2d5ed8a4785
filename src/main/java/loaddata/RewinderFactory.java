/*
 * Serves as an f_2 factory whose type field picks the kind of data handled. Type 0 reports
 * ByteBuffer and wraps a buffer in a BufferRewinder; types other than 0 and 1 report
 * ParcelFileDescriptor and pass the descriptor to an h.
 */
package loaddata;

import rewind.BufferRewinder;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.f_2;
import com.bumptech.glide.load.data.g_2;
import com.bumptech.glide.load.data.h;

import java.nio.ByteBuffer;

public final class RewinderFactory implements f_2 {
    public final int type;

    public RewinderFactory(int type) {
        this.type = type;
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final Class a() {
        // a reports the data class that b accepts for the same type, so the two switches must stay
        // aligned.
        switch (this.type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override // com.bumptech.glide.load.data.f_2
    public final g_2 b(Object obj) {
        switch (this.type) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // The buffer is passed on unchanged, together with the fixed kind argument 2 for
                // BufferRewinder.
                return new BufferRewinder(byteBuffer, 2);
            case 1:
                return new h(obj);
            default:
                // The cast makes b fail with ClassCastException, rather than building an h, when
                // the object given for this type is not a ParcelFileDescriptor.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                return new h(parcelFileDescriptor);
        }
    }
}
