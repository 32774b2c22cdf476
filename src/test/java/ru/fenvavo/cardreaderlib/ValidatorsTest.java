/*
 * Tests AidValidator and PublicKeyValidator on objects that differ from a valid one in as few
 * fields as possible, so each false result points to one rule. The aid helpers fill every other
 * ApplicationId field with fixed values and leave RID, type, capabilities and contactless limits
 * to the caller. ListValidator.wrap applies AidValidator to a list, where a single bad element
 * makes the whole list invalid. repeat builds the modulus as hex text of a chosen byte length.
 */
package ru.fenvavo.cardreaderlib;

import org.junit.Test;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** AID and CA public key validation before they are written to a reader. */
public class ValidatorsTest {

    /**
     * Passes null contactless limits, which is enough for a contact AID but makes a contactless
     * one fail.
     */
    private static ApplicationId aid(String rid, AppIdType type, String capabilities) {
        return aid(rid, type, capabilities, null);
    }

    private static ApplicationId aid(String rid, AppIdType type, String capabilities, java.util.List<ContactlessLimit> limits) {
        return new ApplicationId(rid, "1010", "0096", "0096", "01", "00", type, capabilities, null, null,
                null, limits, null, null);
    }

    @Test
    public void aidNeedsTenCharacterRidEvenLengthFieldsAndAKnownType() {
        AidValidator validator = new AidValidator();
        assertTrue(validator.validate(aid("A000000003", AppIdType.CONTACT, "E0F8C8")));
        // a contactless AID needs its limits
        assertTrue(validator.validate(aid("A000000004", AppIdType.CONTACTLESS, null, new java.util.ArrayList<ContactlessLimit>())));
        // The same contactless AID with null limits is rejected, while an empty list was accepted
        // just above.
        assertFalse(validator.validate(aid("A000000004", AppIdType.CONTACTLESS, null)));
        // A nine-character RID fails the ten-character rule.
        assertFalse(validator.validate(aid("A00000000", AppIdType.CONTACT, "E0F8C8")));
        assertFalse(validator.validate(aid(null, AppIdType.CONTACT, "E0F8C8")));
        // Five hex digits of capabilities is an odd length, so the AID fails.
        assertFalse(validator.validate(aid("A000000003", AppIdType.CONTACT, "E0F8C")));
        // The second AID has an eight-character RID, so the list fails even though its first
        // element is valid.
        assertFalse(ListValidator.wrap(new AidValidator()).validate(java.util.Arrays.asList(
                aid("A000000003", AppIdType.CONTACT, "E0F8C8"), aid("A0000003", AppIdType.CONTACT, "E0F8C8"))));
    }

    @Test
    public void publicKeyNeedsIndexRidOfTenKeyUpTo248BytesAndShortExponent() {
        PublicKeyValidator validator = new PublicKeyValidator();
        // 248 repeats of two hex characters give 496 characters, that is 248 bytes, the largest
        // modulus that passes.
        String modulus = repeat("AB", 248);
        assertTrue(validator.validate(new PublicKey("A000000003", "92", modulus, "03")));
        // One more byte, 249 in all, goes over the limit.
        assertFalse(validator.validate(new PublicKey("A000000003", "92", modulus + "AB", "03")));
        assertFalse(validator.validate(new PublicKey("A0000003", "92", modulus, "03")));
        assertFalse(validator.validate(new PublicKey("A000000003", null, modulus, "03")));
        // A seven-character exponent is rejected, while the two-character 03 passes.
        assertFalse(validator.validate(new PublicKey("A000000003", "92", modulus, "0100010")));
        // Both the three-character index and the short modulus differ from the valid key here; the
        // assertion only shows that this combination fails.
        assertFalse(validator.validate(new PublicKey("A000000003", "921", "ABCD", "03")));
        // A null key gives false rather than an exception.
        assertFalse(validator.validate(null));
    }

    private static String repeat(String s, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(s);
        return sb.toString();
    }
}
