/*
 * Assembles the library's ConfigurationDataFile from ConfigurationDataFileConv. Both application
 * id lists go through ApplicationIdConverter, public keys through PublicKeyConverter and
 * contactless limits through ContactlessLimitConverter, each list via ListConverter. The
 * contactless mode goes through its enum converter, and the currency is copied as is; a null input
 * gives null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ConfigurationDataFile;
import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.ContactlessModeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;

public class ConfigurationDataFileConverter
        implements Converter<ConfigurationDataFileConv, ConfigurationDataFile> {

    @Override
    public ConfigurationDataFile convert(ConfigurationDataFileConv from) {
        return from != null ?
                new ConfigurationDataFile(ListConverter.wrap(new ApplicationIdConverter())
                        .convertAll(from.getArrayContactlessApplicationIds()),
                        ListConverter.wrap(new ApplicationIdConverter())
                                .convertAll(from.getArrayApplicationIds()),
                        ListConverter.wrap(new PublicKeyConverter())
                                .convertAll(from.getArrayPublicKeys()),
                        ListConverter.wrap(new ContactlessLimitConverter())
                                .convertAll(from.getContactlessLimits()),
                        new ContactlessModeConverter().convert(from.getContactlessMode()),
                        from.getCurrency()) : null;
    }

}
