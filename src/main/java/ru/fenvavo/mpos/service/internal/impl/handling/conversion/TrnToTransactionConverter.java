/*
 * Builds a Transaction from a Trn server record: three date strings are parsed with their GMT
 * offsets, scalar fields are copied directly, and card and merchant details come from the nested
 * PI data object when present, with flat Trn fields as fallback. A null Trn gives null. Access
 * flags, currency and the parent link are set only when their source values exist.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.utils.DateUtils;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;
import ru.fenvavo.mpos.service.data.dynamic.objects.AccessShowOperations;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.transactions.data.Trn;

public class TrnToTransactionConverter implements Converter<Trn, Transaction> {

    /**
     * The printer date uses dashes and a dot between date and time; server time and reversal
     * starting point use the dotted pattern with a space.
     */
    private static final String TRANSACTION_DAT_PATTERN = "dd-MM-yy.HH-mm-ss";
    private static final String TRANSACTION_STM_PATTERN = "dd.MM.yy HH:mm:ss";

    @Override
    public Transaction convert(Trn trn) {
        if (trn == null)
            return null;

        String merchantAddress = null;
        Transaction transaction = new Transaction();

        // Server time is parsed with the record's own GMT value inside
        // RefactorUtils.getOrPrintStackTrace, the same wrapper used for the two optional dates
        // below.
        Date date = RefactorUtils.getOrPrintStackTrace(() -> DateUtils.parseDateFromStringWithGMT(trn.getStm(), trn.getGmt(),
                TRANSACTION_STM_PATTERN));
        // The printer date is parsed lazily inside a supplier handed to
        // EmptyUtils.getIfKeyValueNotNullOrDefault, keyed on the raw dat string, with null as the
        // default.
        Date printerDate = EmptyUtils.getIfKeyValueNotNullOrDefault(trn.getDat(), () -> RefactorUtils.getOrPrintStackTrace(
                () -> DateUtils.parseDateFromStringWithGMT(trn.getDat(), trn.getGmt(),
                        TRANSACTION_DAT_PATTERN)), null);
        // The reversal starting point uses its own GMT field rather than trn.getGmt(), and the
        // server-time pattern.
        Date reversalAvailabilityStartingPoint = EmptyUtils.getIfKeyValueNotNullOrDefault(trn.getReversalAvailabilityStartingPoint(),
                () -> RefactorUtils.getOrPrintStackTrace(
                        () -> DateUtils.parseDateFromStringWithGMT(trn.getReversalAvailabilityStartingPoint(),
                                trn.getReversalAvailabilityStartingPointGMT(),
                                TRANSACTION_STM_PATTERN)), null);

        transaction.setDate(date);
        transaction.setAmount(trn.getSm());
        transaction.setTransactionType(trn.getTp());
        transaction.setOperationalDayNumber(trn.getOpd());
        transaction.setTransactionNumber(trn.getTnm());
        transaction.setMobileTerminalId(trn.getRgid());
        transaction.setAmountAvailableToBeRefunded(trn.getArsm());
        transaction.setStatus(trn.getSt());
        transaction.setEmail(trn.getEmail());
        transaction.setParentEmail(trn.getParentEmail());
        transaction.setPhone(trn.getPhone());
        transaction.setCheck(trn.getCheck());
        transaction.setHasOrder(trn.getHasOrder());
        transaction.setPrinterDocNumber(trn.getChdn());
        transaction.setPrinterCheckNumber(trn.getChnm());
        transaction.setPrinterDate(printerDate);
        transaction.setPrinterInn(trn.getInn());
        transaction.setPrinterSerialNumber(trn.getPsn());
        transaction.setGoodsName(trn.getGnm());
        transaction.setAccessPrinting(trn.getApch());
        transaction.setFiscalPrinting(trn.getFch());
        transaction.setReceipt(trn.getReceipt());
        transaction.setPiName(trn.getPinm());
        transaction.setExid(trn.getExid());
        transaction.setPhoneDataTime(trn.getPhoneDataTime());
        transaction.setPhoneGmt(trn.getPhoneGmt());
        transaction.setAutoReversible(trn.getAutoReversible());
        transaction.setReversalAvailabilityLimit(trn.getReversalAvailabilityLimit());
        transaction.setReversalAvailabilityStartingPoint(reversalAvailabilityStartingPoint);
        transaction.setReversalAvailabilityStartingPointGMT(trn.getReversalAvailabilityStartingPointGMT());

        // Access to operations
        if (trn.getRvf() != null)
            transaction.setAccessShowOperations(new AccessShowOperations(trn.getRvf()));

        // When refundable and reversible are both present, this replaces any AccessShowOperations
        // built from rvf, so the two explicit flags take precedence.
        if (trn.getReversible() != null && trn.getRefundable() != null)
            transaction.setAccessShowOperations(new AccessShowOperations(trn.getRefundable(), trn.getReversible()));

        // Currency 3-digit code
        if (trn.getCr() != null && !trn.getCr().equals("")) transaction.setCurrency3DigitCode(trn.getCr());

        // Card fields prefer the nested PI data and fall back to the flat Trn getters (getMpan,
        // getExpd, getTpan, getHnm, getRrn, getAc) when the nested object or its field is null;
        // mac data has no fallback and stays null.
        transaction.setMacDataContainer(trn.getPiDataTrn() != null && trn.getPiDataTrn().getMacData() != null ?
                trn.getPiDataTrn().getMacData() : null);
        transaction.setMaskedPan(
                trn.getPiDataTrn() != null && trn.getPiDataTrn().getPan() != null ? trn.getPiDataTrn().getPan() : trn.getMpan());
        transaction.setCardExpiryDate(trn.getPiDataTrn() != null && trn.getPiDataTrn().getExpDate() != null ?
                trn.getPiDataTrn().getExpDate() : trn.getExpd());
        transaction.setCardType(trn.getPiDataTrn() != null && trn.getPiDataTrn().getTypeCard() != null ?
                trn.getPiDataTrn().getTypeCard() : trn.getTpan());
        transaction.setCardHolderName(trn.getPiDataTrn() != null && trn.getPiDataTrn().getCardHolderName() != null ?
                trn.getPiDataTrn().getCardHolderName() : trn.getHnm());
        transaction.setRrn(trn.getPiDataTrn() != null && trn.getPiDataTrn().getRrn() != null ? trn.getPiDataTrn().getRrn()
                : trn.getRrn());
        transaction.setAuthorizationCode(trn.getPiDataTrn() != null && trn.getPiDataTrn().getAuthCode() != null ?
                trn.getPiDataTrn().getAuthCode() : trn.getAc());

        // External terminal and merchant identifiers and merchant name come only from the nested
        // PI data, null otherwise.
        transaction.setExternalTerminalId(trn.getPiDataTrn() != null && trn.getPiDataTrn().getTerminalExternalId() != null ?
                trn.getPiDataTrn().getTerminalExternalId() : null);
        transaction.setExternalMerchantId(trn.getPiDataTrn() != null && trn.getPiDataTrn().getMerchantExternalId() != null ?
                trn.getPiDataTrn().getMerchantExternalId() : null);
        transaction.setExternalMerchantName(trn.getPiDataTrn() != null && trn.getPiDataTrn().getMerchantName() != null ?
                trn.getPiDataTrn().getMerchantName() : null);
        // Without a merchant address in PI data, the merchantAddress local is used, which stays
        // null from its declaration.
        transaction.setExternalMerchantAddress(trn.getPiDataTrn() != null && trn.getPiDataTrn().getMerchantAddress() != null ?
                trn.getPiDataTrn().getMerchantAddress() : merchantAddress);

        // The PI data type is chosen in order: piDataTrn when both its name and type are set, else
        // piDataTransaction when its type is set, else the flat getPinm and getPitp values, which
        // may both be null.
        if (trn.getPiDataTrn() != null && trn.getPiDataTrn().getName() != null && trn.getPiDataTrn().getType() != null)
            transaction.setPiDataType(
                    PIDataType.getPIDataType(trn.getPiDataTrn().getName(), trn.getPiDataTrn().getType()));
        else if (trn.getPiDataTransaction() != null && trn.getPiDataTransaction().getType() != null)
            transaction.setPiDataType(
                    PIDataType.getPIDataType(trn.getPiDataTransaction().getNm(), trn.getPiDataTransaction().getType()));
        else
            transaction.setPiDataType(PIDataType.getPIDataType(trn.getPinm(), trn.getPitp()));

        // The parent link is built only when present, copying operational day, transaction number,
        // device id and order flag.
        if (trn.getParent() != null) {
            transaction.setParent(new Transaction.Parent(trn.getParent().getOperDayNum(), trn.getParent().getTransNum(),
                    trn.getParent().getDevID(), trn.getParent().getHasOrder()));
        }

        return transaction;
    }

}
