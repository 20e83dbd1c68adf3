// Stand-in for the native PDF writer behind android.graphics.pdf.PdfDocument, which Robolectric
// (the host here) lacks: there a PdfDocument gets no native document and startPage throws.
// Registered for every Robolectric run in src/test/resources/robolectric.properties. Each page
// is drawn on a bitmap of the page's size; writeTo writes a PDF file with one page per page
// started, each showing its bitmap.
package com.example.mycvmakerapp.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument document;

    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // A fixed handle of 1 takes the place of a native document; no native memory is allocated.
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) {
        // Unlike the real startPage, this version does not check that the document is still open
        // or that the previous page was finished before a new page starts.
        Bitmap bitmap = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
        pages.add(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)),
                ClassParameter.from(PdfDocument.PageInfo.class, pageInfo));
        ReflectionHelpers.setField(document, "mCurrentPage", page);
        return page;
    }

    /**
     * Both the document handle and the chunk buffer are ignored. The whole file is assembled in
     * memory and written to the stream in a single call.
     */
    @Implementation
    protected void nativeWriteTo(long nativeDocument, OutputStream out, byte[] chunk) throws Exception {
        Pdf pdf = new Pdf();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        pdf.object("<< /Type /Catalog /Pages 2 0 R >>");
        pdf.object("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap bitmap = pages.get(i);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int page = 3 + 3 * i;
            pdf.object("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                    + " /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
            pdf.stream("", ("q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q").getBytes(StandardCharsets.US_ASCII));
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(rgb)) {
                for (int pixel : pixels) {
                    deflate.write(pixel >> 16);
                    deflate.write(pixel >> 8);
                    deflate.write(pixel);
                }
            }
            pdf.stream("/Type /XObject /Subtype /Image /Width " + width + " /Height " + height
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", rgb.toByteArray());
        }
        out.write(pdf.finish());
    }

    /** A PDF file's objects, numbered from 1 in the order added, with their cross-reference table. */
    private static class Pdf {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final List<Integer> offsets = new ArrayList<>();

        Pdf() {
            text("%PDF-1.4\n");
        }

        void object(String body) {
            offsets.add(bytes.size());
            text(offsets.size() + " 0 obj\n" + body + "\nendobj\n");
        }

        void stream(String dictionary, byte[] data) {
            offsets.add(bytes.size());
            text(offsets.size() + " 0 obj\n<< " + dictionary + "/Length " + data.length + " >>\nstream\n");
            bytes.write(data, 0, data.length);
            text("\nendstream\nendobj\n");
        }

        byte[] finish() {
            int xref = bytes.size();
            text("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
            for (int offset : offsets) {
                text(String.format("%010d 00000 n \n", offset));
            }
            text("trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
            return bytes.toByteArray();
        }

        private void text(String s) {
            byte[] data = s.getBytes(StandardCharsets.US_ASCII);
            bytes.write(data, 0, data.length);
        }
    }
}
