/*
 * Runs four card checks against one ValidationUtilsData snapshot and turns the outcome into a
 * single error, or null when every check passes. The constructor builds the validators once and
 * gives the expiry validator its inputs up front. The other validators receive their inputs when
 * isValid runs.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;

public class ValidationUtils {
    private ValidatorEmvTags validatorEmvTags;
    private ValidatorMandatoryChip validatorMandatoryChip;
    private ValidatorExpDate validatorExpDate;
    private ValidationUtilsData validationUtilsData;
    private ValidatorPans validatorPans;

    public ValidationUtils(ValidationUtilsData validationUtilsDataIn) {
        validationUtilsData = validationUtilsDataIn;
        validatorEmvTags = new ValidatorEmvTags();
        validatorMandatoryChip = new ValidatorMandatoryChip();
        validatorExpDate = new ValidatorExpDate(validationUtilsDataIn.getExpDate(), validationUtilsDataIn.getExpDateValid(), validationUtilsDataIn.getServerTime());
        validatorPans = new ValidatorPans();
    }

    /**
     * All four checks always run, and each failure overwrites isErr, so when several fail the last
     * one wins. For example, an expired card whose PAN also mismatches yields PAN_EQULSE rather
     * than EXP_DATE.
     */
    public ErrorHandler isValid() {
        AllError isErr = null;
        // сначала дата устареванияб потом эмв тег, потом мандатори чип, потом панс
        if (!validatorExpDate.isExpDateValid()) {
            isErr = AllError.EXP_DATE;
        }
        if (!validatorEmvTags.isValid(validationUtilsData.getAllowChipCards(), validationUtilsData.getCardTransType())) {
            isErr = AllError.ACCEPT_CHIP_CARD;
        }
        if (!validatorMandatoryChip.isValid(validationUtilsData.getMandatoryChip(), validationUtilsData.getEmvChipFallback(), validationUtilsData.getCardTransType())) {
            isErr = AllError.MANDATORY_CHIP;
        }
        if (!validatorPans.isPansValid(validationUtilsData.getCardNumber(), validationUtilsData.getOriginalCardNumber(), validationUtilsData.getTransactionType(), validationUtilsData.getRefundType())) {
            isErr = AllError.PAN_EQULSE;
        }
        return isErr;
    }
}
