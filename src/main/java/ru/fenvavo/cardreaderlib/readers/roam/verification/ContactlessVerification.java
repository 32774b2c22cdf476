/*
 * Derives the contactless verification type from the first two bytes of the DF6F tag and the PIN
 * data. It sets a PIN flag and a signature flag, then combines them through
 * VerificationType.getVerificationType.
 */
package ru.fenvavo.cardreaderlib.readers.roam.verification;

import ru.fenvavo.cardreaderlib.enums.VerificationType;

public class ContactlessVerification extends Verification {

    @Override
    public void installParameters(VerificationTagsData verificationTagsData) {
        String df6fTag = verificationTagsData.getDf6f();
        String pinData = verificationTagsData.getPinData();
        Boolean signature = false;
        Boolean pin = false;
        // df6f must hold at least four hex characters; the two bytes come from offsets 0-1 and
        // 2-3.
        String termCap6bString = df6fTag.substring(0, 2);
        String termCap7bString = df6fTag.substring(2, 4);
        int termCap6b = Integer.parseInt(termCap6bString, 16);
        int termCap7b = Integer.parseInt(termCap7bString, 16);
        // PIN counts only when PIN data is present, is not sixteen '0' characters, and bit 0x80 of
        // the first byte is set.
        if (pinData != null && !pinData.equals("0000000000000000") && (termCap6b & 0x80) != 0) {
            pin = true;
        }
        if ((termCap7b & 0x01) != 0) {
            signature = true;
        }
        // These checks run in order, so later bits override earlier ones. For a second byte of
        // 0x07, signature becomes true, then both flags become false, then both become null.
        if ((termCap7b & 0x02) != 0) {
            pin = false;
            signature = false;
        }
        if ((termCap7b & 0x04) != 0) {
            pin = null;
            signature = null;
        }
        verificationType = VerificationType.getVerificationType(pin, signature);
    }
}
