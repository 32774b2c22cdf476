/*
 * Converts between the library's ApplicationId and ApplicationIdConv in both directions. Only the
 * title and the full application id are carried, and no other field is copied.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class ApplicationIdentifierPartialConverter implements Converter<ApplicationId, ApplicationIdConv> {

    @Override
    public ApplicationIdConv convert(ApplicationId from) {
        return from != null ? new ApplicationIdConv(from.getTitle(), from.getFullApplicationId()) : null;
    }

    /**
     * Reverse of convert: builds an ApplicationId from the same two values, and null in gives null
     * out.
     */
    public ApplicationId backward(ApplicationIdConv from) {
        return from != null ? new ApplicationId(from.getTitle(), from.getFullApplicationId()) : null;
    }
}
