/*
 * Runs one print instruction off the UI thread and reports the outcome to an optional external
 * callback receiver. doInBackground calls the instruction's print, and any exception goes to
 * publishProgress, so onProgressUpdate, which runs on the UI thread, turns it into error data with
 * an error code and the instruction's print type. On success the task returns true, and
 * onPostExecute calls Instruction.finishPrinting and then passes the print type and the holder's
 * check data to onCompletePrinting. On failure it returns false and onPostExecute does nothing, so
 * a failed run reports only an error and never a completion.
 */
package ru.fenvavo.aisinoprinterlib.operation;

import android.os.AsyncTask;

import ru.fenvavo.aisinoprinterlib.AisinoExternalCallbackReceiver;
import ru.fenvavo.aisinoprinterlib.dto.ErrorPrinterData;
import ru.fenvavo.aisinoprinterlib.enums.ErrorCode;
import ru.fenvavo.aisinoprinterlib.exception.BufferOverflowException;
import ru.fenvavo.aisinoprinterlib.exception.BusyException;
import ru.fenvavo.aisinoprinterlib.exception.FiscalDocumentException;
import ru.fenvavo.aisinoprinterlib.exception.MalfunctionException;
import ru.fenvavo.aisinoprinterlib.exception.NoInstalledFontsException;
import ru.fenvavo.aisinoprinterlib.exception.NoPaperException;
import ru.fenvavo.aisinoprinterlib.exception.OverheatException;
import ru.fenvavo.aisinoprinterlib.exception.PrinterException;
import ru.fenvavo.aisinoprinterlib.exception.TimeoutException;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.Instruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.PrintInstructionResultDataHolder;

import timber.log.Timber;

public class PrintingAsyncTask extends AsyncTask<Void, Exception, Boolean> {

    private Instruction instruction;
    private AisinoExternalCallbackReceiver aisinoExternalCallbackReceiver;
    /**
     * Read only after a successful print, for the check data sent with the completion callback.
     */
    private PrintInstructionResultDataHolder resultDataHolder;

    public PrintingAsyncTask(Instruction aInstruction,
                             AisinoExternalCallbackReceiver aAisinoExternalCallbackReceiver,
                             PrintInstructionResultDataHolder aResultDataHolder) {
        this.instruction = aInstruction;
        this.resultDataHolder = aResultDataHolder;
        this.aisinoExternalCallbackReceiver = aAisinoExternalCallbackReceiver;
    }

    @Override
    protected Boolean doInBackground(Void... aVoid) {
        try {
            // Any exception, checked or not, ends the work here; nothing retries the print.
            instruction.print();
            return true;
        } catch (PrinterException e) {
            Timber.d(e.getMessage());
            // The progress channel carries errors, so the receiver is called on the UI thread and
            // not from this worker thread.
            publishProgress(e);
            return false;
        } catch (Exception e) {
            Timber.d(e.getMessage());
            publishProgress(e);
            return false;
        }

    }

    @Override
    protected void onProgressUpdate(Exception... values) {
        // Only the first exception is used; there is never more than one, because each catch
        // publishes once and then returns.
        if (values == null || values.length == 0) {
            return;
        }
        Timber.d("onProgressUpdate" + values[0]);
        // With no receiver the error is only logged.
        if (aisinoExternalCallbackReceiver == null) {
            return;
        }
        if (values[0] instanceof PrinterException) {
            aisinoExternalCallbackReceiver.onErrorPrinting(formPrinterErrorData((PrinterException) values[0]));
        } else {
            aisinoExternalCallbackReceiver.onErrorPrinting(formUnexpectedErrorData(values[0]));
        }
    }


    /**
     * Errors from outside the printer hierarchy, such as runtime exceptions, are always reported
     * as UNKNOWN with their own message.
     */
    private ErrorPrinterData formUnexpectedErrorData(Exception e) {
        return new ErrorPrinterData(e.getMessage(), ErrorCode.UNKNOWN, instruction.getTypePrint());
    }

    private ErrorPrinterData formPrinterErrorData(PrinterException e) {
        // UNKNOWN stays for UnknownException and plain PrinterException. Each subclass extends
        // PrinterException directly, so the order of the instanceof checks does not change the
        // result. For example, a NoPaperException becomes OUT_OF_PAPER, and a
        // FiscalDocumentException becomes FISCAL_DOCUMENT_DOES_NOT_EXIST.
        ErrorCode errorCode = ErrorCode.UNKNOWN;
        if (e instanceof BusyException) errorCode = ErrorCode.DEVICE_BUSY;
        else if (e instanceof NoPaperException) errorCode = ErrorCode.OUT_OF_PAPER;
        else if (e instanceof OverheatException) errorCode = ErrorCode.OVERHEAT;
        else if (e instanceof TimeoutException) errorCode = ErrorCode.TIMEOUT;
        else if (e instanceof MalfunctionException) errorCode = ErrorCode.MALFUNCTION;
        else if (e instanceof NoInstalledFontsException) errorCode = ErrorCode.NO_INSTALLED_FONTS;
        else if (e instanceof BufferOverflowException)
            errorCode = ErrorCode.BUFFER_OVERFLOW;
        else if (e instanceof FiscalDocumentException) errorCode = ErrorCode.FISCAL_DOCUMENT_DOES_NOT_EXIST;

        return new ErrorPrinterData(e.getMessage(), errorCode, instruction.getTypePrint());
    }

    @Override
    protected void onPostExecute(Boolean aResult) {
        // doInBackground always returns true or false, so unboxing here cannot meet null.
        if (aResult) {
            // Runs on every success, even when no receiver is set.
            Instruction.finishPrinting();
            Timber.d("onCompletePrinting");
            if (aisinoExternalCallbackReceiver != null) {
                Timber.d("typePrint - %s, informationCheckData - %s",
                        instruction.getTypePrint(), resultDataHolder.getInformationCheckData());

                aisinoExternalCallbackReceiver
                        .onCompletePrinting(instruction.getTypePrint(), (resultDataHolder.getInformationCheckData()));
            }
        }
    }
}
