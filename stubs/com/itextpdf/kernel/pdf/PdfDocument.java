// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.kernel.pdf;

/**
 * Stand-in for iText 7's com.itextpdf.kernel.pdf.PdfDocument: the PDF bound to its writer.
 */
public class PdfDocument {
    private final PdfWriter writer;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public PdfWriter getWriter() {
        return writer;
    }
}
