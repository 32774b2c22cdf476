/*
 * Translates reader error codes in both directions between the mpos-sdk AllReaderErrorConv and the
 * reader library's AllReaderError, with forward and backward written as mirror-image switches.
 * Nearly every constant maps to the one with the same name, NO_ANSWER_TO_RESET becomes
 * NOT_ACCEPTED on either side, and any unlisted constant becomes UNKNOWN. After a constant is
 * picked, each direction copies the host and other description strings from the source onto it, so
 * the text follows the code across the boundary. Null input returns null in both directions.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;

/**
 * Конвертер перечисления {@link AllReaderErrorConv} в {@link AllReaderError}.
 *
 */
public class AllReaderErrorConverter implements ConverterDuo<AllReaderErrorConv, AllReaderError> {

    /**
     * Конвертировать из mpos-sdk в формат ридеров
     *
     * @param error ошибка в формате mpos-sdk
     * @return ошибка в формате ридера
     */
    @Override
    public AllReaderError forward(AllReaderErrorConv error) {
        // Return before the switch, because switching on a null enum would throw
        // NullPointerException.
        if (error == null)
            return null;

        // Declared without a value; every case, default included, assigns it, which is what lets
        // the description setters below compile under definite assignment.
        AllReaderError allReaderError;
        // The cases from here on map name to name, so both enums must keep these constants in
        // step; renaming one on either side stops this switch from compiling.
        switch (error) {
            case EXP_DATE:
                allReaderError = AllReaderError.EXP_DATE;
                break;
            // TIME_OUT, USER_TIME_OUT and RETURNED_BY_TIMEOUT are three separate constants on each
            // side and are not merged, so they stay distinguishable after conversion.
            case TIME_OUT:
                allReaderError = AllReaderError.TIME_OUT;
                break;
            case PAN_EQULSE:
                allReaderError = AllReaderError.PAN_EQULSE;
                break;
            case ACCEPT_CHIP_CARD:
                allReaderError = AllReaderError.ACCEPT_CHIP_CARD;
                break;
            case TPK_ACCESS:
                allReaderError = AllReaderError.TPK_ACCESS;
                break;
            case CHIP_ACCESS:
                allReaderError = AllReaderError.CHIP_ACCESS;
                break;
            case AIDS_LOADING:
                allReaderError = AllReaderError.AIDS_LOADING;
                break;
            case NOT_ALLOWED:
                allReaderError = AllReaderError.NOT_ALLOWED;
                break;
            case CARD_BLOCKED:
                allReaderError = AllReaderError.CARD_BLOCKED;
                break;
            case CARD_REMOVED:
                allReaderError = AllReaderError.CARD_REMOVED;
                break;
            case NOT_ACCEPTED:
                allReaderError = AllReaderError.NOT_ACCEPTED;
                break;
            // EMV processing-step failures, such as application selection, card action analysis
            // and cardholder verification, keep their distinct identity across the conversion
            // instead of collapsing into a general failure.
            case APPLICATION_SELECTION_FAILURE:
                allReaderError = AllReaderError.APPLICATION_SELECTION_FAILURE;
                break;
            case USER_TIME_OUT:
                allReaderError = AllReaderError.USER_TIME_OUT;
                break;
            case EMV_PIN_CANCEL:
                allReaderError = AllReaderError.EMV_PIN_CANCEL;
                break;
            case MANDATORY_CHIP:
                allReaderError = AllReaderError.MANDATORY_CHIP;
                break;
            case USER_CANCELLED:
                allReaderError = AllReaderError.USER_CANCELLED;
                break;
            case BATTERY_TOO_LOW:
                allReaderError = AllReaderError.BATTERY_TOO_LOW;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allReaderError = AllReaderError.CARD_ACTION_ANALYSIS_FAILURE;
                break;
            // GENERAL_FAILURE has its own case and is not merged into UNKNOWN; only constants
            // absent from this switch reach the default.
            case GENERAL_FAILURE:
                allReaderError = AllReaderError.GENERAL_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allReaderError = AllReaderError.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            // Key failures, MKSK and DUKPT here and public key loading below, map one to one, so
            // these errors stay apart from general failures.
            case MKSK_KEY_FAILURE:
                allReaderError = AllReaderError.MKSK_KEY_FAILURE;
                break;
            case CHIP_READ_FAILURE:
                allReaderError = AllReaderError.CHIP_READ_FAILURE;
                break;
            case COMPLETION_FAILURE:
                allReaderError = AllReaderError.COMPLETION_FAILURE;
                break;
            case DUKPT_KEY_FAILURE:
                allReaderError = AllReaderError.DUKPT_KEY_FAILURE;
                break;
            case ERROR_PIN_BY_PASS:
                allReaderError = AllReaderError.ERROR_PIN_BY_PASS;
                break;
            // NO_ANSWER_TO_RESET has no same-named target here and is reported as NOT_ACCEPTED, so
            // after conversion it cannot be told apart from a real NOT_ACCEPTED, and a
            // forward-then-backward round trip returns NOT_ACCEPTED.
            case NO_ANSWER_TO_RESET:
                allReaderError = AllReaderError.NOT_ACCEPTED;
                break;
            case PUBLIC_KEY_LOADING:
                allReaderError = AllReaderError.PUBLIC_KEY_LOADING;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allReaderError = AllReaderError.INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allReaderError = AllReaderError.NO_SUPPORTED_APPLICATIONS;
                break;
            case RETURNED_BY_TIMEOUT:
                allReaderError = AllReaderError.RETURNED_BY_TIMEOUT;
                break;
            case SWIPED_READ_FAILURE:
                allReaderError = AllReaderError.SWIPED_READ_FAILURE;
                break;
            case TRANSACTION_TERMINATED:
                allReaderError = AllReaderError.TRANSACTION_TERMINATED;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allReaderError = AllReaderError.PROCESS_RESTRICTIONS_FAILURE;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allReaderError = AllReaderError.READ_APPLICATION_DATA_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allReaderError = AllReaderError.TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allReaderError = AllReaderError.OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allReaderError = AllReaderError.TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case FIRMWARE_UPLOAD_ABORTED:
                allReaderError = AllReaderError.FIRMWARE_UPLOAD_ABORTED;
                break;
            // DUPLICATE_AID is the last explicit case; the switch matches by constant, not by
            // declaration position, so the order of cases has no effect on the result.
            case DUPLICATE_AID:
                allReaderError = AllReaderError.DUPLICATE_AID;
                break;
            // Any constant without a case, UNKNOWN included, becomes AllReaderError.UNKNOWN; an
            // error present in the enum but missing from this switch therefore loses its identity
            // without any exception.
            default:
                allReaderError = AllReaderError.UNKNOWN;
                break;
        }

        // The descriptions are written onto the chosen enum constant itself, and an enum constant
        // is a single shared instance, so every holder of that constant sees the strings from the
        // most recent conversion.
        allReaderError.setHostReaderErrorDescription(error.getHostReaderErrorDescription());
        allReaderError.setOtherErrorReaderDescription(error.getOtherErrorReaderDescription());

        // The returned constant carries the copied descriptions, so even an error that fell to
        // UNKNOWN still brings along its original text.
        return allReaderError;
    }

