/*
 * Chooses one of two CVM decision strategies on each call and returns its result for the card's
 * requirement and the pin pad availability. A new stateless manager is built every time, so
 * nothing carries over between calls.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm;

import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.old.OldReaderCVMManager;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.pinpad.PinPadCVMManager;

public class CVMManagementUtil {

    public CVMManagementResult manage(SystemCVMRequirement cvm, boolean pinPadAvailable, boolean usePinPadManager) {
        ReaderCVMManager cvmManager;
        if (usePinPadManager) {
            cvmManager = new PinPadCVMManager();
        } else {
            cvmManager = new OldReaderCVMManager();
        }

        return cvmManager.manage(cvm, pinPadAvailable);

    }

}
