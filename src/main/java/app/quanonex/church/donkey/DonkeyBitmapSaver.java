package app.quanonex.church.donkey;

import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.functions.Function1;

import r5.a_2;

// Passes format, file and string with the argument to the DonkeyBaseActivity function selected by caseId.
public final class DonkeyBitmapSaver implements Function1 {
    public final int caseId;
    public final Bitmap.CompressFormat format;
    public final File file;
    public final String value;

    public DonkeyBitmapSaver(Bitmap.CompressFormat compressFormat, File file, String str, int i) {
        this.caseId = i;
        this.format = compressFormat;
        this.file = file;
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        // The cast runs before the switch, so an argument that is not an a_2 throws
        // ClassCastException for every caseId. Both z and y get the same format, file and string.
        a_2 imageCompressionResult = (a_2) obj;
        switch (i) {
            case 0:
                return DonkeyBaseActivity.z(this.format, this.file, this.value, imageCompressionResult);
            default:
                return DonkeyBaseActivity.y(this.format, this.file, this.value, imageCompressionResult);
        }
    }
}
