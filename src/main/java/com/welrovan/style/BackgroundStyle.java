/*
 * Defines two constants, BRANDS and SOLID, for choosing a background style.
 */
package com.welrovan.style;

public enum BackgroundStyle {
    BRANDS, SOLID
}
