/*
 * Reconciliation-without-close-day response holding one receipt string next to the inherited
 * result code and text.
 */
package ru.fenvavo.mpos.service.externalapplication.json.object.dto;

/**
 * reconciliation without closing day response dto. holds receipt
 */
public class ExtAppReconciliationNotCloseDayDto extends ExtAppResponseDto {

    private String receipt;

    public ExtAppReconciliationNotCloseDayDto(String resultCode, String resultStr, String receipt) {
        super(resultCode, resultStr);
        this.receipt = receipt;
    }

    /**
     * Despite its name, this getter returns the receipt string; the class has no other
     * reconciliation field.
     */
    public String getReconciliationData() {
        return receipt;
    }
}
