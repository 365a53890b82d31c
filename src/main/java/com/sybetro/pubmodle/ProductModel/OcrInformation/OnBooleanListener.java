/*
 * Callback that passes one boolean result, such as a permission outcome.
 */
package com.sybetro.pubmodle.ProductModel.OcrInformation;

public interface OnBooleanListener {
    void onClick(boolean b);
}
