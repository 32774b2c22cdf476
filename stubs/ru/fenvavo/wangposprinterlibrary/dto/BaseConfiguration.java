/*
 * Stand-in for the WangPos fiscal printer library (ru.fenvavo.wangposprinterlibrary): the WangPos
 * built-in printer with its fiscal module. Only the members the app calls; see
 * WangPosFiscalController for the settings and where the printed text goes.
 */
package ru.fenvavo.wangposprinterlibrary.dto;

/** Layout of one printed document: which fields it shows; the subclass tells the document kind. */
public abstract class BaseConfiguration {
    private long setId;
    private long countryId;
    private String operation;

    public void setSetId(long setId) {
        this.setId = setId;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }
}
