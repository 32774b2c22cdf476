/*
 * Strategies that turn pin pad availability into a verification method and a PIN bypass rule, one
 * per card requirement chosen by PinPadCVMManager. Each nested class is implicitly static and
 * holds no state. Several of them ignore the availability flag entirely.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.pinpad;

import ru.fenvavo.mpos.service.transactions.internal.management.cvm.CVMManagementResult;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.PinByPass;
import ru.fenvavo.mpos.service.transactions.internal.management.cvm.VerificationMethod;

public interface PinPadVerificationManager {
    CVMManagementResult manage(boolean pinPadAvailable);

    /**
     * Signature only, whether or not a pad exists; bypass is left UNDEFINED.
     */
    public class PinPadVerificationSignManager implements PinPadVerificationManager {
        @Override
        public CVMManagementResult manage(boolean pinPadAvailable) {
            return new CVMManagementResult(VerificationMethod.SIGN,
                    PinByPass.UNDEFINED);
        }
    }

    /**
     * PIN when a pad exists, otherwise signature; bypass is banned in both cases.
     */
    public class PinSignManager implements PinPadVerificationManager {
        @Override
        public CVMManagementResult manage(boolean pinPadAvailable) {
            return pinPadAvailable
                    ? new CVMManagementResult(VerificationMethod.PIN,
                    PinByPass.BANNED)
                    : new CVMManagementResult(VerificationMethod.SIGN,
                    PinByPass.BANNED);
        }
    }

    /**
     * PIN with bypass allowed, even when pinPadAvailable is false.
     */
    public class PinPinByPassManager implements PinPadVerificationManager {
        @Override
        public CVMManagementResult manage(boolean pinPadAvailable) {
            return new CVMManagementResult(VerificationMethod.PIN,
                    PinByPass.ALLOWED);
        }
    }

    /**
     * PIN with bypass banned, ignoring whether a pad exists.
     */
    public class PinManager implements PinPadVerificationManager {
        @Override
        public CVMManagementResult manage(boolean pinPadAvailable) {
            return new CVMManagementResult(VerificationMethod.PIN,
                    PinByPass.BANNED);
        }
    }

    /**
     * With a pad: PIN that may be bypassed. Without one: signature, with bypass banned.
     */
    public class PinByPassManager implements PinPadVerificationManager {
        @Override
        public CVMManagementResult manage(boolean pinPadAvailable) {
            return pinPadAvailable ? new CVMManagementResult(VerificationMethod.PIN,
                    PinByPass.ALLOWED)
                    : new CVMManagementResult(VerificationMethod.SIGN,
                    PinByPass.BANNED);
        }
    }

    /**
     * With a pad: PIN with bypass allowed. Without one: the method stays UNDEFINED while bypass
     * remains allowed.
     */
    public class DefaultManager implements PinPadVerificationManager {
        @Override
        public CVMManagementResult manage(boolean pinPadAvailable) {
            return pinPadAvailable ? new CVMManagementResult(VerificationMethod.PIN,
                    PinByPass.ALLOWED)
                    : new CVMManagementResult(VerificationMethod.UNDEFINED,
                    PinByPass.ALLOWED);
        }
    }
}
