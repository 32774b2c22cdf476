package ru.fenvavo.aisino_common;

import android.app.Activity;
import android.content.Context;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.data.CompleteTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.MacCalculationData;
import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.data.TransactionData;
import ru.fenvavo.aisino_common.dictionary.DictionaryAisino;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetTlvCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.InstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.MacCalculationDataCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.StatusCallback;
import ru.fenvavo.aisino_common.handlers.StopCallbackHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UninstallApkCallbackHandler;
import ru.fenvavo.aisino_common.handlers.UpdateFirmwareCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

/**
 * Entry point to the terminal: init it first, then connect, then issue commands. Every command
 * returns its result asynchronously through the handler it is given, as a CommandResult holding
 * either data or a CommandError.
 */
public interface AisinaControllerInterface {

    /**
     * Stores the common receiver, the Android context and the configuration used by later
     * commands.
     */
    void init(AisinaCallbackReceiver callbackReceiver, Context context,
              Configuration configuration);

    /**
     * Clears data the controller holds; it is not documented to disconnect the device.
     */
    void cleanData();

    /**
     * Asks the running command to stop; completion is reported through the given callback.
     */
    void stop(StopCallbackHandler callback);

    /**
     * Opens the link to the terminal at the given address and port; success or failure arrives on
     * the callback rather than as a return value.
     */
    void connect(String deviceAddress, int port, ConnectionCallbackHandler callback);

    /**
     * Closes the link opened by connect and reports through the callback.
     */
    void disconnect(ConnectionCallbackHandler callback);

    /**
     * Turns on library logging. Key-data objects print their key in toString, so logs may then
     * hold key material.
     */
    void enableLogging();

    /**
     * Turns off logging enabled by enableLogging.
     */
    void disableLogging();

    /**
     * Returns terminal version information
     *
     * @param getVersionCallbackHandler callback function returns result of operation as instance of
     *                                  CommandResult which contains either version data
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void getVersion(GetVersionCallbackHandler getVersionCallbackHandler);

    /**
     * Returns KSN of the terminal
     *
     * @param getKsnCallbackHandler callback function returns result of operation as instance of
     *                              CommandResult which contains either KSN data or error
     *                              {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void getKsn(GetKsnCallbackHandler getKsnCallbackHandler);

    /**
     * Writes TAK to terminal memory
     *
     * @param key                       string in format hex string, 32 symbols, 0-9, A-F, e.g.
     *                                  "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysCallbackHandler callback function returns result of operation as instance of CommandResult
     *                                  which contains either data without content
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTak(String key, LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * Writes TDK to terminal memory
     *
     * @param key                       string in format hex string, 32 symbols, 0-9, A-F, e.g.
     *                                  "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysCallbackHandler callback function returns result of operation as instance of CommandResult
     *                                  which contains either data without content
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTdk(String key, LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * Writes TPK to terminal memory
     *
     * @param key                       string in format hex string, 32 symbols, 0-9, A-F, e.g.
     *                                  "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysCallbackHandler callback function returns result of operation as instance of CommandResult
     *                                  which contains either data without content
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTpk(String key, LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * Writes TIK to terminal memory
     *
     * @param key                         string in format hex string, 32 symbols, 0-9, A-F, e.g.
     *                                    "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysRequest callback function returns result of operation as instance of CommandResult
     *                                    which contains either data without content
     *                                    or error
     *                                    {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTik(String key, WriteTikCallbackHandler loadKeysRequest);

    /**
     * Writes TLK to terminal memory
     *
     * @param key                       string in format hex string, e.g. "0123456789ABCDEF"
     *                                  or "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysCallbackHandler callback function returns result of operation as instance of CommandResult
     *                                  which contains either data without content
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTlk(String key, LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * Writes terminal master pin key to terminal memory
     *
     * @param key                       string in format hex string, e.g. "0123456789ABCDEF"
     *                                  or "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysCallbackHandler callback function returns result of operation as instance of CommandResult
     *                                  which contains either data without content
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTerminalMasterPinKey(String key,
                                   LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * Deletes keys from terminal
     *
     * @param eraseKeysRequest callback function returns result
     *                         of operation as instance of CommandResult which does not contain any data
     *                         or error
     *                         {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void eraseKeys(EraseKeysCallbackHandler eraseKeysRequest);

    /**
     * Writes terminal master mac key to terminal memory
     *
     * @param key                       string in format hex string, e.g. "0123456789ABCDEF"
     *                                  or "0123456789ABCDEF0123456789ABCDEF"
     * @param loadKeysCallbackHandler callback function returns result of operation as instance of CommandResult
     *                                  which contains either data without content
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void writeTerminalMasterMacKey(String key,
                                   LoadKeysCallbackHandler loadKeysCallbackHandler);

    /**
     * Replaces the dictionary used by the controller with the one given; no callback is taken, so
     * there is no result to wait for.
     */
    @SuppressWarnings("unused")
    void updateDictionary(DictionaryAisino dictionaryAisino);

