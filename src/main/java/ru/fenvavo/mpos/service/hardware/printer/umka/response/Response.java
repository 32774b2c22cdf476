/*
 * Carries the reply to every call in UmkaNetworkService: a cash box status block, a document, a
 * protocol number and a version string. UmkaNetworkManager hands it to the matching
 * UmkaResponseReceiver callback, and any field can be null when the reply leaves it out.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.CashboxStatus;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Document;

public class Response {

    private CashboxStatus cashboxStatus;
    private Document document;
    private Integer protocol;
    private String version;

    /**
     * Each block is checked for null so that a partial reply still prints, and the document starts
     * on a new line after its label.
     */
    @Override
    public String toString() {
        return "cashboxStatus: " + (cashboxStatus != null ? cashboxStatus.toString() : null) +
                ", document: \n" + (document != null ? document.toString() : null) +
                ", protocol: " + protocol + ", version: " + version;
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
