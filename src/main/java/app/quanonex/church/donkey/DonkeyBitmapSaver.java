package app.quanonex.church.donkey;

import android.graphics.Bitmap;

import java.io.File;

import id.zelory.compressor.constraint.Compression;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Passes format, file and string with the argument to the DonkeyBaseActivity function selected by caseId.
public final class DonkeyBitmapSaver implements Function1<Compression, Unit> {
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
    public final Unit invoke(Compression imageCompressionResult) {
        int i = this.caseId;
        // Both cases get the same format, file and string.
        switch (i) {
            case 0:
                DonkeyBaseActivity.configureUriCompression(this.format, this.file, this.value, imageCompressionResult);
                return Unit.INSTANCE;
            default:
                DonkeyBaseActivity.configureBitmapCompression(this.format, this.file, this.value, imageCompressionResult);
                return Unit.INSTANCE;
        }
    }
}
