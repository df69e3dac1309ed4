// Stand-in for the payment kernel's card-reader interface (outside code no registry serves): the
// kernel talks to the card only through these calls.
package com.visa.vac.tc.emvconverter;

import android.app.Activity;

public abstract class EmvReader {
    public abstract boolean start();

    public abstract void stop();

    public abstract int getInterfaceType();

    public abstract int getActiveInterface();

    public abstract boolean isCardPresent();

    public abstract byte[] sendAndReceive(byte[] command) throws Exception;

    public abstract void sendCancel();

    public abstract void updateActivity(Activity activity);
}
