/*
 * General response holding a cashbox status, a document, a protocol number and a version, all
 * settable and readable without checks; toString joins them into one readable text.
 */
package ru.fenvavo.mpos.service.network.response.umka;

import ru.fenvavo.mpos.service.network.response.umka.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.network.response.umka.blocks.Document;

public class Response {

    private CashboxStatus cashboxStatus;
    private Document document;
    private Integer protocol;
    private String version;

    @Override
    public String toString() {

        // Absent blocks print as "null" instead of throwing, and the document text starts on a new
        // line after "document: ".
        return "cashboxStatus: " + (cashboxStatus != null ? cashboxStatus.toString() : null) +
                ", document: \n" + (document != null ? document.toString() : null) +
                ", protocol: " + protocol +
                ", version: " + version;

    }

    public void setCashboxStatus(CashboxStatus cashboxStatus) {
        this.cashboxStatus = cashboxStatus;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public CashboxStatus getCashboxStatus() {
        return cashboxStatus;
    }

    public Document getDocument() {
        return document;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public String getVersion() {
        return version;
    }

}
