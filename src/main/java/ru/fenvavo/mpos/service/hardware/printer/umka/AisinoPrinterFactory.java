package ru.fenvavo.mpos.service.hardware.printer.umka;

import ru.fenvavo.aisinoprinterlib.AisinoPrinterController;

/**
 * Фабрика по созданию стратегий печати.
 */
public class AisinoPrinterFactory {

    /**
     * Получение стратегии для <b>фискальной</b> печати.
     *
     * @param controller - {@link AisinoPrinterController}
     * @return - стратегия для фискального принтера.
     */
    public static FiscalPrinterStrategy getFiscalStrategy(AisinoPrinterController controller, boolean isFixed) {
        // isFixed picks the Umka strategy, which takes no controller; otherwise the standard
        // strategy drives the given controller.
        return isFixed ? new UmkaStrategyFiscal() : new StandardStrategyFiscal(controller);
    }

    /**
     * Получение стратегии для <b>НЕфискального</b> принтера.
     *
     * @param printerController - {@link AisinoPrinterController}
     * @return стратегия для нефискального принтера
     */
    public static NonFiscalPrinterStrategy getNonFiscalStrategy(AisinoPrinterController printerController) {
        // There is only one non-fiscal strategy, whatever the fiscal choice is.
        return new StandardPrinterStrategyNonFiscal(printerController);
    }

}
