/*
 * Carries three display strings, a title, a back-button text and a description, set in the
 * constructor and only read afterwards. Nulls are accepted.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ScanBarCodeScreenDataConv {
    private String titleText;
    private String backButtonText;
    private String descText;

    public ScanBarCodeScreenDataConv(String titleText, String backButtonText, String descText) {
        this.titleText = titleText;
        this.backButtonText = backButtonText;
        this.descText = descText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getBackButtonText() {
        return backButtonText;
    }

    public String getDescText() {
        return descText;
    }
}