    /**
     * Initiates payment process, takes {@link ru.fenvavo.aisino_common.data.TransactionData} as a parameter
     *
     * @param transactionData           {@link ru.fenvavo.aisino_common.data.TransactionData} data for
     *                                  transaction
     * @param paymentRequest            callback function, returns result of transaction as instance of
     *                                  CommandResult which contains either data
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param transactionStatusCallback callback which reports transaction status
     */
    void startTransaction(TransactionData transactionData,
                          TransactionCallbackHandler paymentRequest,
                          StatusCallback transactionStatusCallback);

    /**
     * Completes transaction
     *
     * @param transactionResultData     {@link ru.fenvavo.aisino_common.data.CompleteTransactionData}
     *                                  data for completion
     * @param completeTransactionRequest callback function, returns result of transaction as instance
     *                                  of CommandResult
     *                                  which contains either data
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void completeTransaction(CompleteTransactionData transactionResultData,
                             CompleteTransactionCallbackHandler completeTransactionRequest);

    /**
     * Adds AIDs to terminal memory for subsequent EMV operations
     *
     * @param aid                {@link ru.fenvavo.aisino_common.data.ApplicationId} one or few AIDs
     * @param loadAidCallbackHandler callback function, returns result of operation as instance of
     *                           CommandResult
     *                           which contains either data
     *                           or error
     *                           {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void addAid(ApplicationId aid, LoadAidCallbackHandler loadAidCallbackHandler);

    /**
     * Adds PUBLIC KEYS to terminal memory for subsequent EMV operations
     *
     * @param publicKey          {@link ru.fenvavo.aisino_common.data.PublicKey} data for public key
     * @param loadPublicKeyCallbackHandler callback function, returns result of operation as instance of
     *                           CommandResult
     *                           which contains either data
     *                           or error
     *                           {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void addPublicKey(PublicKey publicKey, LoadPublicKeyCallbackHandler loadPublicKeyCallbackHandler);

    /**
     * Removes all AIDs from terminal
     *
     * @param clearAidsRequest callback function, returns result of operation as instance of
     *                         CommandResult
     *                         which contains either data
     *                         or error
     *                         {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void clearAids(ClearAidsCallbackHandler clearAidsRequest);

    /**
     * Removes all PUBLIC keys from terminal
     *
     * @param clearPublicKeysRequest callback function, returns result of operation as instance of
     *                               CommandResult which contains either data
     *                               or error
     *                               {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void clearPublicKeys(ClearPublicKeysCallbackHandler clearPublicKeysRequest);

    /**
     * Returns TLV data from terminal
     *
     * @param getTlvRequest callback function, returns result of operation as instance of
     *                      CommandResult which contains either TLV data or error
     *                      {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void getTlv(GetTlvCallbackHandler getTlvRequest);

    /**
     * Reads bank card on terminal
     *
     * @param readCardRequest callback function, returns result of operation as instance of
     *                        CommandResult which contains either card data or error
     *                        {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param readCardData    data for card reading
     */
    @SuppressWarnings("unused")
    void readCard(ReadCardCallbackHandler readCardRequest, ReadCardData readCardData);

