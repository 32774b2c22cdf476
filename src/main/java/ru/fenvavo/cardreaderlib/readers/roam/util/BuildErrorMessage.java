/*
 * Builds a user-facing error string from a reader error code, optional details and the command
 * that failed. create first assembles a prefix, a code-specific text and the details. Unless a
 * code-specific message was chosen, it then replaces all of that with a fixed message picked by
 * command.
 */
package ru.fenvavo.cardreaderlib.readers.roam.util;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;

/**
 * Класс для сборки финального текста ошибки.
 */
public class BuildErrorMessage {
    private static final String error = "Ошибка ";

    private static final String timeOutError = "Превышено время ожидания соединения с терминалом.";

    private static final String notAccepted = " + (Not Accepted)";

    private static final String aidsLoadingError = "Ошибка инициализации устройства (ключи AIDS)";

    private static final String publicKeyLoadingError = "Ошибка инициализации устройства (ключи RSA)";

    private static final String tpkAccessError = "Ошибка загрузки данных на устройство.";

    private static final String chipAccessError = "Ошибка чтения карты. Попробуйте еще раз, либо предъявите карту иным способом";

    private static final String emvPinCancel = ": Операция отменена оператором";

    private static final String batteryTooLowError = "Низкий заряд батареи устройства, операция невозможна, выполните заряд устройства";

    private static final String returnedByTimeout = ": Транзакция отменена по timeout";

    /**
     * Метод сборки финального текста ошибки.
     *
     * @param error   код возникшей ошибки.
     * @param details объект ошибки.
     * @param cmd     команда, после которой возникла ошибка.
     * @return текст, содержащий код ошибки и объект ошибки, если для кода ошибки есть отдельное сообщение;
     * иначе общее сообщение, выбранное по команде.
     */
    public String create(final ErrorCode error, final Object details, final Command cmd) {
        final StringBuilder errorText = new StringBuilder(BuildErrorMessage.error);
        // Set only by the branches that pick a dedicated message; it decides whether the assembled
        // text survives to the end.
        boolean showMsg = false;

        if (error != null) {
            String textError = error.toString();

            // Codes without a dedicated branch, and TimeoutExpired from any command other than
            // KeyPadControl, keep the code name as text, but the command-based message later
            // replaces that text.
            if (error == ErrorCode.NonEMVCardOrCardError) {
                textError = error + BuildErrorMessage.notAccepted;
            } else if (error == ErrorCode.PIN_ENTRY_ABORTED) {
                textError = BuildErrorMessage.emvPinCancel;
                showMsg = true;
            } else if (error == ErrorCode.CommandCancelledUponReceiptOfACancelWaitCommand) {
                textError = BuildErrorMessage.emvPinCancel;
                showMsg = true;
            } else if (error == ErrorCode.TimeoutExpired && cmd == Command.KeyPadControl) {
                textError = BuildErrorMessage.returnedByTimeout;
                showMsg = true;
            } else if (error == ErrorCode.CommandNotValidAtThisPointE2E) {
                textError = BuildErrorMessage.returnedByTimeout;
                showMsg = true;
            } else if (error == ErrorCode.BatteryTooLowError) {
                textError = BuildErrorMessage.batteryTooLowError;
                showMsg = true;
            }

            // For PIN_ENTRY_ABORTED with details X, the result is the prefix, the cancel text, a
            // newline and then X.
            errorText.append(textError).append("\n");
        }

        if (details != null) {
            errorText.append(details.toString());
        }

        // Replacing the whole buffer drops the prefix, code and details; for example, a null error
        // with ClearAIDsList gives only the AIDS loading message, and RawCommand is the only case
        // that adds a trailing newline.
        if (!showMsg) {
            if (cmd == Command.RawCommand) {
                errorText.replace(0, errorText.length(), BuildErrorMessage.tpkAccessError + "\n");
            } else if (cmd == Command.ClearPublicKeys) {
                errorText.replace(0, errorText.length(), BuildErrorMessage.publicKeyLoadingError);
            } else if (cmd == Command.ClearAIDsList ||
                    cmd == Command.SubmitAIDsList ||
                    cmd == Command.SubmitContactlessAIDsList) {
                errorText.replace(0, errorText.length(), BuildErrorMessage.aidsLoadingError);
            } else {
                // A null command, and any command not listed above, ends with the connection
                // timeout message.
                errorText.replace(0, errorText.length(), BuildErrorMessage.timeOutError);
            }
        }

        return errorText.toString();
    }
}