    /**
     * Конвертировать в mpos-sdk из формата ридеров
     *
     * @param allReaderError ошибка в формате ридера
     * @return ошибка в формате mpos-sdk
     */
    @Override
    public AllReaderErrorConv backward(AllReaderError allReaderError) {
        // Same guard as in forward: null in, null out, before the switch can dereference it.
        if (allReaderError == null)
            return null;

        // Every branch below assigns this before the description copy at the end.
        AllReaderErrorConv allReaderErrorParser;
        // Mirrors forward case for case, so for same-name pairs a round trip through forward and
        // back returns the starting constant.
        switch (allReaderError) {
            case EXP_DATE:
                allReaderErrorParser = AllReaderErrorConv.EXP_DATE;
                break;
            case TIME_OUT:
                allReaderErrorParser = AllReaderErrorConv.TIME_OUT;
                break;
            case PAN_EQULSE:
                allReaderErrorParser = AllReaderErrorConv.PAN_EQULSE;
                break;
            case ACCEPT_CHIP_CARD:
                allReaderErrorParser = AllReaderErrorConv.ACCEPT_CHIP_CARD;
                break;
            case TPK_ACCESS:
                allReaderErrorParser = AllReaderErrorConv.TPK_ACCESS;
                break;
            case CHIP_ACCESS:
                allReaderErrorParser = AllReaderErrorConv.CHIP_ACCESS;
                break;
            case AIDS_LOADING:
                allReaderErrorParser = AllReaderErrorConv.AIDS_LOADING;
                break;
            case NOT_ALLOWED:
                allReaderErrorParser = AllReaderErrorConv.NOT_ALLOWED;
                break;
            case CARD_BLOCKED:
                allReaderErrorParser = AllReaderErrorConv.CARD_BLOCKED;
                break;
            case CARD_REMOVED:
                allReaderErrorParser = AllReaderErrorConv.CARD_REMOVED;
                break;
            case NOT_ACCEPTED:
                allReaderErrorParser = AllReaderErrorConv.NOT_ACCEPTED;
                break;
            case APPLICATION_SELECTION_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.APPLICATION_SELECTION_FAILURE;
                break;
            case USER_TIME_OUT:
                allReaderErrorParser = AllReaderErrorConv.USER_TIME_OUT;
                break;
            case EMV_PIN_CANCEL:
                allReaderErrorParser = AllReaderErrorConv.EMV_PIN_CANCEL;
                break;
            case MANDATORY_CHIP:
                allReaderErrorParser = AllReaderErrorConv.MANDATORY_CHIP;
                break;
            case USER_CANCELLED:
                allReaderErrorParser = AllReaderErrorConv.USER_CANCELLED;
                break;
            case BATTERY_TOO_LOW:
                allReaderErrorParser = AllReaderErrorConv.BATTERY_TOO_LOW;
                break;
            case CARD_ACTION_ANALYSIS_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.CARD_ACTION_ANALYSIS_FAILURE;
                break;
            // As in forward, GENERAL_FAILURE stays separate from UNKNOWN in this direction too.
            case GENERAL_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.GENERAL_FAILURE;
                break;
            case CARDHOLDER_VERIFICATION_METHOD_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.CARDHOLDER_VERIFICATION_METHOD_FAILURE;
                break;
            case MKSK_KEY_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.MKSK_KEY_FAILURE;
                break;
            case CHIP_READ_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.CHIP_READ_FAILURE;
                break;
            case COMPLETION_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.COMPLETION_FAILURE;
                break;
            case DUKPT_KEY_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.DUKPT_KEY_FAILURE;
                break;
            case ERROR_PIN_BY_PASS:
                allReaderErrorParser = AllReaderErrorConv.ERROR_PIN_BY_PASS;
                break;
            // Mirrors the forward mapping: the reader's NO_ANSWER_TO_RESET arrives in mpos-sdk as
            // NOT_ACCEPTED.
            case NO_ANSWER_TO_RESET:
                allReaderErrorParser = AllReaderErrorConv.NOT_ACCEPTED;
                break;
            case PUBLIC_KEY_LOADING:
                allReaderErrorParser = AllReaderErrorConv.PUBLIC_KEY_LOADING;
                break;
            case INITIATE_APPLICATION_PROCESSING_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.INITIATE_APPLICATION_PROCESSING_FAILURE;
                break;
            case NO_SUPPORTED_APPLICATIONS:
                allReaderErrorParser = AllReaderErrorConv.NO_SUPPORTED_APPLICATIONS;
                break;
            case RETURNED_BY_TIMEOUT:
                allReaderErrorParser = AllReaderErrorConv.RETURNED_BY_TIMEOUT;
                break;
            case SWIPED_READ_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.SWIPED_READ_FAILURE;
                break;
            case TRANSACTION_TERMINATED:
                allReaderErrorParser = AllReaderErrorConv.TRANSACTION_TERMINATED;
                break;
            case PROCESS_RESTRICTIONS_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.PROCESS_RESTRICTIONS_FAILURE;
                break;
            case READ_APPLICATION_DATA_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.READ_APPLICATION_DATA_FAILURE;
                break;
            case TERMINAL_ACTION_ANALYSIS_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.TERMINAL_ACTION_ANALYSIS_FAILURE;
                break;
            case OFFLINE_DATA_AUTHENTICATION_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.OFFLINE_DATA_AUTHENTICATION_FAILURE;
                break;
            case TERMINAL_RISK_MANAGEMENT_FAILURE:
                allReaderErrorParser = AllReaderErrorConv.TERMINAL_RISK_MANAGEMENT_FAILURE;
                break;
            case FIRMWARE_UPLOAD_ABORTED:
                allReaderErrorParser = AllReaderErrorConv.FIRMWARE_UPLOAD_ABORTED;
                break;
            case DUPLICATE_AID:
                allReaderErrorParser = AllReaderErrorConv.DUPLICATE_AID;
                break;
            // Unlisted reader constants, UNKNOWN among them, become AllReaderErrorConv.UNKNOWN; no
            // break is needed because default is the last label.
            default:
                allReaderErrorParser = AllReaderErrorConv.UNKNOWN;
        }

        // Both description strings are copied from the reader error, so reader-specific text
        // survives even when the code collapses to UNKNOWN or NOT_ACCEPTED; as in forward, this
        // sets state on the shared constant.
        allReaderErrorParser.setHostReaderErrorDescription(allReaderError.getHostReaderErrorDescription());
        allReaderErrorParser.setOtherErrorReaderDescription(allReaderError.getOtherErrorReaderDescription());

        return allReaderErrorParser;
    }
}
