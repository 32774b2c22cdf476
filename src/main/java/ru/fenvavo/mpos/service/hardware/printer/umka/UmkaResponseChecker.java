/*
 * Answers yes/no questions about printer Response objects: whether the print result code is 0,
 * whether a document payload or a nonzero document type is present, and whether a fiscal sign was
 * produced. Most checks walk response, then document, then data, with null guards first, so a
 * missing level yields false instead of an exception.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka;

import java.util.List;

import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.enums.FiscalTag;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.Response;
import ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks.Fiscprop;

public class UmkaResponseChecker {

    /**
     * True only when the document's result is present and equals 0; any other code, or a null
     * anywhere on the path, gives false.
     */
    public boolean isPrintingOperationSuccessful(Response response) {
        return isResultNotNull(response)
                && response.getDocument()
                .getResult()
                .equals(0);
    }

    public boolean isDocumentWasReceivedSuccessful(Response response) {
        return isResultDataNotNull(response)
                && response.getDocument()
                .getData() != null;
    }

    /**
     * A docType of 0 counts as not found; any other non-null value counts as found.
     */
    public boolean isDocumentWasFoundedByNumberSuccessful(Response response) {
        return isResultDocTypeNotNull(response)
                && !(response.getDocument()
                .getData()
                .getDocType()
                .equals(0));
    }

    /**
     * Unlike the other checks, the response and its document are not guarded, so callers must pass
     * a response with a non-null document. A null data object or fiscprops list yields false.
     */
    public boolean isFiscalReceiptFormed(Response response) {
        if (response.getDocument().getData() == null) return false;
        List<Fiscprop> acceptListFiscalProps = response.getDocument()
                .getData()
                .getFiscprops();
        if (acceptListFiscalProps == null) return false;
        // The receipt counts as formed when at least one fiscal property carries the tag code of
        // FiscalTag.FPD; an empty list gives false.
        return StreamSupport.stream(acceptListFiscalProps)
                .anyMatch(fiscprop -> fiscprop.getTag() == FiscalTag.FPD.getCode());

    }

    private boolean isResultNotNull(Response response) {
        return response != null
                && response.getDocument() != null
                && response.getDocument()
                .getResult() != null;
    }

    public boolean isResultDataNotNull(Response response) {
        return response != null
                && response.getDocument() != null
                && response.getDocument()
                .getData() != null;
    }

    public boolean isResultDocTypeNotNull(Response response) {
        return response != null
                && response.getDocument() != null
                && response.getDocument()
                .getData() != null
                && response.getDocument()
                .getData()
                .getDocType() != null;
    }

}
