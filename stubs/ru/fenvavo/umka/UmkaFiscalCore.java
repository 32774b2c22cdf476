/*
 * Stand-in for the Umka fiscal core: the local HTTP service of the Umka cash register (fiscal
 * drive + receipt printer) that the app's Umka strategy (hardware.printer.umka) talks to at
 * http://localhost:8088. A small working replacement on 127.0.0.1 with JDK com.sun.net.httpserver
 * and gson; it answers the .json calls the strategy sends and keeps the register's state: shift
 * open/closed and its number, fiscal document numbers, the formed documents (so a document can be
 * printed again by number), the last receipt formed but not printed, cash in the drawer and the
 * shift's sums by operation type.
 *
 * Settings (system properties):
 *   umka.port    port to listen on (default 8088, the app's address)
 *   umka.output  text file that receives every printed document (default target/umka/umka-printer.txt)
 *   umka.paper   ok (default) | out: the printer has no paper; receipts are still formed in the
 *                fiscal drive (result 0x67), and /reprintlastcheck.json prints them later
 *   umka.inn, umka.name, umka.regnumber, umka.fsnumber   the registration data of the register
 *   umka.taxes   bit mask of the registered tax systems (default 1: common)
 *
 * Answers: {"cashboxStatus":{...},"document":{"result":0,"message":{"resultDescription":".."},
 * "data":{"docNumber":N,"docType":T,"fiscprops":[{"tag":1040,"value":".."},..]}},"protocol":1,
 * "version":"1.0"}. Document types: 2 shift open, 3 receipt, 5 shift close (Z), 31 correction,
 * 127 X report, 21 settlement report, 0 cash in/out (non-fiscal).
 */
