// Stand-in for iText 7, which is not used here (licence): this class hands on to OpenPDF.
package com.itextpdf.layout.element;

import com.itextpdf.layout.property.AreaBreakType;

/**
 * Stand-in for iText 7's com.itextpdf.layout.element.AreaBreak: ends the current page.
 */
public class AreaBreak {
    public final AreaBreakType type;

    public AreaBreak(AreaBreakType type) {
        this.type = type;
    }
}
