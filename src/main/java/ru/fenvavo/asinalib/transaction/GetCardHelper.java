/*
 * Reads a payment card for one transaction. It waits for a swipe, chip insert or contactless tap,
 * runs the matching read path and reports the outcome only through GetCardCallback, never by
 * return value. getCard is the single entry point: it offers the entry modes allowed by the
 * keyboard bit mask and asks DetectCardHelper which interface fired. For a swipe it then parses,
 * validates and DUKPT-encrypts the tracks; for chip or contactless it runs EMV application
 * selection and reads the PAN tag. readCardStatus and removeCardInteractionType are set by
 * updateCardStatus before getCard and change how detection and removal are handled, and
 * fallbackHelper's chip counter carries over between calls.
 */
package ru.fenvavo.asinalib.transaction;

import com.vanstone.vm20sdk.api.IcApi;
import com.vanstone.vm20sdk.api.MagCardApi;
import com.vanstone.vm20sdk.api.PedApi;
import com.vanstone.vm20sdk.api.PiccApi;
import com.vanstone.vm20sdk.api.SystemApi;
import com.vanstone.vm20sdk.utils.CommonConvert;
import com.vanstone.vm20sdk.utils.PackageUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.api.SetTagUtils;
import ru.fenvavo.asinalib.enums.CardMode;
import ru.fenvavo.asinalib.enums.EmvCodes;
import ru.fenvavo.asinalib.enums.EncryptionKeyVarType;
import ru.fenvavo.asinalib.helper.contact.ContactHelper;
import ru.fenvavo.asinalib.helper.contactless.ContactlessHelper;
import ru.fenvavo.asinalib.helper.contactless.data.ContactlessData;
import ru.fenvavo.asinalib.utils.AmountUtils;
import ru.fenvavo.asinalib.utils.ByteUtils;
import ru.fenvavo.asinalib.utils.EmvParamUtils;
import ru.fenvavo.asinalib.utils.TripleDesUtils;
import ru.fenvavo.asinalib.utils.dukpt.Dukpt;
import ru.fenvavo.asinalib.utils.dukpt.Util;
import ru.fenvavo.utils.emv.taglib.BaseEmvTag;

public class GetCardHelper {
    /**
     * Group 1 is the track 2 PAN of 1 to 19 digits. It is followed by a '=', 'D' or 'd' separator,
     * then a 4-digit expiry or '=', then a 3-digit service code or '='. For example
     * "4111111111111111=2512101..." yields 4111111111111111.
     */
    private final Pattern track2Pattern = Pattern.compile("^([0-9]{1,19})(?:[=Dd])([0-9]{4}|=)([0-9]{3}|=).*$");
    /**
     * Track 1 layout: group 1 is a 10 to 19 digit PAN, group 2 is a 2 to 26 character name between
     * '^' separators, and groups 3 and 4 are the expiry and service code (or '^'). An optional
     * trailing ";...?" section has its contents in group 6.
     */
    private final Pattern track1Pattern = Pattern.compile("^.*?([0-9]{10,19})\\^([^^]{2,26})\\^([0-9]{4}|\\^)([0-9]{3}|\\^)[^;]*(;([^?]*)\\?.*)?$");
    private ReaderDisplayHelper readerDisplayHelper = new ReaderDisplayHelper();
    private SystemApi system = new SystemApi();
    private PiccApi piccApi = new PiccApi();
    private EmvParamUtils emvParamUtils = new EmvParamUtils();
    private SetTagUtils setTagUtils = new SetTagUtils();
    private PedApi pedApi = new PedApi();
    private MagCardApi magCardApi = new MagCardApi();
    private IcApi iccApi = new IcApi();

    /**
     * Wraps its own ContactlessHelper and ContactHelper instances, which are separate objects from
     * the contactHelper and contactlessHelper fields below.
     */
    private GetTlvHelper getTlvHelper = new GetTlvHelper(new ContactlessHelper(), new ContactHelper());

    private FallbackHelper fallbackHelper = new FallbackHelper();
    private TrackHelper trackHelper = new TrackHelper();
    private DetectCardHelper detectCardHelper = new DetectCardHelper();

    /**
     * Starts as ReadCard. PleaseRemoveCard makes getCard keep the current screen, ask detection to
     * check for a tap and, if the card was removed, report according to removeCardInteractionType.
     */
    private ReadCardStatus readCardStatus = ReadCardStatus.ReadCard;
    private CardInteractionType removeCardInteractionType;

