// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.io.image;

/**
 * Stand-in for iText 7's com.itextpdf.io.image.ImageData: a decoded image file, held as an
 * OpenPDF image.
 */
public class ImageData {
    private final com.lowagie.text.Image image;

    ImageData(com.lowagie.text.Image image) {
        this.image = image;
    }

    public com.lowagie.text.Image getImage() {
        return image;
    }
}
