/*
 * Swaps terminal capabilities for one fixed PAN while included, then restores the original value.
 * The transaction-data method must run first, because it records the capabilities that the map
 * method writes back.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion;

import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.Map;

public class TestCaseVisa23Instruction<T extends ParserData, U extends Parameter> extends TestCaseInstruction {

    private String oldTerminalCapabilities = null;
    private String newTerminalCapabilities = "E0B0C8";
    private String pan = "4761730000000010FFFF";


    public ParserData mutationTerminalCapabilitiesInTransactionData(T parserData, String terminalCapabilities, String pan) {
        // Recorded even when the instruction is not included or the PAN differs.
        oldTerminalCapabilities = terminalCapabilities;

        if (isIncluded && parserData != null && this.pan.equals(pan)) {
            parserData.setTerminalCapabilities(newTerminalCapabilities);
        }

        return parserData;
    }


    public Map<U, Object> mutationTerminalCapabilitiesInMap(Map<U, Object> parameters, String pan) {

        // A restore needs a recorded value exactly six characters long; a null PAN never matches,
        // since equals is called on the fixed field.
        if (isIncluded && parameters != null && oldTerminalCapabilities != null
                && oldTerminalCapabilities.length() == 6 && this.pan.equals(pan)) {
            parameters.put((U) Parameter.TerminalCapabilities, oldTerminalCapabilities);
        }

        return parameters;
    }
}
