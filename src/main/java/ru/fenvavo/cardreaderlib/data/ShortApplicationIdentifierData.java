/*
 * Pairs a version string with a TacsComponents. getTacsComponents never returns null: on first
 * read, a null value is replaced by an empty TacsComponents that is stored and reused.
 */
package ru.fenvavo.cardreaderlib.data;

public class ShortApplicationIdentifierData {
    private String applicationVersionNumber;
    private TacsComponents tacsComponents;

    public ShortApplicationIdentifierData(String applicationVersionNumer, TacsComponents tacsComponents) {
        this.applicationVersionNumber = applicationVersionNumer;
        this.tacsComponents = tacsComponents;
    }

    public String getApplicationVersionNumber() {
        return applicationVersionNumber;
    }

    public TacsComponents getTacsComponents() {
        if (this.tacsComponents == null) {
            this.tacsComponents = new TacsComponents();
        }
        return tacsComponents;
    }

}
