package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums;

import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AppIdTypeConv;

/**
 * Конвертер перечисления {@link AppIdTypeConv} в {@link AppIdType}.
 *
 */
public class AppIdTypeConverter implements Converter<AppIdTypeConv, AppIdType> {
    /**
     * Конвертировать из формата mpos-sdk в формат ридеров
     *
     * @param appIdTypeConv тип идентификатора аппликации в формате mpos-sdk
     * @return тип апликации в формате ридеров
     */
    @Override
    public AppIdType convert(AppIdTypeConv appIdTypeConv) {
        // A null type converts to null rather than to UNKNOWN.
        if (appIdTypeConv == null) {
            return null;
        }

        switch (appIdTypeConv) {
            case CONTACTLESS:
                return AppIdType.CONTACTLESS;
            case CONTACT:
                return AppIdType.CONTACT;
            // Any other type, present or added later, becomes UNKNOWN.
            default:
                return AppIdType.UNKNOWN;
        }
    }
}
