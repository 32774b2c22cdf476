/*
 * Routes EMV tag reads and formatting to the contact or contactless helper according to the
 * interaction type, and trims PAN values down to their digits. getTag and formatTag choose the
 * helper. formatTagByte, getTagStringValue and correctTagStringValue apply PAN trimming only to
 * the PAN tag and pass every other tag through unchanged.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.helper.contactless.data.ContactlessData;
import ru.fenvavo.asinalib.utils.ByteUtils;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetTlvHelper {
    private ContactlessHelper contactlessHelper;
    private ContactHelper contactHelper;

    public GetTlvHelper(ContactlessHelper contactlessHelper, ContactHelper contactHelper) {
        this.contactlessHelper = contactlessHelper;
        this.contactHelper = contactHelper;
    }

    /**
     * Contactless types go to ContactlessHelper, while magnetic stripe, EMV and any other value go
     * to ContactHelper. A null type throws NullPointerException from the enum switch.
     */
    public TlvTagResults getTag(BaseEmvTag currentTag, CardInteractionType cardInteractionType) {
        switch (cardInteractionType) {
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                return contactlessHelper.getTag(currentTag);
            case MAGNETIC_STRIPE:
            case EMV:
            default:
                return contactHelper.getTag(currentTag);
        }
    }

    /**
     * Only contactless data is reformatted, with contactlessData supplied to the helper; contact
     * and stripe data come back unchanged.
     */
    public String formatTag(BaseEmvTag currentTag, String tagData, ContactlessData contactlessData, CardInteractionType cardInteractionType) {
        switch (cardInteractionType) {
            case CONTACTLESS_TRACK:
            case CONTACTLESS_EMV:
                return contactlessHelper.formatTag(currentTag, tagData, contactlessData);
            case MAGNETIC_STRIPE:
            case EMV:
            default:
                return tagData;
        }
    }

    public byte[] formatTagByte(BaseEmvTag currentTag, byte[] currentAmount) {
        switch (currentTag) {
            case PAN:
                return formatBytePan(currentAmount);
            default:
                return currentAmount;
        }
    }

    public String getTagStringValue(BaseEmvTag currentTag, byte[] currentAmount) {
        switch (currentTag) {
            case PAN:
                return formatStringPan(currentAmount);
            default:
                return CommonConvert.bcdToASCString(currentAmount);
        }
    }

    public String correctTagStringValue(BaseEmvTag currentTag, String currentAmount) {
        switch (currentTag) {
            case PAN:
                return formatStringPan(currentAmount);
            default:
                return currentAmount;
        }
    }

    /**
     * Stops at the first nibble above 9. A high nibble above 9 cuts before that byte, and a low
     * nibble above 9 keeps the byte that holds it. For example, {0x41, 0x11, 0x1F, 0xFF} stops at
     * index 2 and keeps 3 bytes. If the stop is in the last byte, the whole array is returned.
     */
    private byte[] formatBytePan(byte[] pan) {
        for (int i = 0; i < pan.length; i++) {
            if ((pan[i] & 0xF0) > 0x90) {
                return ByteUtils.cutByteArray(pan, i);
            }
            if ((pan[i] & 0x0F) > 9) {
                return i + 1 < pan.length ? ByteUtils.cutByteArray(pan, i + 1) : pan;
            }
        }
        return pan;
    }

    /**
     * Expands BCD to hex text first, so pad nibbles show up as letters for the string trim.
     */
    private String formatStringPan(byte[] currentAmount) {
        return formatStringPan(CommonConvert.bcdToASCString(currentAmount));
    }

    /**
     * Keeps the text up to the first character that is not a decimal digit. For example,
     * "4111111111111111FFF" becomes "4111111111111111", and an all-digit string is returned whole.
     */
    private String formatStringPan(String currentAmount) {
        for (int i = 0; i < currentAmount.length(); i++) {
            if (!("1234567890").contains(currentAmount.charAt(i) + "")) {
                currentAmount = currentAmount.substring(0, i);
                break;
            }
        }
        return currentAmount;
    }
}
