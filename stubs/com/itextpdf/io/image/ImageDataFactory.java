// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.io.image;

import com.lowagie.text.BadElementException;

import java.io.IOException;

/**
 * Stand-in for iText 7's com.itextpdf.io.image.ImageDataFactory: reads an image file (PNG, JPEG,
 * GIF…) through OpenPDF. An unreadable file gives an IOException.
 */
public class ImageDataFactory {
    public static ImageData create(String filename) throws IOException {
        try {
            return new ImageData(com.lowagie.text.Image.getInstance(filename));
        } catch (BadElementException e) {
            throw new IOException(e);
        }
    }
}
