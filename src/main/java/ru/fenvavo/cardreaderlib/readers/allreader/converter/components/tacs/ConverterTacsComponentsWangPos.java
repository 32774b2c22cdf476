/*
 * Copies the three terminal action codes into a WangPos TerminalActionCodeData through its
 * builder, returning null for null input.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.tacs;

import m4bank.ru.wangposlib.dto.TerminalActionCodeData;

import ru.fenvavo.cardreaderlib.data.TacsComponents;

public class ConverterTacsComponentsWangPos extends ConverterTacsComponents<TerminalActionCodeData> {

    @Override
    public TerminalActionCodeData createTacsComponents(TacsComponents component) {
		if(component==null) return null;
        TerminalActionCodeData.Builder builder = new TerminalActionCodeData.Builder();
		// Values pass through unchanged, with no fallback for empty codes as the Roam converter
		// has.
		builder.setTerminalActionCodeDefaultl(component.getTacDefault());
		builder.setTerminalActionCodeDenial(component.getTacDenial());
		builder.setTerminalActionCodeOnline(component.getTacOnline());

        return builder.build();
    }

}
