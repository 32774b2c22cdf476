/*
 * Three private fields with no constructor or accessors: a document block, an integer protocol and
 * a string version.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Document;


/**
 * Request body holding the document to print together with the protocol and version values.
 */
public class PrintTextRequest {

    private Document document;
    private Integer protocol;
    private String version;
}
