/*
 * Front end that the host calls to set up printer preferences and to print. The constructor builds
 * the printer manager, the print operation manager and the language manager from one Context. The
 * host then sets a callback receiver, because preference setup and printing do nothing while it is
 * null. Preference setup and each print job run their bodies while holding one shared lock, so
 * they never overlap for the same controller. Their outcomes reach the host only through the
 * receiver.
 */
package ru.fenvavo.aisinoprinterlib;

import android.content.Context;

import ru.fenvavo.aisinoprinterlib.constants.SettingsConst;
import ru.fenvavo.aisinoprinterlib.dictionary.Dictionary;
import ru.fenvavo.aisinoprinterlib.dictionary.SelectLanguageManager;
import ru.fenvavo.aisinoprinterlib.dto.FiscalStatusData;
import ru.fenvavo.aisinoprinterlib.dto.operations.PrinterOperationData;
import ru.fenvavo.aisinoprinterlib.enums.PrinterSeries;
import ru.fenvavo.aisinoprinterlib.enums.TaxSystem;
import ru.fenvavo.aisinoprinterlib.enums.TypePrint;
import ru.fenvavo.aisinoprinterlib.operation.PrintOperationManager;
import ru.fenvavo.aisinoprinterlib.operation.instruction.InstructionFactory;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.Instruction;
import ru.fenvavo.aisinoprinterlib.operation.instruction.strategy.PrintInstructionResultDataHolder;
import ru.fenvavo.aisinoprinterlib.registration.AisinoPrinterManager;

import timber.log.Timber;

public class AisinoPrinterController {

    /**
     * Shared monitor that keeps preference setup and print jobs of this controller from running at
     * the same time.
     */
    private final Object connectionLock = new Object();
    private Context context;
    private AisinoPrinterManager aisinoPrinterManager;
    private PrintOperationManager printOperationManager;
    /**
     * Null until setAisinoExternalCallbackReceiver is called; configurationPreferences and print
     * check it and return without doing any work while it is missing.
     */
    private AisinoExternalCallbackReceiver aisinoExternalCallbackReceiver;
    private final SelectLanguageManager selectLanguageManager;

    public AisinoPrinterController(Context context) {
        Timber.d("AisinoPrinterController");

        this.context = context;
        this.aisinoPrinterManager = new AisinoPrinterManager(context);
        this.printOperationManager = new PrintOperationManager();
        this.selectLanguageManager = new SelectLanguageManager();
    }

    public void setAisinoExternalCallbackReceiver(AisinoExternalCallbackReceiver aisinoExternalCallbackReceiver) {
        Timber.d("setAisinoExternalCallbackReceiver %s", aisinoExternalCallbackReceiver);
        this.aisinoExternalCallbackReceiver = aisinoExternalCallbackReceiver;
    }

    public void initPreferences(boolean newSettings, PrinterSeries series) {
        Timber.d("initPreferences %s , %s", newSettings, series);
        configurationPreferences(newSettings, series);
    }

    public void saveFontPath(String path) {
        Timber.d("saveFontPath %s", path);
        this.aisinoPrinterManager.saveFontPath(path);
    }

    /**
     * Both branches end in onInitializationPreferences and differ only in whether the default
     * device name is written first. With a saved name and newSettings false, the stored name is
     * kept. With newSettings true, or with no saved name, SettingsConst.AISINO_DEVICE_NAME is
     * stored and overwrites any earlier choice.
     */
    private void configurationPreferences(final boolean newSettings, final PrinterSeries series) {
        Timber.d("configurationPreferences %s, %s", newSettings, series);

        if (this.aisinoExternalCallbackReceiver != null) {

            new Thread() {
                @Override
                public void run() {
                    synchronized (connectionLock) {
                        Timber.d("configurationPreferences running");
                        if (aisinoPrinterManager.getSavedNamePrinter() != null && !newSettings) {
                            aisinoExternalCallbackReceiver.onInitializationPreferences();
                        } else {
                            aisinoPrinterManager.saveNamePrinter(SettingsConst.AISINO_DEVICE_NAME);
                            aisinoExternalCallbackReceiver.onInitializationPreferences();
                        }
                    }
                }
            }.run();
        }
    }

    public String getSavedPrinter() {
        Timber.d("getSavedPrinter %s", aisinoPrinterManager.getSavedNamePrinter());
        return aisinoPrinterManager.getSavedNamePrinter();
    }

    public void clearSavedPrinter() {
        Timber.d("clearSavedPrinter");
        aisinoPrinterManager.clearNamePrinter();

    }

    public void print(final TypePrint typePrint, final PrinterOperationData printerData) {
        Timber.d("print, %s, %s", typePrint, printerData);

        // The dictionary language is set on the calling thread before the job starts, so the
        // receipt text uses the language of the context's resources at call time.
        Dictionary.getInstance().setLanguage(selectLanguageManager.getResourcesLanguage(this.context));

        if (this.aisinoExternalCallbackReceiver != null) {

            new Thread() {
                @Override
                public void run() {
                    synchronized (connectionLock) {

                        // One holder is passed to both the factory-built instruction and the
                        // operation manager, so both work on the same result object; a fresh
                        // holder for each job keeps the results of separate prints apart.
                        final PrintInstructionResultDataHolder printInstructionResultDataHolder = new PrintInstructionResultDataHolder();
                        final Instruction instruction = InstructionFactory.getInstruction(context, aisinoPrinterManager, typePrint, printerData, printInstructionResultDataHolder);
                        printOperationManager.print(instruction, aisinoExternalCallbackReceiver, printInstructionResultDataHolder);
                    }
                }
            }.start();
        }
    }

    /**
     * Reports a fixed status built from constants, available and the common tax system code,
     * without asking the device.
     */
    public void checkFiscalModule() {
        Timber.d("checkFiscalModule");
        aisinoExternalCallbackReceiver.onFiscalModuleChecked(new FiscalStatusData(true, TaxSystem.Common.getCode()));
    }
}
