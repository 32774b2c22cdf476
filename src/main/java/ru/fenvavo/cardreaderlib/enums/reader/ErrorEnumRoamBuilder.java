/*
 * Chooses the Roam error constant for a failure reported as an error code plus the command that
 * was running, either of which may be null. create first tests a few exact code and command pairs,
 * then falls back to the error code alone, and only when that is null to the command alone.
 */
package ru.fenvavo.cardreaderlib.enums.reader;

import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;

public class ErrorEnumRoamBuilder {

    /**
     * Нулл в командах и кодах - дефолтные ошибки, которые мы обрабатываем наиболее простым способом
     * @see ErrorEnumRoam
     * @see Command
     * @see ErrorCode
     */
    public ErrorEnumRoam create(ErrorCode errorCode, Command command) {

        // Both inputs null is the default case; testing it first also guarantees the final command
        // switch never receives a null command and cannot throw there.
        if (verifyFull(errorCode, null, command, null)) {
            return ErrorEnumRoam.ERROR_CHIP_ACCESS;
        } else if (verifyFull(errorCode, ErrorCode.TimeoutExpired, command, Command.KeyPadControl)) {
            return ErrorEnumRoam.ERROR_RETURNED_BY_TIMEOUT;
        } else if (verifyFull(errorCode, ErrorCode.InvalidCommandResponse, command, Command.KeyPadControl)) {
            return ErrorEnumRoam.ERROR_PIN_BY_PASS;
        } else if (verifyFull(errorCode, ErrorCode.NonEMVCardOrCardError, command, Command.EMVTransactionData)) {
            return ErrorEnumRoam.DECLINE_TRANSACTION;
        } else if (errorCode != null) {
            switch (errorCode) {
                case PIN_ENTRY_ABORTED:
                    return ErrorEnumRoam.ERROR_EMV_PIN_CANCEL_SECOND;
                case CommandCancelledUponReceiptOfACancelWaitCommand:
                    return ErrorEnumRoam.ERROR_EMV_PIN_CANCEL;
                case NonEMVCardOrCardError:
                    return ErrorEnumRoam.ERROR_NOT_ACCEPTED;
                case CommandNotValidAtThisPointE2E:
                    return ErrorEnumRoam.ERROR_RETURNED_BY_TIMEOUT_SECOND;
                case BatteryTooLowError:
                    return ErrorEnumRoam.ERROR_BATTERY_TOO_LOW;
                case UnknownError:
                    return ErrorEnumRoam.ERROR_CHIP_ACCESS;
                case G4X_DECODE_SWIPE_FAIL:
                    return ErrorEnumRoam.ERROR_SWIPED_READ_FAILURE;
                case DuplicateAID:
                    return ErrorEnumRoam.DUPLICATE_AID;
                default:
                    return ErrorEnumRoam.ERROR_CHIP_ACCESS;
            }
        } else {
            switch (command) {
                case RawCommand:
                    return ErrorEnumRoam.ERROR_TPK_ACCESS;
                case ClearPublicKeys:
                    return ErrorEnumRoam.ERROR_PUBLIC_KEY_LOADING;
                case ClearAIDsList:
                    return ErrorEnumRoam.ERROR_AIDS_LOADING;
                default:
                    return ErrorEnumRoam.ERROR_CHIP_ACCESS;
            }
        }
    }

    /**
     * Проверка полного варианта ошибки
     * @see Command
     * @see ErrorCode
     */
    private boolean verifyFull(ErrorCode errorCode, ErrorCode testErrorCode, Command command, Command testCommand) {
        // Compares with ==, which suits enum constants and makes a null expected value match only
        // a null input.
        return errorCode == testErrorCode && command == testCommand;
    }
}
