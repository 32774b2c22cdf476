/*
 * Wraps one StubData as a PrinterOperationData. The reference is set only in the constructor and
 * is returned unchanged by getStubData.
 */
package ru.fenvavo.aisinoprinterlib.dto.operations;

public class StubDataContainer extends PrinterOperationData {
    private StubData stubData;

    public StubDataContainer(StubData stubData) {
        this.stubData = stubData;
    }

    public StubData getStubData() {
        return stubData;
    }
}
