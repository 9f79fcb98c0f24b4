// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.kernel.pdf;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfWriter: the stream a PDF is written to.
 * The PDF itself is produced by OpenPDF (com.lowagie.text), see com.itextpdf.layout.Document.
 */
public class PdfWriter extends FilterOutputStream {
    public PdfWriter(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
