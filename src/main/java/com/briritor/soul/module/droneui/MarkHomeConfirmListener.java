/*
 * Inherits FlightConfirmListener's send with type fixed at 10, packing {10, current flight mode}.
 */
package com.briritor.soul.module.droneui;

/**
 * Sends the home request, flight mode 10.
 */
public class MarkHomeConfirmListener extends FlightConfirmListener {

    public MarkHomeConfirmListener(HandleWapointFramgment fragment) {
        super(fragment, 10);
    }
}
