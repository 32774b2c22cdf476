/*
 * Older CVM rule set that decides the verification method and whether verification is still
 * needed. It always leaves the PIN bypass flag UNDEFINED.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.old;

import ru.fenvavo.mpos.service.transactions.data.SystemCVMRequirement;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.ReaderCVMManager;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;

public class OldReaderCVMManager implements ReaderCVMManager {

    @Override
    public CVMManagementResult manage(SystemCVMRequirement cvm, boolean pinPadAvailable) {
        VerificationMethod verificationMethod = VerificationMethod.UNDEFINED;
        boolean verificationNeeded = true;
        // SIGN asks for a signature. PIN and PIN_PINBYPASS leave the method UNDEFINED and mark
        // verification as not needed. Every other value, such as PIN_SIGN, needs verification only
        // when no pin pad is present. A null cvm throws at the switch.
        switch (cvm) {
            case SIGN:
                verificationMethod = VerificationMethod.SIGN;
                break;
            case PIN:
            case PIN_PINBYPASS:
                verificationNeeded = false;
                break;
            default:
                verificationNeeded = !pinPadAvailable;
                break;
        }
        return new CVMManagementResult(verificationMethod,
                PinByPass.UNDEFINED,
                verificationNeeded);
    }
}
