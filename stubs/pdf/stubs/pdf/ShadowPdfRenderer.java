// Stand-in for the device's PDF renderer (not Android's PdfRenderer, which draws through the native
// PDFium that Robolectric lacks): a Robolectric shadow of android.graphics.pdf.PdfRenderer and its Page,
// applied by the tests that pick a PDF with @Config(shadows = ...). As the real one, it reads the file it
// is given and refuses one that is not a PDF (IOException); it counts the pages by the file's page objects
// (/Type /Page), gives each page the size of the first /MediaBox (points; US Letter without one) and
// renders it as a plain white page.
package stubs.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*]");

    @RealObject private PdfRenderer renderer;
    private ParcelFileDescriptor input;
    private int pageCount, width = 612, height = 792;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (input == null) throw new NullPointerException("File descriptor cannot be null!");
        // Read from the start of the file, as PDFium does; the descriptor stays open (the renderer owns it).
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        in.getChannel().position(0);
        String text = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        int header = text.indexOf("%PDF-");
        if (header < 0 || header > 1024) throw new IOException("file not in PDF format or corrupted");
        Matcher pages = PAGE.matcher(text);
        while (pages.find()) pageCount++;
        Matcher box = MEDIA_BOX.matcher(text);
        if (box.find()) {
            width = Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            height = Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
        }
        this.input = input;
    }

    @Implementation
    protected int getPageCount() {
        throwIfClosed();
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        throwIfClosed();
        if (index < 0 || index >= pageCount) throw new IllegalArgumentException("Invalid page index");
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, renderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() {
        throwIfClosed();
        try {
            input.close();
        } catch (IOException ignored) {
            // closed quietly, as the real renderer does
        }
        input = null;
    }

    private void throwIfClosed() {
        if (input == null) throw new IllegalStateException("Document already closed");
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer document;
        private int index;
        private boolean closed;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = Shadow.extract(renderer);
            this.index = index;
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return document.width;
        }

        @Implementation
        protected int getHeight() {
            return document.height;
        }

        /** A plain page is white: the part of the bitmap the page is drawn into (destClip, or all of it) turns white. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            if (closed) throw new IllegalStateException("Already closed");
            document.throwIfClosed();
            if (destination.getConfig() != Bitmap.Config.ARGB_8888) throw new IllegalArgumentException("Unsupported pixel format");
            if (renderMode != PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY && renderMode != PdfRenderer.Page.RENDER_MODE_FOR_PRINT) {
                throw new IllegalArgumentException("Unsupported render mode");
            }
            Canvas canvas = new Canvas(destination);
            if (destClip != null) canvas.clipRect(destClip);
            canvas.drawColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
            if (closed) throw new IllegalStateException("Already closed");
            closed = true;
        }
    }
}