    private ContactHelper contactHelper = new ContactHelper();
    private ContactlessHelper contactlessHelper = new ContactlessHelper();

    /**
     * Both values are read throughout the next getCard call, so they must be set before it starts.
     */
    public void updateCardStatus(ReadCardStatus readCardStatus, CardInteractionType removeCardInteractionType) {
        this.readCardStatus = readCardStatus;
        this.removeCardInteractionType = removeCardInteractionType;
    }

    private void showInsertScreen(int keyboard) {
        // Bit 4 of keyboard enables chip insert, bit 2 enables swipe and bit 8 enables
        // contactless; displayInput receives them in that order.
        readerDisplayHelper.displayInput((keyboard & 4) != 0, (keyboard & 2) != 0, (keyboard & 8) != 0);
    }

    public void updateFallbacksAndCounters(int fallbackCode, boolean isFallbackAllowed) {
        fallbackHelper.updateCounter(fallbackCode);
    }

    /**
     * Every path ends by calling exactly one callback method (onCardReadSuccess, onCardReadError,
     * onFallback, onMagneticWithChipPreferable or
     * onRequiredToCompleteMobileInstructionAndTapAgain) and then returns. timeout and
     * atomicBoolean are handed to card detection.
     */
    public void getCard(int limitSwipeDec, GetCardCallback callback, EmvParamDataExternal emvParam, TransactionType transType
            , int keyIndex, int keyType, int keyboard, int mapTid, long amount, int timeout, int timeout1, int timeout2
            , int timeStart, AtomicBoolean atomicBoolean)
    {
        // Out buffers for the SDK calls. pucFieldName receives the raw stripe read, and pucMap
        // receives the PAN copied by getCardFromTrack: 20 bytes, enough for 19 digits plus a
        // terminating zero.
        short[] pucTrackLen = new short[1];
        byte[] aucAmount = new byte[6];
        byte[] pucFieldName = new byte[256];
        byte[] pucMap = new byte[20];
        // The amount is brought to a fixed digit length and packed as BCD. It is used both for
        // contactless pre-processing and for the contact amount, with aucAmount as the second
        // buffer.
        byte[] aucInAmount = CommonConvert.ascStringToBCD(AmountUtils.getCorrectLengthAmount(amount));
        // Because + binds tighter than <<, the shift distance is keyIndex + 32; for example
        // keyType 1 with keyIndex 0 gives 1L << 32.
        long keyData = (long) keyType << keyIndex + 32;

        // The same KSN is used for track encryption and is returned in ASCII form in every
        // GetCardResult.
        byte[] ksnBCD = CommonConvert.ascStringToBCD("00000000000201000004");

        // While waiting for removal, the screen is left as it is instead of being replaced by the
        // insert prompt.
        if (readCardStatus != ReadCardStatus.PleaseRemoveCard) {
            readerDisplayHelper.clearScreen();
            showInsertScreen(keyboard);
        }

        boolean needToCheckCardTap = false;
        if (readCardStatus == ReadCardStatus.PleaseRemoveCard) {
            needToCheckCardTap = true;
        }

        boolean swipeAllowed = (keyboard & 2) != 0;
        // Once FallbackHelper forbids chip, the insert slot is not offered to detection even when
        // bit 4 is set.
        boolean cardAllowed = (keyboard & 4) != 0 && !fallbackHelper.isChipForbidden();
        boolean nfcAllowed = (keyboard & 8) != 0;

        if (nfcAllowed) {
            // Contactless state is cleared and pre-processed with the amount before detection
            // starts, so it is ready by the time a tap can be detected.
            contactlessHelper.clean();

            contactlessHelper.cardPreProcess(aucInAmount, null, false);
        }
        int detectCardResult = detectCardHelper.detectCard(timeout, needToCheckCardTap
                , removeCardInteractionType, swipeAllowed, cardAllowed, nfcAllowed, atomicBoolean);

        // Applies only in the removal state when the card was actually removed. EMV goes to
        // fallback and contactless types go to tap-again; any other type falls through to normal
        // handling of detectCardResult.
        if (readCardStatus == ReadCardStatus.PleaseRemoveCard && detectCardHelper.isCardRemoved()) {
            switch (removeCardInteractionType) {
                case EMV:
                    callback.onFallback(fallbackHelper.isChipForbidden(), fallbackHelper.getIncorrectChipCounter(), readCardStatus);
                    return;
                case CONTACTLESS_EMV:
                case CONTACTLESS_TRACK:
                    callback.onRequiredToCompleteMobileInstructionAndTapAgain(readCardStatus);
                    return;
                default:
                    break;
            }
        }

        // Set before the switch because both chip paths pass emvParam on to the EMV helpers.
        emvParam.setTransType(transType);

        switch (detectCardResult) {
            case 2: // magnetic stripe
                MagCardApi magCardApi = this.magCardApi;
                // Fills pucFieldName, which getTrackData parses below. The read result code
                // replaces detectCardResult.
                detectCardResult = MagCardApi.MagRead_Api(pucFieldName, pucTrackLen);
                // 49 is the only successful read result
                if (detectCardResult != 49) {
                    callback.onCardReadError(
                            new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).getDescription(), "SwipeCard")
                            , readCardStatus, CardInteractionType.MAGNETIC_STRIPE);
                    return;
                }