package ru.fenvavo.umka;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UmkaFiscalCore {

    // result codes of the register (see the app's UmkaErrors)
    public static final int OK = 0;
    public static final int WRONG_MODE = 0x66;
    public static final int NO_PAPER = 0x67;
    public static final int WRONG_FORMAT = 0x13;
    public static final int CASH_SHORTAGE = 0x0B;

    private static final int CASH = 1031;
    private static final int ELECTRONIC = 1081;
    private static final int GOODS_LIST = 1059;
    private static final int GOODS_NAME = 1030;
    private static final int GOODS_PRICE = 1079;
    private static final int GOODS_QUANTITY = 1023;

    private static UmkaFiscalCore running;

    private final Gson gson = new Gson();
    private HttpServer server;

    // register state
    private boolean cycleOpen;
    private int cycleNumber;
    private int lastDocNumber;
    private int receiptsInCycle;
    private long cash;
    private final Map<Integer, Long> cycleSums = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> documents = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private Integer lastReceipt;
    private Integer lastNotPrinted;

    /** Starts the core on the umka.port setting, or returns the one already running. */
    public static synchronized UmkaFiscalCore ensureStarted() throws IOException {
        if (running == null) {
            running = new UmkaFiscalCore();
            running.start(Integer.getInteger("umka.port", 8088));
        }
        return running;
    }

    public static synchronized void stopRunning() {
        if (running != null) {
            running.stop();
            running = null;
        }
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        ensureStarted();
        System.out.println("Umka fiscal core on 127.0.0.1:" + running.getPort());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        JsonObject body = null;
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (!text.trim().isEmpty()) {
                body = JsonParser.parseString(text).getAsJsonObject();
            }
        }
        JsonObject document;
        synchronized (this) {
            switch (path) {
                case "/cashboxstatus.json":
                    document = result(OK, "OK", null);
                    break;
                case "/cycleopen.json":
                    document = openCycle(print(query));
                    break;
                case "/cycleclose.json":
                    document = closeCycle(print(query));
                    break;
                case "/fiscalcheck.json":
                    document = fiscalCheck(requestDocument(body));
                    break;
                case "/xreport.json":
                    document = xReport(print(query), 127, "X-ОТЧЕТ");
                    break;
                case "/calcreport.json":
                    document = xReport(print(query), 21, "ОТЧЕТ О СОСТОЯНИИ РАСЧЕТОВ");
                    break;
                case "/introduction.json":
                    document = cashOperation(parseLong(query.get("sum")), true);
                    break;
                case "/payout.json":
                    document = cashOperation(parseLong(query.get("sum")), false);
                    break;
                case "/fiscaldoc.json":
                    document = fiscalDocument(parseLong(query.get("number")), print(query));
                    break;
                case "/reprintlastcheck.json":
                    document = reprintLastCheck();
                    break;
                case "/printtext.json":
                    document = printText(body);
                    break;
                default:
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("cashboxStatus", cashboxStatus());
        answer.add("document", document);
        answer.addProperty("protocol", 1);
        answer.addProperty("version", "1.0");
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // ---------------------------------------------------------------- operations

    private JsonObject openCycle(boolean print) {
        if (cycleOpen) {
            return result(WRONG_MODE, "Смена уже открыта", null);
        }
        cycleOpen = true;
        cycleNumber++;
        receiptsInCycle = 0;
        cycleSums.clear();
        JsonObject data = newDocument(2, "ОТЧЕТ ОБ ОТКРЫТИИ СМЕНЫ", new JsonArray());
        if (print) {
            printDocument(data);
        }
        return result(OK, "OK", data);
    }

    private JsonObject closeCycle(boolean print) {
        if (!cycleOpen) {
            return result(WRONG_MODE, "Смена закрыта", null);
        }
        JsonArray props = sumProps();
        cycleOpen = false;
        JsonObject data = newDocument(5, "ОТЧЕТ О ЗАКРЫТИИ СМЕНЫ", props);
        if (print) {
            printDocument(data);
        }
        return result(OK, "OK", data);
    }

    private JsonObject fiscalCheck(JsonObject request) {
        if (request == null || !request.has("data")) {
            return result(WRONG_FORMAT, "Нет данных документа", null);
        }
        // A retry with the session id of a receipt already formed gets that receipt back, so it
        // is not fiscalized twice.
        String sessionId = string(request, "sessionId");
        if (sessionId != null && sessions.containsKey(sessionId)) {
            return printFormed(sessions.get(sessionId));
        }
        if (!cycleOpen) {
            return result(WRONG_MODE, "Смена закрыта", null);
        }
        JsonObject in = request.getAsJsonObject("data");
        int type = in.has("type") ? in.get("type").getAsInt() : 1;
        JsonArray props = in.has("fiscprops") && in.get("fiscprops").isJsonArray()
                ? in.getAsJsonArray("fiscprops").deepCopy() : new JsonArray();
        long paid = sumOfTag(props, CASH) + sumOfTag(props, ELECTRONIC);
        // A receipt must carry a payment; corrections carry it without positions.
        if (paid <= 0 && goodsTotal(props) <= 0) {
            return result(WRONG_FORMAT, "Нет суммы оплаты", null);
        }
        long cashPart = sumOfTag(props, CASH);
        if ((type == 2 || type == 3 || type == 9) && cashPart > cash) {
            return result(CASH_SHORTAGE, "Недостаточно наличных в кассе", null);
        }
        boolean correction = type == 7 || type == 9;
        String title = correction ? "КАССОВЫЙ ЧЕК КОРРЕКЦИИ" : "КАССОВЫЙ ЧЕК";
        JsonObject data = newDocument(correction ? 31 : 3, title, props);
        data.addProperty("type", type);
        receiptsInCycle++;
        cycleSums.merge(type, paid, Long::sum);
        cash += (type == 1 || type == 4 || type == 7) ? cashPart : -cashPart;
        int number = data.get("docNumber").getAsInt();
        lastReceipt = number;
        if (sessionId != null) {
            sessions.put(sessionId, number);
        }
        lastNotPrinted = number;
        return printFormed(number);
    }

    /** Prints a formed receipt; without paper it stays formed and waits for a reprint. */
    private JsonObject printFormed(int number) {
        JsonObject data = documents.get(number);
        if (paperOut()) {
            return result(NO_PAPER, "Нет бумаги", data);
        }
        if (lastNotPrinted != null && lastNotPrinted == number) {
            lastNotPrinted = null;
        }
        printDocument(data);
        return result(OK, "OK", data);
    }

    private JsonObject xReport(boolean print, int docType, String title) {
        if (!cycleOpen) {
            return result(WRONG_MODE, "Смена закрыта", null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("docNumber", lastDocNumber);
        data.addProperty("docType", docType);
        data.addProperty("name", title);
        JsonArray props = sumProps();
        addRegistration(props);
        data.add("fiscprops", props);
        if (print) {
            if (paperOut()) {
                return result(NO_PAPER, "Нет бумаги", null);
            }
            printDocument(data);
        }
        return result(OK, "OK", data);
    }

    private JsonObject cashOperation(Long sum, boolean introduction) {
        if (sum == null || sum <= 0) {
            return result(WRONG_FORMAT, "Неверная сумма", null);
        }
        if (!cycleOpen) {
            return result(WRONG_MODE, "Смена закрыта", null);
        }
        if (!introduction && sum > cash) {
            return result(CASH_SHORTAGE, "Недостаточно наличных в кассе", null);
        }
        if (paperOut()) {
            return result(NO_PAPER, "Нет бумаги", null);
        }
        cash += introduction ? sum : -sum;
        JsonObject data = new JsonObject();
        data.addProperty("docType", 0);
        data.addProperty("name", introduction ? "ВНЕСЕНИЕ" : "ВЫПЛАТА");
        JsonArray props = new JsonArray();
        props.add(prop(CASH, Long.toString(sum)));
        props.add(prop(0, "Наличных в кассе: " + money(Long.toString(cash))));
        data.add("fiscprops", props);
        printDocument(data);
        return result(OK, "OK", data);
    }

    private JsonObject fiscalDocument(Long number, boolean print) {
        JsonObject data = number == null ? null : documents.get(number.intValue());
        if (data == null) {
            // The register answers, but no document has that number: document type 0.
            JsonObject none = new JsonObject();
            none.addProperty("docNumber", number == null ? 0 : number);
            none.addProperty("docType", 0);
            none.add("fiscprops", new JsonArray());
            return result(OK, "Документ не найден", none);
        }
        if (print) {
            if (paperOut()) {
                return result(NO_PAPER, "Нет бумаги", data);
            }
            printDocument(copyMarked(data));
        }
        return result(OK, "OK", data);
    }

    private JsonObject reprintLastCheck() {
        Integer number = lastNotPrinted != null ? lastNotPrinted : lastReceipt;
        if (number == null) {
            return result(WRONG_MODE, "Нет чека для печати", null);
        }
        JsonObject data = documents.get(number);
        if (paperOut()) {
            return result(NO_PAPER, "Нет бумаги", data);
        }
        printDocument(lastNotPrinted != null ? data : copyMarked(data));
        lastNotPrinted = null;
        return result(OK, "OK", data);
    }

    private JsonObject printText(JsonObject body) {
        if (paperOut()) {
            return result(NO_PAPER, "Нет бумаги", null);
        }
        List<String> lines = new ArrayList<>();
        collectText(body, lines);
        lines.add(repeat('=', 40));
        append(lines);
        return result(OK, "OK", null);
    }

    // ---------------------------------------------------------------- documents

    private JsonObject newDocument(int docType, String title, JsonArray props) {
        int number = ++lastDocNumber;
        JsonObject data = new JsonObject();
        data.addProperty("docNumber", number);
        data.addProperty("docType", docType);
        data.addProperty("name", title);
        String dt = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
        props.add(prop(1012, dt));
        props.add(prop(1038, Integer.toString(cycleNumber)));
        props.add(prop(1040, Integer.toString(number)));
        addRegistration(props);
        props.add(prop(1077, fiscalSign(number, props)));
        data.add("fiscprops", props);
        documents.put(number, data);
        return data;
    }

    private void addRegistration(JsonArray props) {
        props.add(prop(1018, setting("umka.inn", "7700000000")));
        props.add(prop(1048, setting("umka.name", "ООО Касса")));
        props.add(prop(1037, setting("umka.regnumber", "0000000001000001")));
        props.add(prop(1041, setting("umka.fsnumber", "9999078900000001")));
    }

    /**
     * The fiscal sign (FPD): ten digits taken from a SHA-256 digest of the document's number and
     * properties, as a fiscal drive derives it from the document with its key.
     */
    private String fiscalSign(int number, JsonArray props) {
        try {
            // Unlike a real fiscal drive, which computes the sign with its own key, no key goes
            // into this digest. Only the umka.fsnumber setting, the document number and the JSON
            // of its properties are hashed, so the same inputs always give the same sign. The
            // first five digest bytes form a number of at most 2^40 − 1. Its remainder mod 10^10
            // is then zero-padded to ten digits.
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(setting("umka.fsnumber", "9999078900000001").getBytes(StandardCharsets.UTF_8));
            md.update(Integer.toString(number).getBytes(StandardCharsets.UTF_8));
            md.update(gson.toJson(props).getBytes(StandardCharsets.UTF_8));
            byte[] d = md.digest();
            long v = 0;
            for (int i = 0; i < 5; i++) {
                v = (v << 8) | (d[i] & 0xFF);
            }
            return String.format("%010d", v % 10000000000L);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonArray sumProps() {
        JsonArray props = new JsonArray();
        props.add(prop(1134, Integer.toString(receiptsInCycle)));
        int[][] groups = {{1, 1129}, {2, 1130}, {3, 1131}, {4, 1132}};
        for (int[] g : groups) {
            JsonArray inner = new JsonArray();
            inner.add(prop(1201, Long.toString(cycleSums.getOrDefault(g[0], 0L))));
            props.add(propList(g[1], inner));
        }
        long corrections = cycleSums.getOrDefault(7, 0L) + cycleSums.getOrDefault(9, 0L);
        JsonArray inner = new JsonArray();
        inner.add(prop(1201, Long.toString(corrections)));
        props.add(propList(1133, inner));
        return props;
    }

    private JsonObject cashboxStatus() {
        JsonObject fs = new JsonObject();
        // The cycle flag is present only while a shift is open, as the register reports it.
        if (cycleOpen) {
            fs.addProperty("cycleIsOpen", 1);
        }
        fs.addProperty("lastDocNumber", lastDocNumber);
        fs.addProperty("fsNumber", setting("umka.fsnumber", "9999078900000001"));
        fs.addProperty("phase", 3);
        JsonObject status = new JsonObject();
        status.addProperty("cash", cash);
        status.addProperty("cycleNumber", cycleNumber);
        // Bit 0x08 set: paper present.
        status.addProperty("flags", paperOut() ? 0 : 0x08);
        status.addProperty("fsNumber", setting("umka.fsnumber", "9999078900000001"));
        status.add("fsStatus", fs);
        status.addProperty("regNumber", setting("umka.regnumber", "0000000001000001"));
        status.addProperty("taxes", Integer.getInteger("umka.taxes", 1));
        status.addProperty("userInn", setting("umka.inn", "7700000000"));
        status.addProperty("userName", setting("umka.name", "ООО Касса"));
        status.addProperty("dt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        return status;
    }

    private JsonObject result(int code, String description, JsonObject data) {
        JsonObject document = new JsonObject();
        document.addProperty("result", code);
        JsonObject message = new JsonObject();
        message.addProperty("resultDescription", description);
        document.add("message", message);
        if (data != null) {
            document.add("data", data);
        }
        return document;
    }

    // ---------------------------------------------------------------- printing

    private void printDocument(JsonObject data) {
        List<String> lines = new ArrayList<>();
        lines.add(center(setting("umka.name", "ООО Касса")));
        lines.add(center(string(data, "name")));
        if (data.has("docType") && data.get("docType").getAsInt() == 3 && data.has("type")) {
            lines.add(center(operationName(data.get("type").getAsInt())));
        }
        JsonArray props = data.has("fiscprops") ? data.getAsJsonArray("fiscprops") : new JsonArray();
        for (JsonElement e : props) {
            JsonObject p = e.getAsJsonObject();
            int tag = p.get("tag").getAsInt();
            if (tag == GOODS_LIST && p.has("fiscprops")) {
                JsonObject pos = new JsonObject();
                for (JsonElement ie : p.getAsJsonArray("fiscprops")) {
                    JsonObject ip = ie.getAsJsonObject();
                    pos.add(ip.get("tag").getAsString(), ip.get("value"));
                }
                lines.add(string(pos, Integer.toString(GOODS_NAME)));
                lines.add("  " + string(pos, Integer.toString(GOODS_QUANTITY)) + " x "
                        + money(string(pos, Integer.toString(GOODS_PRICE))));
            } else if (p.has("fiscprops") && p.get("fiscprops").isJsonArray()) {
                for (JsonElement ie : p.getAsJsonArray("fiscprops")) {
                    JsonObject ip = ie.getAsJsonObject();
                    lines.add(tagName(tag) + "/" + tagName(ip.get("tag").getAsInt()) + ": " + shown(ip));
                }
            } else {
                lines.add(tagName(tag) + ": " + shown(p));
            }
        }
        if (data.has("copy")) {
            lines.add(center("КОПИЯ"));
        }
        lines.add(repeat('=', 40));
        append(lines);
    }

    /** A property's value as printed: sums (minor units) as roubles and kopecks. */
    private static String shown(JsonObject prop) {
        int tag = prop.get("tag").getAsInt();
        String value = string(prop, "value");
        return tag == CASH || tag == ELECTRONIC || tag == 1201 ? money(value) : value;
    }

    private static String money(String minor) {
        Long v = parseLong(minor);
        if (v == null) {
            return minor;
        }
        return String.format(java.util.Locale.US, "%s%d.%02d", v < 0 ? "-" : "", Math.abs(v) / 100, Math.abs(v) % 100);
    }

    private JsonObject copyMarked(JsonObject data) {
        JsonObject copy = data.deepCopy();
        copy.addProperty("copy", true);
        return copy;
    }

    private static String operationName(int type) {
        switch (type) {
            case 1:
                return "ПРИХОД";
            case 2:
                return "ВОЗВРАТ ПРИХОДА";
            case 3:
                return "РАСХОД";
            case 4:
                return "ВОЗВРАТ РАСХОДА";
            default:
                return "";
        }
    }

    private static String tagName(int tag) {
        switch (tag) {
            case 0:
                return "";
            case 1012:
                return "ДАТА ВРЕМЯ";
            case 1018:
                return "ИНН";
            case 1021:
                return "КАССИР";
            case 1031:
                return "НАЛИЧНЫМИ";
            case 1081:
                return "БЕЗНАЛИЧНЫМИ";
            case 1037:
                return "РН ККТ";
            case 1038:
                return "СМЕНА";
            case 1040:
                return "ФД";
            case 1041:
                return "ФН";
            case 1048:
                return "ПОЛЬЗОВАТЕЛЬ";
            case 1055:
                return "СНО";
            case 1077:
                return "ФП";
            case 1134:
                return "ЧЕКОВ ЗА СМЕНУ";
            case 1201:
                return "СУММА";
            default:
                return Integer.toString(tag);
        }
    }

    private void collectText(JsonElement e, List<String> lines) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonPrimitive()) {
            lines.add(e.getAsString());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                collectText(x, lines);
            }
        } else {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                if (x.getValue().isJsonPrimitive() && !"value".equals(x.getKey()) && !"text".equals(x.getKey())) {
                    continue;
                }
                collectText(x.getValue(), lines);
            }
        }
    }

    private void append(List<String> lines) {
        File out = new File(setting("umka.output", "target" + File.separator + "umka" + File.separator + "umka-printer.txt"));
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(out, true), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                w.write(line);
                w.write('\n');
            }
        } catch (IOException e) {
            throw new IllegalStateException("umka printer output: " + e, e);
        }
    }

    // ---------------------------------------------------------------- helpers

    private static boolean paperOut() {
        return "out".equalsIgnoreCase(setting("umka.paper", "ok"));
    }

    private static String setting(String key, String def) {
        String v = System.getProperty(key);
        return v == null ? def : v;
    }

    private static boolean print(Map<String, String> query) {
        return "1".equals(query.get("print"));
    }

    private static JsonObject requestDocument(JsonObject body) {
        return body != null && body.has("document") && body.get("document").isJsonObject()
                ? body.getAsJsonObject("document") : null;
    }

    private static JsonObject prop(int tag, String value) {
        JsonObject p = new JsonObject();
        p.addProperty("tag", tag);
        p.addProperty("value", value);
        return p;
    }

    private static JsonObject propList(int tag, JsonArray inner) {
        JsonObject p = new JsonObject();
        p.addProperty("tag", tag);
        p.add("fiscprops", inner);
        return p;
    }

    private static long sumOfTag(JsonArray props, int tag) {
        long sum = 0;
        for (JsonElement e : props) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("tag") && p.get("tag").getAsInt() == tag && p.has("value")) {
                Long v = parseLong(p.get("value").getAsString());
                sum += v == null ? 0 : v;
            }
        }
        return sum;
    }

    /** Price (minor units) times quantity ("2.000" is two) of every position, rounded. */
    private static long goodsTotal(JsonArray props) {
        double total = 0;
        for (JsonElement e : props) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("tag").getAsInt() != GOODS_LIST || !p.has("fiscprops")) {
                continue;
            }
            double price = 0;
            double quantity = 1;
            for (JsonElement ie : p.getAsJsonArray("fiscprops")) {
                JsonObject ip = ie.getAsJsonObject();
                int tag = ip.get("tag").getAsInt();
                if (tag == GOODS_PRICE) {
                    price = Double.parseDouble(ip.get("value").getAsString().replace(',', '.'));
                } else if (tag == GOODS_QUANTITY) {
                    quantity = Double.parseDouble(ip.get("value").getAsString().replace(',', '.'));
                }
            }
            total += price * quantity;
        }
        return Math.round(total);
    }

    private static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static Long parseLong(String s) {
        try {
            return s == null ? null : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            } catch (java.io.UnsupportedEncodingException ignored) {
                // UTF-8 is always there
            }
        }
        return query;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String center(String s) {
        if (s == null) {
            return "";
        }
        int pad = Math.max(0, (40 - s.length()) / 2);
        return repeat(' ', pad) + s;
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
