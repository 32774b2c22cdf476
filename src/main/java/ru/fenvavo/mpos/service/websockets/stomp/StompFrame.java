package ru.fenvavo.mpos.service.websockets.stomp;

import java.util.HashMap;
import java.util.Map;

public class StompFrame {

    private StompCommand command;

    private Map<String, String> headers = new HashMap<>();

    private String body;

    public static StompFrame fromString(String frame) {
        String[] rows = frame.split("\n");
        int rowIndex;
        for (rowIndex = 0; rowIndex < rows.length && rows[rowIndex].isEmpty(); rowIndex++) {}
        StompCommand command = StompCommand.fromValue(rows[rowIndex++]);
        Map<String, String> headers = new HashMap<>();
        while (!rows[rowIndex].isEmpty()) {
            String[] header = rows[rowIndex++].split(":");
            headers.put(header[0], header[1]);
        }
        rowIndex++;
        StringBuilder body = new StringBuilder();
        for (int i = rowIndex; i < rows.length; i++) {
            body.append(rows[i]);
            if (body.length() > 0 && body.charAt(body.length() - 1) == 0) {
                body.deleteCharAt(body.length() - 1);
                break;
            }
        }
        return new StompFrame(command, headers, body.toString());
    }

    public StompFrame(StompCommand command) {
        this(command, null);
    }

    public StompFrame(StompCommand command, Map<String, String> headers) {
        this(command, headers, null);
    }

    public StompFrame(StompCommand command, Map<String, String> headers, String body) {
        this.command = command;
        this.body = body;
        if (headers != null) {
            for (String key : headers.keySet()) {
                this.headers.put(key, headers.get(key));
            }
        }
    }

    public StompCommand getCommand() {
        return command;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(command).append('\n');
        for (String key : headers.keySet()) {
            stringBuilder.append(key).append(':').append(headers.get(key)).append('\n');
        }
        stringBuilder.append('\n');
        if (body != null) {
            stringBuilder.append(body);
        }
        stringBuilder.append('\u0000');
        return stringBuilder.toString();
    }

}
