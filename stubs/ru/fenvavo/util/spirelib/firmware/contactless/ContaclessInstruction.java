// Stand-in for ru.fenvavo.util.spirelib.firmware.contactless.ContaclessInstruction (Spire reader SDK): the CONTACTLESS configuration file.
package ru.fenvavo.util.spirelib.firmware.contactless;

import ru.fenvavo.util.spirelib.firmware.Instruction;

public class ContaclessInstruction extends Instruction {
    @Override
    protected String name() {
        return "CONTACTLESS";
    }
}
