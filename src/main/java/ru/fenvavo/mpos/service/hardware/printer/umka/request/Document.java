/*
 * Write-only bean: it has setters but no getters, so its fields are read only through toString or
 * by reflection. Every field starts null until set.
 */
package ru.fenvavo.mpos.service.hardware.printer.umka.request;

/**
 * Document block of a request to the fiscal core: the data to fiscalize, whether to print it at
 * once (1), the expected result (0) and the session id that ties the request to its answer.
 */
public class Document {

    private Data data;
    private Integer print;
    private Integer result;
    private String sessionId;

    public void setData(Data data) {
        this.data = data;
    }

    public void setPrint(Integer print) {
        this.print = print;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // Prints the fields in a fixed order, with data last, using data's own toString; unset
        // fields print as "null".
        return "sessionId: " + sessionId + ", print: " + print + ", result: " + result + ", data: " + data;
    }
}
