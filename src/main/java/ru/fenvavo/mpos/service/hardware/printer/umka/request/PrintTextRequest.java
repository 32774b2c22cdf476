package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Document;


/**
 * Request body holding the document to print together with the protocol and version values.
 */
public class PrintTextRequest {

    private Document document;
    private Integer protocol;
    private String version;

    public Document getDocument() {
        return document;
    }

    public void setDocument(Document document) {
        this.document = document;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
