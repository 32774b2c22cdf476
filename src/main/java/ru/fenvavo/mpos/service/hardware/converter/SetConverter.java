/*
 * Builds the printer library's print configuration from a fiscal-core set through a visitor:
 * convert hands a new SetVisitorImpl to the set, and the set's own accept decides which of the
 * four create methods runs and returns its result. Slip and X-report configurations are built from
 * a SlipSet, transaction and Z-report configurations from a ReceiptSet. Every builder copies the
 * set id, takes the country id from the set's firm id, passes the operation through, then copies
 * one boolean flag per field.
 */
package ru.fenvavo.mpos.service.hardware.converter;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.fiscalcore.BaseSet;
import ru.fenvavo.mpos.service.hardware.fiscalcore.ReceiptSet;
import ru.fenvavo.mpos.service.hardware.fiscalcore.SetVisitor;
import ru.fenvavo.mpos.service.hardware.fiscalcore.SlipSet;
import ru.fenvavo.wangposprinterlibrary.dto.BaseConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.SlipConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.TransactionConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.XReportConfiguration;
import ru.fenvavo.wangposprinterlibrary.dto.ZReportConfiguration;

public class SetConverter implements Converter<BaseSet, BaseConfiguration> {

    @Override
    public BaseConfiguration convert(BaseSet set) {
        // Null returns null before any visitor is made, so callers must handle a null
        // configuration.
        if (set == null) {
            return null;
        }
        // The configuration built by the chosen create method comes back here as a
        // BaseConfiguration; which method runs depends on the BaseSet implementation, not on this
        // class.
        return set.accept(new SetVisitorImpl());
    }

    /**
     * Holds no state, so a fresh instance per call costs only the allocation; as a non-static
     * inner class it still keeps a reference to the enclosing converter.
     */
    private class SetVisitorImpl implements SetVisitor {

        @Override
        public SlipConfiguration createSlipConfiguration(SlipSet set) {
            // Slip configurations carry the card-payment fields (terminal number, payment system
            // name, card number, AID, result, answer) and no tax, hash, register or detail fields.
            SlipConfiguration configuration = new SlipConfiguration();
            configuration.setSetId(set.getSetId());
            // The set's firm id is the source of the configuration's country id here and in the
            // three other builders.
            configuration.setCountryId(set.getFirmId());
            configuration.setOperation(set.getOperation());
            // Boolean values go across unchanged; no flag is defaulted or derived from another, so
            // a false in the set stays false in the configuration.
            configuration.setOperatorName(set.isOperatorName());
            configuration.setTime(set.isTime());
            configuration.setCurrencyName(set.isCurrencyName());
            configuration.setNumber(set.isNumber());
            configuration.setFirmName(set.isFirmName());
            configuration.setFirmFiscalNumber(set.isFirmFiscalNumber());
            configuration.setAmount(set.isAmount());
            configuration.setAddress(set.isAddress());
            configuration.setPhoneNumber(set.isPhoneNumber());
            configuration.setTermNumber(set.isTermNumber());
            configuration.setPaySysName(set.isPaySysName());
            configuration.setCardNumber(set.isCardNumber());
            configuration.setAid(set.isAid());
            configuration.setResult(set.isResult());
            configuration.setAnswer(set.isAnswer());
            configuration.setHeader1(set.isHeader1());
            configuration.setHeader2(set.isHeader2());
            configuration.setHeader3(set.isHeader3());
            configuration.setFooter1(set.isFooter1());
            // Footer2 and Footer3 are set from their own flags, so each footer is switched
            // separately.
            configuration.setFooter2(set.isFooter2());
            configuration.setFooter3(set.isFooter3());
            return configuration;
        }

        /**
         * Takes a SlipSet even though it yields an X-report configuration, so X-report contents
         * are switched by the same flags a slip uses.
         */
        @Override
        public XReportConfiguration createXReportConfiguration(SlipSet set) {
            // Same field list as the slip builder, line for line; a field added to one of them is
            // not picked up by the other unless copied by hand.
            XReportConfiguration configuration = new XReportConfiguration();
            configuration.setSetId(set.getSetId());
            configuration.setCountryId(set.getFirmId());
            configuration.setOperation(set.getOperation());
            configuration.setOperatorName(set.isOperatorName());
            configuration.setTime(set.isTime());
            configuration.setCurrencyName(set.isCurrencyName());
            configuration.setNumber(set.isNumber());
            configuration.setFirmName(set.isFirmName());
            configuration.setFirmFiscalNumber(set.isFirmFiscalNumber());
            configuration.setAmount(set.isAmount());
            configuration.setAddress(set.isAddress());
            configuration.setPhoneNumber(set.isPhoneNumber());
            configuration.setTermNumber(set.isTermNumber());
            configuration.setPaySysName(set.isPaySysName());
            configuration.setCardNumber(set.isCardNumber());
            configuration.setAid(set.isAid());
            configuration.setResult(set.isResult());
            configuration.setAnswer(set.isAnswer());
            configuration.setHeader1(set.isHeader1());
            configuration.setHeader2(set.isHeader2());
            configuration.setHeader3(set.isHeader3());
            configuration.setFooter1(set.isFooter1());
            configuration.setFooter2(set.isFooter2());
            configuration.setFooter3(set.isFooter3());
            return configuration;
        }

