/*
 * Selects which of RateDialog's two layouts is shown and how its two buttons respond.
 */
package com.miribex.squaremaker.rate;

public enum RateType {
    Like,
    Rate
}
