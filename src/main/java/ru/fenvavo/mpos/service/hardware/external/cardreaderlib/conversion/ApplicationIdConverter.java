/*
 * Converts a service-side ApplicationIdConv into the library's ApplicationId with a single
 * constructor call. Plain values are copied, and nested parts go to other converters of this
 * package. Contactless limits are converted element by element through ListConverter wrapping
 * ContactlessLimitConverter. The TACs component and the transaction qualifiers use their own
 * converters, and the type uses an enum converter. A null input returns null without calling any
 * of them.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AppIdTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class ApplicationIdConverter implements Converter<ApplicationIdConv, ApplicationId> {

    @Override
    public ApplicationId convert(ApplicationIdConv from) {
        return from != null ?
                new ApplicationId(
                        from.getRegisteredAppProviderId(),
                        from.getProprietaryAppIdExtension(),
                        from.getTerminalAppVersion(),
                        from.getLowestSupportedICCAppVersion(),
                        from.getPriorityIndex(),
                        from.getAppSelectionFlags(),
                        new AppIdTypeConverter().convert(from.getType()),
                        from.getTerminalCapabilities(),
                        from.getTerminalCapabilitiesForRefund(),
                        from.getTerminalRiskManagementData(),
                        from.getTlv(),
                        ListConverter.wrap(new ContactlessLimitConverter())
                                .convertAll(from.getContactlessLimits()),
                        new TacsComponentsConverter().convert(from.getTacsComponent()),
                        new TerminalTransactionQualifiersConverter()
                                .convert(from.getTransactionQualifiersConv()),
                        from.getAdditionalTerminalCapabilities()
                ) : null;
    }
}
