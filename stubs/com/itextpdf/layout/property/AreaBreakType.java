package com.itextpdf.layout.property;

/**
 * Stand-in for iText 7.1's com.itextpdf.layout.property.AreaBreakType.
 */
public enum AreaBreakType {
    NEXT_PAGE
}
