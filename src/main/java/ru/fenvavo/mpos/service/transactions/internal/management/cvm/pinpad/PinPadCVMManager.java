/*
 * Newer CVM rule set. The card's requirement selects one strategy from PinPadVerificationManager,
 * and that strategy alone turns pin pad availability into a verification method and a PIN bypass
 * rule.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.pinpad;

import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.ReaderCVMManager;

public class PinPadCVMManager implements ReaderCVMManager {

    @Override
    public CVMManagementResult manage(SystemCVMRequirement cvm, boolean pinPadAvailable) {
        PinPadVerificationManager verificationManager;

        // Each requirement gets a new stateless strategy. A value not listed here falls to
        // DefaultManager, which still chooses PIN when a pin pad exists. A null cvm throws at the
        // switch.
        switch (cvm) {
            case PIN:
                verificationManager = new PinPadVerificationManager.PinManager();
                break;
            case PIN_SIGN:
                verificationManager = new PinPadVerificationManager.PinSignManager();
                break;
            case SIGN:
                verificationManager = new PinPadVerificationManager.PinPadVerificationSignManager();
                break;
            case PINBYPASS:
                verificationManager = new PinPadVerificationManager.PinByPassManager();
                break;
            case PIN_PINBYPASS:
                verificationManager = new PinPadVerificationManager.PinPinByPassManager();
                break;
            default:
                verificationManager = new PinPadVerificationManager.DefaultManager();
                break;
        }
        return verificationManager.manage(pinPadAvailable);
    }
}
