/*
 * Base for test-case instructions: one included flag, false by default, with a chainable setter.
 */
package ru.fenvavo.cardreaderlib.readers.roam.testcases.conversion;

public class TestCaseInstruction {

    protected boolean isIncluded = false;

    public boolean isIncluded() {
        return isIncluded;
    }

    public TestCaseInstruction setIncluded(boolean included) {
        isIncluded = included;
        return this;
    }
}
