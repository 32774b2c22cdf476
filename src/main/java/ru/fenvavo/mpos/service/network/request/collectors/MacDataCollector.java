/*
 * Pairs an invoice number with an external ID as strings under "InvoiceNumber" and "ExternalID",
 * both set once by the constructor and neither checked for null.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MacDataCollector {

    @Expose
    @SerializedName(value = "InvoiceNumber")
    private String invoiceNumber;

    @Expose
    @SerializedName(value = "ExternalID")
    private String externalID;

    public MacDataCollector(String invoiceNumber, String externalID) {
        this.invoiceNumber = invoiceNumber;
        this.externalID = externalID;
    }
}
