/*
 * Holds an optional Visa 23 test-case instruction; the getter returns null until the setter runs,
 * and each setter call installs a new instance.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases;

import ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion.TestCaseVisa23Instruction;

public class TestCases {

    private TestCaseVisa23Instruction testCaseVisa23Instruction = null;


    public TestCaseVisa23Instruction getTestCaseVisa23Instruction() {
        return testCaseVisa23Instruction;
    }


    public void setTestCaseVisa23Instruction(boolean included) {
        this.testCaseVisa23Instruction = new TestCaseVisa23Instruction();
        testCaseVisa23Instruction.setIncluded(included);
    }
}