    /**
     * Continues reading bank card on terminal
     *
     * @param readCardRequest callback function, returns result of operation as instance of
     *                        CommandResult which contains either card data or error
     *                        {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param readCardData    data for continued card reading
     */
    @SuppressWarnings("unused")
    void readCardContinue(ReadCardCallbackHandler readCardRequest, ReadCardData readCardData);

    /**
     * Calculates MAC from incoming data
     *
     * @param macCalculationRequest callback function, returns result of operation as
     *                              instance of CommandResult which contains
     *                              either data
     *                              or error {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param macCalculationData    data used for calculation
     *                              {@link ru.fenvavo.aisino_common.data.MacCalculationData}
     */
    @SuppressWarnings("unused")
    void calculateMac(MacCalculationDataCallbackHandler macCalculationRequest,
                      MacCalculationData macCalculationData);

    /**
     * Attaches a pinpad click listener to the given activity; the activity must belong to the
     * current screen for clicks to be delivered.
     */
    void addPinpadClickListener(Activity activity);

    /**
     * Retrieves serial number from terminal
     *
     * @param getSerialNumberCallbackHandler callback, which returns result of operation, in form
     *                                       of {@link ru.fenvavo.aisino_common.command.results.CommandResult}
     *                                       which contains either data
     *                                       or error {@link ru.fenvavo.aisino_common.errors.CommandError}
     */
    @SuppressWarnings("unused")
    void getSerialNumber(GetSerialNumberCallbackHandler getSerialNumberCallbackHandler);

    /**
     * Installs apk on terminal
     *
     * @param installApkCallbackHandler callback, which returns result of operation, in form of
     *                                  {@link ru.fenvavo.aisino_common.command.results.CommandResult}
     *                                  which contains either data
     *                                  {@link ru.fenvavo.aisino_common.command.results.CommandResultData}
     *                                  or error
     *                                  {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param filePath                  file that should be installed, must contain full path to file
     * @param packageName               name of package that should be installed
     */
    @SuppressWarnings("unused")
    void installApk(InstallApkCallbackHandler installApkCallbackHandler, String filePath,
                    String packageName);

    /**
     * Uninstalls apk from terminal
     *
     * @param uninstallApkCallbackHandler callback, which returns result of operation, in form of
     *                                    {@link ru.fenvavo.aisino_common.command.results.CommandResult}
     *                                    which contains either data
     *                                    {@link ru.fenvavo.aisino_common.command.results.CommandResultData}
     *                                    or error
     *                                    {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param packageName                 name of package that should be uninstalled
     */
    @SuppressWarnings("unused")
    void uninstallApk(UninstallApkCallbackHandler uninstallApkCallbackHandler, String packageName);

    /**
     * Updates terminal firmware
     *
     * @param updateFirmwareCallbackHandler callback, which returns result of operation, in form of
     *                                      {@link ru.fenvavo.aisino_common.command.results.CommandResult}
     *                                      which contains either data
     *                                      {@link ru.fenvavo.aisino_common.command.results.CommandResultData}
     *                                      or error
     *                                      {@link ru.fenvavo.aisino_common.errors.CommandError}
     * @param filePath                      firmware file, must contain full path to file
     * @param version                       firmware version
     */
    @SuppressWarnings("unused")
    void updateFirmware(UpdateFirmwareCallbackHandler updateFirmwareCallbackHandler,
                        String filePath, String version);

    /**
     * Starts a barcode scan using the given data; the result or error is delivered through
     * scanBarcodeHandler.
     */
    void scanBarcode(ScanBarcodeHandler scanBarcodeHandler, ScanBarcodeData scanBarcodeData);
}
