/*
 * Builds a CardReader for the ReaderType fixed at construction by choosing the matching library
 * builder and passing it the context and the connection handler, plus the terminal config for
 * SPIRE and AISINO_A90. Two smart-POS types are built only when the device model matches a
 * pattern, checked through SmartPosVendorChecker reading VendorDefiner. Whenever no reader
 * results, the handler's onReaderError is called and null is returned, so callers such as
 * ManagerStateReader must cope with a null reader.
 */
package ru.fenvavo.connectionreaders.activate;

import android.content.Context;

import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoA90Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderAisinoBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderD200Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderIcmpBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderOrangeBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRedBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRoam350Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRoam750Builder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderRoam750WithoutNfcBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderSoftPayBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderSpireBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderTestBuilder;
import ru.fenvavo.cardreaderlib.manager.builder.CardReaderWangPosBuilder;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.connectionreaders.activate.checkers.SmartPosVendorChecker;
import ru.fenvavo.connectionreaders.activate.definers.VendorDefiner;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

public class SelectCardReaderManager {

    // шаблоны модели устройства для smart-pos ридеров
    private static final String WPOS_MODEL_PATTERN = "(?i).*wpos.*";
    /**
     * Both patterns are case-insensitive and wrapped in .* because check uses Matcher.matches,
     * which needs the whole model string to match; a model "WPOS-3" passes the first, "aisino a90"
     * the second.
     */
    private static final String A90_MODEL_PATTERN = "(?i).*A90.*";

    /**
     * Set once in the constructor; create switches on it, so one manager always builds the same
     * reader type.
     */
    private ReaderType readerType;

    public SelectCardReaderManager(final ReaderType inputReaderType) {
        readerType = inputReaderType;
    }

    /**
     * метод для создания ридера выбранного типа;
     * при неизвестном типе или неподходящем устройстве сообщает об ошибке через обработчик
     *
     * @param context    контекст
     * @param cardReaderConnectionHandler обработчик событий подключения
     * @param terminalConfig конфигурация терминала
     * @return финальный ридер
     */
    public CardReader create(Context context, CardReaderConnectionHandler cardReaderConnectionHandler, TerminalConfig terminalConfig) {
        // Created on each call; the checker reads Build.MODEL only in the two smart-POS cases.
        VendorDefiner definer = new VendorDefiner();
        SmartPosVendorChecker smartPosVendorChecker = new SmartPosVendorChecker(definer);

        CardReader cardReader = null;
        // A null readerType makes this switch throw NullPointerException; types without a case,
        // such as UNKNOWN or QPOS, fall to default.
        switch (readerType) {
            case ROAM_DATA:
                cardReader = CardReaderRoam350Builder.create(context, cardReaderConnectionHandler);
                break;
            case ROAM_PAD:
                cardReader = CardReaderRoam750WithoutNfcBuilder.create(context, cardReaderConnectionHandler);
                break;
            case ROAM_PAD_NFC:
                cardReader = CardReaderRoam750Builder.create(context, cardReaderConnectionHandler);
                break;
            case SPIRE:
                cardReader = CardReaderSpireBuilder.create(context, cardReaderConnectionHandler, terminalConfig);
                break;
            case CCT_RED:
                cardReader = CardReaderRedBuilder.create(context, cardReaderConnectionHandler);
                break;
            case D200:
                cardReader = CardReaderD200Builder.create(context, cardReaderConnectionHandler);
                break;
            case ICMP_UPOS:
                cardReader = CardReaderIcmpBuilder.create(context, cardReaderConnectionHandler);
                break;
            case WANG_POS:
                // On a device whose model lacks wpos, no reader is built and cardReader stays null
                // for the check below.
                if (smartPosVendorChecker.check(WPOS_MODEL_PATTERN)) {
                    cardReader = CardReaderWangPosBuilder.create(context, cardReaderConnectionHandler);
                }
                break;
            case ORANGE_ROAM_PAD:
                cardReader = CardReaderOrangeBuilder.create(context, cardReaderConnectionHandler);
                break;
            case FAKE_READER:
                cardReader = CardReaderTestBuilder.create(context, cardReaderConnectionHandler);
                break;
            case AISINO:
                cardReader = CardReaderAisinoBuilder.create(context, cardReaderConnectionHandler);
                break;
            case AISINO_A90:
                if (smartPosVendorChecker.check(A90_MODEL_PATTERN)) {
                    cardReader = CardReaderAisinoA90Builder.create(context, cardReaderConnectionHandler, terminalConfig);
                }
                break;
            case SOFT_PAY:
                cardReader = CardReaderSoftPayBuilder.create(context, cardReaderConnectionHandler);
                break;
            default:
                // cardReader is still null here, so the null check below runs as well.
                cardReaderConnectionHandler.onReaderError();
        }

        // Covers the failed model checks and any builder returning null; the handler hears of the
        // failure before the caller gets null.
        if (cardReader == null) {
            cardReaderConnectionHandler.onReaderError();
        }

        return cardReader;
    }
}
