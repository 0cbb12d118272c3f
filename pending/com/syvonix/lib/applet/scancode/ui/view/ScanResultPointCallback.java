/*
 * Holds the AutoScannerView given at construction, as the callback ZXing calls with possible
 * result points while decoding.
 */
package com.syvonix.lib.applet.scancode.ui.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public class ScanResultPointCallback implements ResultPointCallback {

    private final AutoScannerView scannerView;

    public ScanResultPointCallback(AutoScannerView scannerView) {
        this.scannerView = scannerView;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
    }

}