        @Override
        public TransactionConfiguration createTransactionConfiguration(ReceiptSet set) {
            // Receipt configurations replace the card-payment fields with Z number, fiscal number,
            // tax amount, hash, register and SAM numbers, tax type and web service link, plus the
            // Detail flags.
            TransactionConfiguration configuration = new TransactionConfiguration();
            configuration.setSetId(set.getSetId());
            configuration.setCountryId(set.getFirmId());
            configuration.setOperation(set.getOperation());
            configuration.setzNumber(set.iszNumber());
            configuration.setFiscalNumber(set.isFiscalNumber());
            configuration.setOperatorName(set.isOperatorName());
            configuration.setTime(set.isTime());
            configuration.setCurrencyName(set.isCurrencyName());
            configuration.setNumber(set.isNumber());
            configuration.setFirmName(set.isFirmName());
            configuration.setFirmFiscalNumber(set.isFirmFiscalNumber());
            configuration.setAmount(set.isAmount());
            configuration.setTaxAmount(set.isTaxAmount());
            // Hash appears only in the ReceiptSet-based builders; the slip and X-report builders
            // have no counterpart.
            configuration.setHash(set.isHash());
            configuration.setAddress(set.isAddress());
            configuration.setPhoneNumber(set.isPhoneNumber());
            configuration.setKkmNumber(set.isKkmNumber());
            configuration.setKkmRegNumber(set.isKkmRegNumber());
            configuration.setSamNumber(set.isSamNumber());
            configuration.setTaxType(set.isTaxType());
            configuration.setWebServiceLink(set.isWebServiceLink());
            configuration.setHeader1(set.isHeader1());
            configuration.setHeader2(set.isHeader2());
            configuration.setHeader3(set.isHeader3());
            configuration.setFooter1(set.isFooter1());
            // As with slips, Footer2 and Footer3 follow their own flags.
            configuration.setFooter2(set.isFooter2());
            configuration.setFooter3(set.isFooter3());
            // The six Detail flags exist only in the transaction and Z-report builders.
            configuration.setDetailDepartmentName(set.isDetailDepartmentName());
            configuration.setDetailName(set.isDetailName());
            configuration.setDetailQty(set.isDetailQty());
            configuration.setDetailAmount(set.isDetailAmount());
            configuration.setDetailTaxAmount(set.isDetailTaxAmount());
            configuration.setDetailTaxPercent(set.isDetailTaxPercent());
            return configuration;
        }

        /**
         * Likewise takes a ReceiptSet, so Z-report printing is switched by the same flags as a
         * transaction receipt.
         */
        @Override
        public ZReportConfiguration createZReportConfiguration(ReceiptSet set) {
            // Copies exactly the same ReceiptSet fields as the transaction builder, so the two
            // must be edited together to stay identical.
            ZReportConfiguration configuration = new ZReportConfiguration();
            configuration.setSetId(set.getSetId());
            configuration.setCountryId(set.getFirmId());
            configuration.setOperation(set.getOperation());
            configuration.setzNumber(set.iszNumber());
            configuration.setFiscalNumber(set.isFiscalNumber());
            configuration.setOperatorName(set.isOperatorName());
            configuration.setTime(set.isTime());
            configuration.setCurrencyName(set.isCurrencyName());
            configuration.setNumber(set.isNumber());
            configuration.setFirmName(set.isFirmName());
            configuration.setFirmFiscalNumber(set.isFirmFiscalNumber());
            configuration.setAmount(set.isAmount());
            configuration.setTaxAmount(set.isTaxAmount());
            configuration.setHash(set.isHash());
            configuration.setAddress(set.isAddress());
            configuration.setPhoneNumber(set.isPhoneNumber());
            configuration.setKkmNumber(set.isKkmNumber());
            configuration.setKkmRegNumber(set.isKkmRegNumber());
            configuration.setSamNumber(set.isSamNumber());
            configuration.setTaxType(set.isTaxType());
            configuration.setWebServiceLink(set.isWebServiceLink());
            configuration.setHeader1(set.isHeader1());
            configuration.setHeader2(set.isHeader2());
            configuration.setHeader3(set.isHeader3());
            configuration.setFooter1(set.isFooter1());
            configuration.setFooter2(set.isFooter2());
            configuration.setFooter3(set.isFooter3());
            configuration.setDetailDepartmentName(set.isDetailDepartmentName());
            configuration.setDetailName(set.isDetailName());
            configuration.setDetailQty(set.isDetailQty());
            configuration.setDetailAmount(set.isDetailAmount());
            configuration.setDetailTaxAmount(set.isDetailTaxAmount());
            configuration.setDetailTaxPercent(set.isDetailTaxPercent());
            return configuration;
        }
    }
}
