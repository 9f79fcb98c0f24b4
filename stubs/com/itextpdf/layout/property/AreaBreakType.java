// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.layout.property;

/**
 * Stand-in for iText 7.1's com.itextpdf.layout.property.AreaBreakType.
 */
public enum AreaBreakType {
    NEXT_PAGE
}
