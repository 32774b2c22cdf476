package ru.fenvavo.mpos.service.hardware.printer.umka.response.blocks;

/**
 * Document block of a fiscal core answer: the result code (0 is success), the message describing
 * it, the fiscal data of the formed document and the session id of the request.
 */
public class Document {

    private Data data;
    private Message message;
    private Integer print;
    private Integer result;
    private String sessionId;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public Integer getPrint() {
        return print;
    }

    public void setPrint(Integer print) {
        this.print = print;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return "result: " + result + ", message: "
                + (message != null ? message.getResultDescription() : null)
                + ", sessionId: " + sessionId + ", data: " + data;
    }
}
