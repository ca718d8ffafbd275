/*
 * Callbacks that DetectorThread invokes from its worker threads on each detection.
 */
package com.obroro.whistle.find.phone.utils;

public interface OnSignalsDetectedListener {
    public void onClapDetected();

    public void onWhistleDetected();
}
