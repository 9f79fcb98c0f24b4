// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;
import com.lowagie.text.DocumentException;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

/**
 * Stand-in for iText 7's com.itextpdf.layout.Document, handing on to OpenPDF: A4 pages with
 * margins (36 pt until set), images at their size or shrunk to fit inside the margins, and a
 * new page on each AreaBreak. The document opens with the first content, so margins set before
 * it apply from the first page; close() writes the file and closes the stream.
 */
public class Document {
    private final com.lowagie.text.Document document = new com.lowagie.text.Document(PageSize.A4);
    private float leftMargin = 36, rightMargin = 36, topMargin = 36, bottomMargin = 36;

    public Document(PdfDocument pdfDocument) {
        try {
            PdfWriter.getInstance(document, pdfDocument.getWriter());
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setLeftMargin(float margin) {
        leftMargin = margin;
    }

    public void setRightMargin(float margin) {
        rightMargin = margin;
    }

    public void setTopMargin(float margin) {
        topMargin = margin;
    }

    public void setBottomMargin(float margin) {
        bottomMargin = margin;
    }

    public Document add(Image image) {
        open();
        com.lowagie.text.Image picture = image.getImageData().getImage();
        float width = document.getPageSize().getWidth() - leftMargin - rightMargin;
        float height = document.getPageSize().getHeight() - topMargin - bottomMargin;
        if (picture.getScaledWidth() > width || picture.getScaledHeight() > height) {
            picture.scaleToFit(width, height);
        }
        try {
            document.add(picture);
        } catch (DocumentException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public Document add(AreaBreak areaBreak) {
        open();
        document.setMargins(leftMargin, rightMargin, topMargin, bottomMargin);
        document.newPage();
        return this;
    }

    public void close() {
        open();
        document.close();
    }

    private void open() {
        if (!document.isOpen()) {
            document.setMargins(leftMargin, rightMargin, topMargin, bottomMargin);
            document.open();
        }
    }
}
