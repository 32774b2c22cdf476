/*
 * Copies the three TAC values, default, online and denial, from the service-side conv into the
 * library's TacsComponents, in one direction only.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TacsComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;

public class TacsComponentsConverter implements Converter<TacsComponentsConv, TacsComponents> {

    @Override
    public TacsComponents convert(TacsComponentsConv tacsComponentsConv) {
        final TacsComponents tacsComponents;
        // A null input returns null. Otherwise a new TacsComponents is filled through its setters,
        // with each value passed unchanged.
        if (tacsComponentsConv != null) {
            tacsComponents = new TacsComponents();
            tacsComponents.setTacDefault(tacsComponentsConv.getTacDefault());
            tacsComponents.setTacOnline(tacsComponentsConv.getTacOnline());
            tacsComponents.setTacDenial(tacsComponentsConv.getTacDenial());
        } else {
            tacsComponents = null;
        }
        return tacsComponents;
    }

}
