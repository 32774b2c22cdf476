// Stand-in for ru.fenvavo.util.spirelib.firmware.cakeys.CakeysInstruction (Spire reader SDK): the CAKEYS configuration file.
package ru.fenvavo.util.spirelib.firmware.cakeys;

import ru.fenvavo.util.spirelib.firmware.Instruction;

public class CakeysInstruction extends Instruction {
    @Override
    protected String name() {
        return "CAKEYS";
    }
}
