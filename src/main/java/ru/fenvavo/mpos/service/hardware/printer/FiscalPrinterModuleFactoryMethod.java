/*
 * Chooses which FiscalPrinterModule the app drives. The first overload decides from whether the
 * app runs on a supported terminal and from an Atol flag. The second maps a PrinterType to an
 * external printer module and, on a terminal, combines it with the terminal's built-in printer.
 * Both overloads use getNativePrinter, which picks the built-in module by terminal model.
 */
package ru.fenvavo.mpos.service.hardware.printer;

import android.content.Context;

import ru.fenvavo.mpos.service.commons.utils.VirtualDeviceUtils;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterType;
import ru.fenvavo.mpos.service.hardware.printer.hybrid.HybridPrinterModule;

public class FiscalPrinterModuleFactoryMethod {
    public static FiscalPrinterModule createFiscalPrinterModule(Context context, boolean isAtolDevice, boolean isAisino) {
        FiscalPrinterModule module = null;

        // On a terminal the Atol flag is ignored and the built-in printer is returned, which is
        // null when no known model matches.
        if(VirtualDeviceUtils.isDevice()){
            module = getNativePrinter(context, isAisino);
        }
        else{
            if(isAtolDevice){
                module = new FiscalPrinterModuleAtol(context);
            } else {
                module = new FiscalPrinterModuleDefault();
            }
        }
        return module;
    }

    /**
     * A null type, NATIVE, or any other unmapped value leaves printerModule null after the switch,
     * and off a terminal that null is returned.
     */
    public static FiscalPrinterModule createFiscalPrinterModule(PrinterType type, Context context, boolean isAisino){
        FiscalPrinterModule printerModule = null;

        if(type != null){
            switch (type){
                case STUB:
                    printerModule = new FiscalPrinterModuleStub();
                    break;
                case ATOL:
                    printerModule = new FiscalPrinterModuleAtol(context);
                    break;
                case SHTRIH_M:
                    printerModule = new FiscalPrinterModuleShtrihM(context);
                    break;
                default:
                    break;
            }
        }

        // This check runs after the switch and overrides it on a terminal. NATIVE gives the
        // built-in printer alone. Every other type wraps the built-in printer and the switch
        // result, possibly null, in a HybridPrinterModule. Example: ATOL on a terminal where
        // isV1B18 holds yields a HybridPrinterModule of FiscalPrinterModuleSunmi and
        // FiscalPrinterModuleAtol.
        if(VirtualDeviceUtils.isDevice()){
            if(type == PrinterType.NATIVE){
                printerModule = getNativePrinter(context, isAisino);
            } else {
                printerModule = new HybridPrinterModule(getNativePrinter(context, isAisino), printerModule);
            }
        }
        return printerModule;
    }

    private static FiscalPrinterModule getNativePrinter(Context context, boolean isAisino){
        FiscalPrinterModule module = null;

        // The checks run in order, so the first matching model wins, and isAisino reaches only the
        // Aisino module. No match returns null.
        if(VirtualDeviceUtils.isWangPos()) {
            module = new FiscalPrinterModuleWangPos(context);
        }
        else if (VirtualDeviceUtils.isV1B18()) {
            module = new FiscalPrinterModuleSunmi(context);
        }
        else if (VirtualDeviceUtils.isAisinoA90()) {
            module = new FiscalPrinterModuleAisino(context, isAisino);
        }
        return module;
    }
}
