// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

/**
 * Stand-in for iText 7's com.itextpdf.layout.element.Image: an image to add to a Document.
 */
public class Image {
    private final ImageData imageData;

    public Image(ImageData imageData) {
        this.imageData = imageData;
    }

    public ImageData getImageData() {
        return imageData;
    }
}
