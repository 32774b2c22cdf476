// Stand-in for ru.fenvavo.util.spirelib.firmware.icc.IccApplicationInstruction (Spire reader SDK): the ICCAPP configuration file.
package ru.fenvavo.util.spirelib.firmware.icc;

import ru.fenvavo.util.spirelib.firmware.Instruction;

public class IccApplicationInstruction extends Instruction {
    @Override
    protected String name() {
        return "ICCAPP";
    }
}
