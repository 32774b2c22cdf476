/*
 * Starts a simple card read on the Roam controller and turns its status callback into success or a
 * chip-access error on the supplied transaction status handler. getCommonCardData builds
 * transaction data and passes it to getCommonCardDataRoam, which hands the stored response and
 * progress handlers through unchanged and wraps an anonymous status callback with the converter.
 * The stripe-success flag on the transaction data is shared by the read and its callback, and it
 * decides whether one error triggers a repeat read with the same data.
 */
package ru.fenvavo.cardreaderlib.readers.roam.manager;

import com.example.dmitry.roamlib.data.external.TransactionData;
import com.example.dmitry.roamlib.manager.handler.input.ControllerRoam;
import com.example.dmitry.roamlib.manager.handler.output.BaseReadCardDataRoamResponseHandler;
import com.example.dmitry.roamlib.manager.handler.output.CardReaderRoamProgressHandler;

import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumRoam;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.readers.roam.container.TransactionComponentContainer;

public class SimpleCardReadingController {

    private BaseReadCardDataRoamResponseHandler cardReaderResponseHandler;
    private CardReaderRoamProgressHandler cardReaderProgressHandler;
    private CardDataStatusTransactionHandler statusTransactionHandler;
    private ControllerRoam controllerRoam;

    public SimpleCardReadingController(BaseReadCardDataRoamResponseHandler cardReaderResponseHandler,
                                       CardReaderRoamProgressHandler cardReaderProgressHandler,
                                       CardDataStatusTransactionHandler statusTransactionHandler,
                                       ControllerRoam controllerRoam) {
        this.cardReaderResponseHandler = cardReaderResponseHandler;
        this.cardReaderProgressHandler = cardReaderProgressHandler;
        this.statusTransactionHandler = statusTransactionHandler;
        this.controllerRoam = controllerRoam;
    }


    public void getCommonCardData() {

        // This is the object whose stripe flag the error callback later reads and clears.
        TransactionData transactionData = new TransactionComponentContainer().create();

        getCommonCardDataRoam(statusTransactionHandler, transactionData);
    }

    private void getCommonCardDataRoam(final CardDataStatusTransactionHandler statusTransactionHandler,
                                       final TransactionData transactionData) {
        final BaseReadCardDataRoamResponseHandler cardReaderResponseHandler = this.cardReaderResponseHandler;
        final CardReaderRoamProgressHandler cardReaderProgressHandler = this.cardReaderProgressHandler;

        final RoamStatusRoamCallbackHandlerConverter statusRoamCallbackHandlerConverter = new RoamStatusRoamCallbackHandlerConverter();

        controllerRoam.simpleReadCardData(transactionData,
                cardReaderResponseHandler,
                cardReaderProgressHandler,
                statusRoamCallbackHandlerConverter.convert(new RoamStatusRoamCallbackHandler() {
                    // The caller gets no payload on success; the object passed in by the
                    // controller is not forwarded.
                    @Override
                    public void success(Object obj) {
                        statusTransactionHandler.success(null);
                    }

                    @Override
                    public void error(ErrorCode code, Object info, Command cmd) {
                        // A repeat is considered when either the code is
                        // CommandNotValidAtThisPointE2E or the failed command is
                        // EMVStartTransaction.
                        if (ErrorCode.CommandNotValidAtThisPointE2E == code ||
                                Command.EMVStartTransaction == cmd) {
                            // The flag is cleared before the recursive call, so with the same data
                            // a second matching error goes on to the error report instead of
                            // repeating, unless other code sets the flag again.
                            if (transactionData.isStripeSuccessConfiguration()) {
                                transactionData.setStripeSuccessConfiguration(false);
                                getCommonCardDataRoam(statusTransactionHandler, transactionData);
                                return;
                            }
                        }
                        // Every path that reports an error leaves the flag false: for example,
                        // with the flag true but an unrelated code and command, the flag is
                        // cleared and ERROR_CHIP_ACCESS is sent.
                        transactionData.setStripeSuccessConfiguration(false);

                        statusTransactionHandler.error(ErrorEnumRoam.ERROR_CHIP_ACCESS);
                    }
                }));
    }


}