                // Returns null after it has already reported an error. That happens for a
                // malformed track block (code -1 or 1) or a PAN outside 13 to 19 track 2 digits
                // (code 12), and the error is labelled with the interaction type passed in.
                TrackData contactlessSwipeTrackData = getTrackData(callback, pucMap, pucFieldName, CardInteractionType.CONTACTLESS_EMV);
                if (contactlessSwipeTrackData == null) {
                    return;
                }

                // The track 2 buffer is 128 bytes, so this string carries trailing zero
                // characters; the pattern's final .* absorbs them.
                trackHelper.initTrack2(track2Pattern, new String(contactlessSwipeTrackData.getTrack2()));

                // A service code that asks for chip sends the cardholder back to insert the card.
                // If chip is forbidden, the swipe is accepted instead and flagged as fallback in
                // the result.
                if (trackHelper.isNeedChip() && !fallbackHelper.isChipForbidden()) {
                    callback.onMagneticWithChipPreferable(readCardStatus);
                    return;
                }

                // Stores the ciphertext into contactlessSwipeTrackData before the result below is
                // built from that object.
                detectCardResult = encryptTrackData(limitSwipeDec, EncryptionKeyVarType.DES.getCode(), contactlessSwipeTrackData, ksnBCD);
                if (detectCardResult != 0) {
                    callback.onCardReadError(
                            new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).getDescription(), "SwipeCard")
                            , readCardStatus, CardInteractionType.MAGNETIC_STRIPE);
                    return;
                }

                // needTags is false for a swipe. The last argument is true only for a
                // chip-required card that was swiped after chip was forbidden.
                callback.onCardReadSuccess(new GetCardResult(contactlessSwipeTrackData, CardInteractionType.MAGNETIC_STRIPE
                        , CommonConvert.bcdToASCString(ksnBCD)
                        , CommonConvert.ascStringToBCD(trackHelper.getPan())
                        , false, null, trackHelper.isNeedChip() && fallbackHelper.isChipForbidden())
                        , readCardStatus);
                break;
            case 4: // contact chip
                contactHelper.prepare();

                contactHelper.setAmount(aucInAmount, aucAmount);
                detectCardResult = emvCardProc(mapTid, emvParam, CardMode.PEDICCARD, keyData);

                // 91 is how emvCardProc reports a -20 from application selection. Each occurrence
                // increases the bad-chip counter before onFallback reports it.
                if (detectCardResult == 91) {
                    fallbackHelper.increaseIncorrectChipCounter();

                    callback.onFallback(fallbackHelper.isChipForbidden(), fallbackHelper.getIncorrectChipCounter(), readCardStatus);
                    return;
                } else if (detectCardResult != 0) {
                    callback.onCardReadError(
                            new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).getDescription()
                                    , "IccCardProcess"), readCardStatus, CardInteractionType.EMV);
                    return;
                } else {
                    byte[] Pan = null;
                    TlvTagResults panTag = getTlvHelper.getTag(BaseEmvTag.PAN, CardInteractionType.EMV);

                    // A PAN shorter than 5 bytes is treated as absent and recovered from Track 2
                    // Equivalent Data. If that data does not match track2Pattern, Pan becomes null
                    // and GetCardResult.getMaskedPan returns null.
                    Pan = panTag.getData();

                    if (Pan.length < 5) {
                        TlvTagResults track2Tag =
                                getTlvHelper.getTag(BaseEmvTag.Track2EquivalentData, CardInteractionType.EMV);
                        Pan = getContactlessPan(track2Tag.getData());
                    }

                    // needTags is true so the caller reads further EMV tags; no track data is
                    // attached for chip.
                    callback.onCardReadSuccess(
                            new GetCardResult(null, CardInteractionType.EMV, CommonConvert.bcdToASCString(ksnBCD)
                                    , Pan, true, null)
                            , readCardStatus);
                }

                break;
            case 8: // contactless
                contactlessHelper.prepare();
                CardInteractionType cardInteractionCorrectType = CardInteractionType.CONTACTLESS_EMV;
                contactlessHelper.initParams(emvParam);

                ContactlessData contactlessData = new ContactlessData();
                byte[] Pan = null;
                // Selection fills contactlessData, which is passed on in the result.
                detectCardResult = contactlessHelper.selectApplication(contactlessData);

                // TLVs from emvParam are loaded right after selection, before its result is
                // checked, whatever that result is.
                contactlessHelper.setTlv(emvParam.getTlvMap());

                // These two codes ask the cardholder to follow the phone's instructions and tap
                // again, instead of failing the read.
                if (detectCardResult == EmvCodes.ERR_AGAIN.getCode()
                        || detectCardResult == EmvCodes.ERR_SEEPHONE.getCode()) {
                    callback.onRequiredToCompleteMobileInstructionAndTapAgain(readCardStatus);
                    return;
                }

                if (detectCardResult != 0) {
                    callback.onCardReadError(
                            new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).getDescription()
                                    , "IccCardProcess"), readCardStatus, cardInteractionCorrectType);
                    return;
                }


                TlvTagResults panTag = getTlvHelper.getTag(BaseEmvTag.PAN, cardInteractionCorrectType);
                Pan = panTag.getData();

                // Same short-PAN recovery as the chip path, reading the tag through the
                // contactless helper.
                if (Pan.length < 5) {
                    TlvTagResults track2Tag =
                            getTlvHelper.getTag(BaseEmvTag.Track2EquivalentData, cardInteractionCorrectType);
                    Pan = getContactlessPan(track2Tag.getData());
                }

                callback.onCardReadSuccess(
                        new GetCardResult(null, cardInteractionCorrectType
                                , CommonConvert.bcdToASCString(ksnBCD),
                                Pan, true, contactlessData)
                        , readCardStatus);
                break;
            case -6: // detection timed out
                callback.onCardReadError(
                        new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).getDescription()
                                , "TimeoutDetectCard"), readCardStatus, null);
                break;
            case -5: // cancelled by the user
                callback.onCardReadError(
                        new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).getDescription()
                                , "UserCancel"), readCardStatus, null);
                break;
            // Any other detection code uses the enum's toString, not getDescription, as the
            // message.
            default:
                callback.onCardReadError(
                        new Error("" + detectCardResult, EmvCodes.getByCode(detectCardResult).toString(), "TransactionFail"), readCardStatus, null);
                break;
        }
    }

    /**
     * Bit 7 of the second byte decides the type: clear gives CONTACTLESS_TRACK, set gives
     * CONTACTLESS_EMV, and null or fewer than two bytes default to CONTACTLESS_EMV. For example,
     * second byte 0x6B gives 0x6B & 0x80 == 0, so CONTACTLESS_TRACK.
     */
    private CardInteractionType getCorrectContactlessType(byte[] track2Data) {
        if (track2Data == null || track2Data.length < 2) return CardInteractionType.CONTACTLESS_EMV;

        int b = track2Data[1] & 0xFF;
        if ((b & 0b10000000) == 0) {
            return CardInteractionType.CONTACTLESS_TRACK;
        } else {
            return CardInteractionType.CONTACTLESS_EMV;
        }
    }

    /**
     * Expands the BCD data to hex digits, where the separator nibble appears as a letter the
     * pattern accepts. Returns group 1 repacked as BCD, or null when there is no match.
     */
    private byte[] getContactlessPan(byte[] Pan) {
        String chipDataField = CommonConvert.bcdToASCString(Pan);

        Matcher matcher = track2Pattern.matcher(chipDataField);
        if (matcher.find()) {
            return CommonConvert.ascStringToBCD(matcher.group(1));
        }

        return null;
    }

    /**
     * Unlike getContactlessPan, returns the PAN as ASCII digit bytes rather than BCD, matched
     * against the raw field read as text.
     */
    private byte[] getSwipedPan(byte[] pucFieldName) {
        String swipeDataField = new String(pucFieldName);

        Matcher swipeMatcher = track2Pattern.matcher(swipeDataField);
        if (swipeMatcher.find()) {
            return swipeMatcher.group(1).getBytes();
        }

        return null;
    }

    /**
     * Always returns 0; the outcome is the ciphertext stored through setEncryptedTrack.
     */
    private int encryptTrackData(int limitSwipeDec, int keyVarType, TrackData contactlessSwipeTrackData, byte[] ksn) {
        AisinaController.log("v", "AisinaLibrary: ", "Ksn: " + CommonConvert.bcdToASCString(ksn));

        // Both tracks are first trimmed to getDataLength and then cut to their own track lengths
        // when assembled.
        byte[] track1Data = Arrays.copyOf(contactlessSwipeTrackData.getTrack1(), contactlessSwipeTrackData.getDataLength());
        byte[] track2Data = Arrays.copyOf(contactlessSwipeTrackData.getTrack2(), contactlessSwipeTrackData.getDataLength());

        byte[] track1Start = new byte[] {0x25};
        byte[] track2Start = new byte[] {0x3B};
        byte[] fieldSeparator = new byte[] {0x5E};
        byte[] endSentinel = new byte[] {0x3F};
        // Builds '%' track1 '?' ';' track2 '?' as one block. 8 is the DES block size that triple
        // DES CBC with NoPadding needs whole multiples of.
        byte[] trackBlock = Util.concat(8
                , track1Start
                , ByteUtils.cutByteArray(track1Data, contactlessSwipeTrackData.getTrack1Len())
                , endSentinel
                , track2Start
                , ByteUtils.cutByteArray(track2Data, contactlessSwipeTrackData.getTrack2Len())
                , endSentinel
        );

        TripleDesUtils.EncryptPadding cBDPadding = TripleDesUtils.EncryptPadding.NoPadding;
        TripleDesUtils.EncryptType cBDEncryptType = TripleDesUtils.EncryptType.TripleDes;
        TripleDesUtils.EncryptMode cBDMode = TripleDesUtils.EncryptMode.CBC;

        // Encrypts with the DATA variant of the DUKPT key derived from the same KSN that was
        // logged above.
        String encrypted = customEncryptData(trackBlock
                , Dukpt.Variant.DATA
                , cBDEncryptType
                , cBDMode
                , cBDPadding
                , ksn);

        contactlessSwipeTrackData.setEncryptedTrack(CommonConvert.ascStringToBCD(encrypted));

        return 0;
    }

    private String customEncryptData(byte[] input, Dukpt.Variant variant, TripleDesUtils.EncryptType type, TripleDesUtils.EncryptMode mode, TripleDesUtils.EncryptPadding padding, byte[] ksn) {
        // The IPEK is derived from this key and the KSN, and the variant data key is then derived
        // from the IPEK.
        byte[] bdk = CommonConvert.ascStringToBCD("12345678901234567890123456789012");
        byte[] dataKey = null;

        try {
            dataKey = Dukpt.getDatakey(ksn, Dukpt.generateIPEK(ksn, bdk), variant);
        } catch (Exception e) {
            // the key stays null if derivation fails
        }

        try {
            // Returns the ciphertext as hex text, or null if encryption throws.
            return CommonConvert.bcdToASCString(Dukpt.tdesEnc(input, dataKey, type, mode, padding));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Splits the raw stripe field into tracks, then copies the PAN into pucMap. On either failure
     * it reports onCardReadError itself and returns null, so the caller only has to stop.
     */
    private TrackData getTrackData(GetCardCallback callback, byte[] pucMap, byte[] pucFieldName, CardInteractionType cardInteractionType) {
        TrackData trackData = getTrackData(pucFieldName);
        int errorCode = trackData.getErrorCode();
        if (errorCode != 0) {
            callback.onCardReadError(
                    new Error("" + errorCode, EmvCodes.getByCode(errorCode).getDescription(), cardInteractionType.name() + "CardTrack"), readCardStatus, cardInteractionType);
            return null;
        }

        int cardFromTrack = getCardFromTrack(pucMap, trackData.getTrack2(), trackData.getTrack3());
        if (cardFromTrack != 0) {
            callback.onCardReadError(
                    new Error("" + cardFromTrack, EmvCodes.getByCode(cardFromTrack).getDescription(), cardInteractionType.name() + "CardPan"), readCardStatus, cardInteractionType);
            return null;
        }

        return trackData;
    }

    /**
     * Track 2 is used when it is non-empty: the digits before '=' or 'D' are the PAN and must
     * number 13 to 19. For example, "4111111111111111=..." stops at i = 16 and copies 16 bytes
     * plus a zero. Track 3 is used only when track 2 is empty; its separator index must be 15 to
     * 21, and the PAN is taken from offset 2. Code 12 means a bad length or no separator, and with
     * both tracks empty the method returns 0 and leaves pan untouched.
     */
    private int getCardFromTrack(byte[] pan, byte[] track2, byte[] track3) {
        int i;

        if (com.vanstone.vm20sdk.utils.ByteUtils.strlen(track2) != 0) {
            for (i = 0; track2[i] != '=' && track2[i] != 'D'; i++) {
                if (i > 19) {
                    return 12;
                }
            }

            if ((i < 13) || (i > 19)) {
                return 12;
            } else {
                com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pan, track2, i);
                pan[i] = 0x00;
            }
        } else if (com.vanstone.vm20sdk.utils.ByteUtils.strlen(track3) != 0) {
            for (i = 0; track3[i] != '='; i++) {
                if (i > 21) {
                    return 12;
                }
            }

            if ((i < 15) || (i > 21)) {
                return 12;
            } else {
                com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pan, 0, track3, 2, i - 2);
                pan[i - 2] = 0x00;
            }
        }

        return 0;
    }

    /**
     * Parses three length-prefixed BCD track segments from the reader output.
     */
    private TrackData getTrackData(byte[] pInData) {
        // Every buffer is 128 bytes. A BCD track expands to twice its byte length plus a
        // terminating zero, which is why the checks below test length * 2 >= 128.
        byte[] pTrack3Data = new byte[128];
        byte[] pTrack1Data = new byte[128];
        byte[] pTrack2Data = new byte[128];
        byte[] pTack3Asc = new byte[128];
        byte[] pTack1Asc = new byte[128];
        byte[] pTack2Asc = new byte[128];

        // Lengths are signed bytes, so values over 127 read as negative and fail. Track 1 must be
        // 1 to 63 bytes, while tracks 2 and 3 may be empty.
        byte ucTrack1Len = PackageUtils.parseParamByte(pInData);
        if (ucTrack1Len <= 0 || ucTrack1Len * 2 >= pTack1Asc.length) {
            // Code -1 marks a malformed block, and all lengths are zero in that case.
            return new TrackData(-1, pTack3Asc, pTack1Asc, pTack2Asc, (byte) 0, (byte) 0, (byte) 0);
        }

        com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pTrack1Data, pInData, ucTrack1Len);
        // Each segment is copied first and parseParamBytesFixed is called after it, and the next
        // length byte is read only after that call. The reads depend on staying in the order track
        // 1, track 2, track 3.
        PackageUtils.parseParamBytesFixed(pInData, ucTrack1Len);

        byte ucTrack2Len = PackageUtils.parseParamByte(pInData);
        if (ucTrack2Len < 0 || ucTrack2Len * 2 >= pTack2Asc.length) {
            return new TrackData(-1, pTack3Asc, pTack1Asc, pTack2Asc, (byte) 0, (byte) 0, (byte) 0);
        }
        if (ucTrack2Len != 0) {
            com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pTrack2Data, pInData, ucTrack2Len);
            PackageUtils.parseParamBytesFixed(pInData, ucTrack2Len);
        } else {
            ucTrack2Len = 0;
        }

        byte ucTrack3Len = PackageUtils.parseParamByte(pInData);
        // Track 3 is kept raw, not expanded, so it only has to fit the 128-byte buffer.
        if (ucTrack3Len < 0 || ucTrack3Len > pTrack3Data.length) {
            return new TrackData(-1, pTack3Asc, pTack1Asc, pTack2Asc, (byte) 0, (byte) 0, (byte) 0);
        }
        if (ucTrack3Len != 0) {
            com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pTrack3Data, pInData, ucTrack3Len);
            PackageUtils.parseParamBytesFixed(pInData, ucTrack3Len);
        } else {
            ucTrack3Len = 0;
        }

        byte ucTrack3AscLen;
        if (ucTrack3Len != 0) {
            com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pTack3Asc, pTrack3Data, ucTrack3Len);
            ucTrack3AscLen = ucTrack3Len;
        } else {
            ucTrack3AscLen = 0;
        }

        int ucTrack1AscLen;
        if (ucTrack1Len != 0) {
            // Each BCD byte expands to two characters; for example, 12 bytes give 24.
            ucTrack1AscLen = (byte) (ucTrack1Len * 2);

            com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pTack1Asc
                    , CommonConvert.StringToBytes(CommonConvert.bcdToASCString(pTrack1Data)), ucTrack1AscLen);

            // the separator 'D' is replaced with '='
            for (int i = 0; i < com.vanstone.vm20sdk.utils.ByteUtils.strlen(pTack1Asc); i++) {
                if (pTack1Asc[i] == 0x44) {
                    pTack1Asc[i] = 0x3D;
                }
            }

            // Track 1 must expand to 22 to 38 characters, that is 11 to 19 bytes. Otherwise code 1
            // is returned with track 1 filled and track 2 left empty.
            if ((ucTrack1AscLen < 11 * 2) || (ucTrack1AscLen > 19 * 2)) {
                return new TrackData(1, pTack3Asc, pTack1Asc, pTack2Asc, ucTrack3AscLen, (byte) ucTrack1AscLen, (byte) 0);
            }

            // A trailing '?' is dropped by shortening the length by one and writing a zero there;
            // for example, 24 characters ending in '?' leave 23.
            if (pTack1Asc[com.vanstone.vm20sdk.utils.ByteUtils.strlen(pTack1Asc) - 1] == '?') {
                ucTrack1AscLen = (byte) (ucTrack1AscLen - 1);
            }

            pTack1Asc[ucTrack1AscLen] = 0x00;
        } else {
            ucTrack1AscLen = 0;
        }

        int ucTrack2AscLen = 0;
        if (ucTrack2Len != 0) {
            ucTrack2AscLen = (byte) (ucTrack2Len * 2);
            com.vanstone.vm20sdk.utils.ByteUtils.memcpy(pTack2Asc
                    , CommonConvert.StringToBytes(CommonConvert.bcdToASCString(pTrack2Data)), ucTrack2AscLen);

            // Same end-sentinel trim as track 1, but track 2 gets no 'D' rewrite and no length
            // range check.
            if (pTack2Asc[com.vanstone.vm20sdk.utils.ByteUtils.strlen(pTack2Asc) - 1] == '?') {
                ucTrack2AscLen = (byte) (ucTrack2AscLen - 1);
            }

            pTack2Asc[ucTrack2AscLen] = 0x00;
        }

        // Argument order is the error code, then tracks 3, 1 and 2, then their lengths in the same
        // order.
        return new TrackData(0, pTack3Asc, pTack1Asc, pTack2Asc, ucTrack3AscLen, (byte) ucTrack1AscLen, (byte) ucTrack2AscLen);
    }

    /**
     * Runs contact EMV up to cardholder verification: parameters, application selection, TLV load,
     * then pre-CVM. The light is turned on only when every step returned 0.
     */
    private int emvCardProc(int timeStart, EmvParamDataExternal emvParam, CardMode cardsHighLevSel, long keyData) {
        int result = 0;

        contactHelper.initParameters(emvParam);
        AisinaController.log("v", "AisinaLibrary: ", "Processing...");
        result = contactHelper.selectApplication();

        // TLVs are applied right after selection, even when selection failed.
        contactHelper.setTlv(emvParam.getTlvMap());
        if (result != 0) {
            // -20 from application selection is reported as fallback
            if (result == -20) {
                return 91;
            } else {
                return result;
            }
        }

        result = contactHelper.preCvm();
        if (result != 0) {
            return result;
        }

        readerDisplayHelper.lightOn();

        return 0;
    }

}
