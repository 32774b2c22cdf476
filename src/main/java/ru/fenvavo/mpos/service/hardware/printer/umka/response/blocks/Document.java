/*
 * Answer block read through getters only: data, message and result are exposed, while print and
 * sessionId appear only in toString.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

/**
 * Document block of a fiscal core answer: the result code (0 is success), the message describing
 * it, the fiscal data of the formed document and the session id of the request.
 */
public class Document {

    private Data data;
    private Message message;
    private Integer print;
    /**
     * A boxed Integer, so it is null when the answer omits it. Comparing it to 0 by unboxing would
     * then throw NullPointerException.
     */
    private Integer result;
    private String sessionId;

    public Data getData() {
        return data;
    }

    public Message getMessage() {
        return message;
    }

    public Integer getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Guards against a null message, printing "null" instead of calling getResultDescription.
        return "result: " + result + ", message: "
                + (message != null ? message.getResultDescription() : null)
                + ", sessionId: " + sessionId + ", data: " + data;
    }
}
