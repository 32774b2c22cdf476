/*
 * Part of the processing-server stand-in: the operations the processing host answers at
 * <url>/json/<Op>, each working on ServerState (sessions, device ids, activation, users,
 * operational day, transaction numbers and RRNs, stored transactions and their totals). Key names
 * follow the app's request classes (BaseRequest subclasses, each with its @JsonPath) and response
 * classes (BaseResponse subclasses) of ru.fenvavo.mpos.service.
 */
package ru.fenvavo.processing.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.regex.Pattern;

import ru.fenvavo.processing.stub.ServerState.Activation;
import ru.fenvavo.processing.stub.ServerState.Reconciliation;
import ru.fenvavo.processing.stub.ServerState.RegisteredReader;
import ru.fenvavo.processing.stub.ServerState.Session;
import ru.fenvavo.processing.stub.ServerState.Txn;
import ru.fenvavo.processing.stub.ServerState.User;

/** The host's operations; one method a /json/<Op>. */
public class Operations {

    // result codes (ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode)
    public static final String OK = "00";
    public static final String IN_PROGRESS = "22";
    public static final String DECLINED = "11";
    public static final String WRONG_AMOUNT = "23";
    public static final String WRONG_FORMAT = "30";
    public static final String UNKNOWN_SESSION = "31";
    public static final String USER_NOT_FOUND = "40";
    public static final String USER_INACTIVE = "42";
    public static final String NEED_READER_PASSWORD = "45";
    public static final String CODE_NOT_SENT = "102";
    public static final String WRONG_CODE = "103";
    public static final String UNKNOWN_TERMINAL = "130";
    public static final String NOT_FOUND = "50";
    public static final String NOT_ALLOWED = "60";
    public static final String NO_LICENCE = "70";

    private final ServerState state;
    private final StompEndpoint stomp;
    private final Map<String, Function<Req, JsonObject>> ops = new HashMap<>();
    /** The server's own URL (for the links it hands out). */
    volatile String baseUrl;
    /** SessionTimeout of the request being answered, once its session was checked. */
    private Integer sessionTimeout;

    /** Thrown by a check to answer with an error code. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public Operations(ServerState state, StompEndpoint stomp) {
        this.state = state;
        this.stomp = stomp;
        // configuration
        ops.put("TestConnection", this::testConnection);
        ops.put("GetLicense", this::getLicense);
        ops.put("", this::registerRequest);
        // authorization
        ops.put("OpenSession2", this::openSession);
        ops.put("AuthByReader", this::authByReader);
        ops.put("LogOut", this::logOut);
        ops.put("ChangePassword", this::changePassword);
        ops.put("Activation", this::activation);
        ops.put("ActivationCheck", this::activationCheck);
        ops.put("ActivationConfirm", this::activationConfirm);
        ops.put("GetMerchantUsers", this::merchantUsers);
        ops.put("SendCardReaderDataInRegistration", this::readerDataInRegistration);
        ops.put("SendRegisterData", this::registerData);
        ops.put("SendPrimaryDataInAddAdditionalCardReader", this::addReaderPrimary);
        ops.put("SendFinalDataInAddAdditionalCardReader", this::addReaderFinal);
        ops.put("UpdateKeys", this::updateKeys);
        // work flow
        ops.put("GetStepParams", this::getStepParams);
        ops.put("GetWorkFlowStepParameters", this::getStepParams);
        ops.put("SetStepParams", this::setStepParams);
        ops.put("SendWorkFlowStepParameters", this::setStepParams);
        // transactions
        ops.put("GetOperationAccess", this::operationAccess);
        ops.put("Parser", this::parser);
        ops.put("PaymentRegister", r -> register(r, "Payment"));
        ops.put("CashPayment", r -> register(r, "Payment"));
        ops.put("AlipayPayment", r -> register(r, "Payment"));
        ops.put("Payment2", r -> register(r, "Payment"));
        ops.put("ExpenseRegister", r -> register(r, "Expense"));
        ops.put("PaymentRegisterFailed", this::registerFailed);
        ops.put("RefundRegister", r -> refund(r, "Refund"));
        ops.put("OriginalRefundRegister", r -> refund(r, "Refund"));
        ops.put("Refund2", r -> refund(r, "Refund"));
        ops.put("ExpenseRefundRegister", r -> refund(r, "ExpenseRefund"));
        ops.put("PaymentConfirm", this::confirm);
        ops.put("RefundConfirm", this::confirm);
        ops.put("OriginalRefundConfirm", this::confirm);
        ops.put("ExpenseConfirm", this::confirm);
        ops.put("ExpenseRefundConfirm", this::confirm);
        ops.put("ReversalContinue", this::confirm);
        ops.put("PaymentStatus", this::status);
        ops.put("RefundStatus", this::status);
        ops.put("LastOperationStatus", this::lastOperationStatus);
        ops.put("ReversalRegister", this::reversal);
        ops.put("GetOperations", this::operations);
        ops.put("GetCurrentTransactionList", this::currentList);
        ops.put("GetOperationDetails", this::operationDetails);
        ops.put("CloseDay", this::closeDay);
        ops.put("xReport", this::xReport);
        ops.put("ReconciliationRegister", this::reconciliationRegister);
        ops.put("ReconciliationStatus", this::reconciliationStatus);
        ops.put("GetReconciliations", this::reconciliations);
        ops.put("GetReconciliationDetails", this::reconciliationDetails);
        ops.put("SendReceipt", this::sendReceipt);
        ops.put("GetOrder", this::getOrder);
        ops.put("SetOrder", this::setOrder);
        ops.put("SendEcomEmail", this::sendEcomEmail);
        ops.put("Fiscal", this::fiscal);
    }

    public java.util.Set<String> names() {
        return new java.util.TreeSet<>(ops.keySet());
    }

    /** Answers one request; never throws. */
    public JsonObject handle(Req req) {
        Function<Req, JsonObject> op = ops.get(req.op);
        synchronized (state) {
            sessionTimeout = null;
            try {
                if (op == null) {
                    return error(NOT_FOUND, "Unknown operation " + req.op);
                }
                JsonObject answer = op.apply(req);
                if (!answer.has("ResultCode")) {
                    answer.addProperty("ResultCode", OK);
                    answer.addProperty("ResultString", "OK");
                }
                return answer;
            } catch (Refusal refusal) {
                JsonObject answer = error(refusal.code, refusal.getMessage());
                if (sessionTimeout != null) {
                    // the session was valid and prolonged before the refusal
                    answer.addProperty("SessionTimeout", sessionTimeout);
                }
                return answer;
            } catch (RuntimeException e) {
                ProcessingServer.log("operation " + req.op + " failed: " + e);
                return error(WRONG_FORMAT, "Request not understood: " + e.getMessage());
            }
        }
    }

    static JsonObject error(String code, String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", code);
        answer.addProperty("ResultString", text);
        return answer;
    }

    /**
     * "Sends" a message (e-mail or SMS: activation code, receipt, payment link): it goes to the
     * server log and, with processing.outbox set, is appended to that file, one JSON object a line.
     */
    private void send(JsonObject message) {
        ProcessingServer.log("sent " + message);
        String outbox = state.setting("processing.outbox", null);
        if (outbox != null) {
            try {
                Files.write(Paths.get(outbox), (message + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                ProcessingServer.log("cannot write " + outbox + ": " + e);
            }
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Checks the request's session: unknown or timed out gives code 31; a valid one is prolonged. */
    private Session session(Req req, JsonObject answer) {
        String token = req.str("Session");
        Session session = token == null ? null : state.sessions.get(token);
        long now = System.currentTimeMillis();
        if (session == null) {
            throw new Refusal(UNKNOWN_SESSION, "Unknown session: log in");
        }
        if (session.secondsLeft(now) <= 0) {
            state.sessions.remove(token);
            throw new Refusal(UNKNOWN_SESSION, "Session expired: log in again");
        }
        Integer device = req.integer("DevID", "DeviceID");
        if (device != null) {
            session.deviceId = device;
        }
        session.lastUse = now;
        sessionTimeout = session.timeoutSeconds;
        answer.addProperty("SessionTimeout", session.timeoutSeconds);
        return session;
    }

    private User user(Session session) {
        User user = state.users.get(session.login);
        if (user == null) {
            throw new Refusal(USER_NOT_FOUND, "User not found");
        }
        return user;
    }

    private void requireAccess(User user, String operation) {
        Boolean allowed = user.access.get(operation);
        if (allowed != null && !allowed) {
            throw new Refusal(NOT_ALLOWED, "Operation " + operation + " is not allowed for " + user.login);
        }
    }

    private static String nowTime() {
        return ServerState.serverTime(new Date());
    }

    private void merchant(JsonObject answer) {
        answer.addProperty("MerchantID", String.valueOf(state.merchantId));
        answer.addProperty("MerchantName", state.merchantName);
        answer.addProperty("MerchantJName", state.merchantName);
        answer.addProperty("MerchantAddress", state.merchantAddress);
        answer.addProperty("MerchantINN", state.merchantInn);
        answer.addProperty("MerchantPhone", state.merchantPhone);
        answer.addProperty("MerchantWeb", state.merchantWeb);
    }

    private static long amount(Req req) {
        JsonElement value = req.find("TransAmount", "Amount");
        if (value == null) {
            throw new Refusal(WRONG_AMOUNT, "No amount");
        }
        long amount;
        try {
            amount = new java.math.BigDecimal(value.getAsString().trim()).longValueExact();
        } catch (RuntimeException e) {
            throw new Refusal(WRONG_AMOUNT, "Wrong amount " + value);
        }
        if (amount <= 0) {
            throw new Refusal(WRONG_AMOUNT, "Amount must be above zero");
        }
        return amount;
    }

    /** Money type of a request: "Cash" flag, else the PIData type, else card. */
    private static String moneyType(Req req, String op) {
        if ("Payment2".equals(op) || "Refund2".equals(op) || "AlipayPayment".equals(op)) {
            return "ALIPAY";
        }
        if ("CashPayment".equals(op)) {
            return "CASH";
        }
        String cash = req.str("Cash");
        if ("true".equalsIgnoreCase(cash) || "1".equals(cash)) {
            return "CASH";
        }
        String pi = req.str("Type", "PIType", "PiDataType", "PIDataType");
        if (pi != null) {
            String p = pi.toUpperCase(Locale.ROOT);
            if (p.contains("ECOM")) {
                return "ECOM";
            }
            if (p.contains("ALIPAY")) {
                return "ALIPAY";
            }
            if (p.contains("CASH")) {
                return "CASH";
            }
        }
        return "CARD";
    }

    private void counters(JsonObject answer, Txn txn) {
        answer.addProperty("TransNum", txn.transNum);
        answer.addProperty("OperDayNum", txn.operDay);
    }

    /**
     * Day of a new operation: the client's OperDayNum, else the open day. After a close day the
     * client keeps its closed day and numbers until its next login; its operations go to the open day.
     */
    private int newOperDay(Req req) {
        return state.requestDay(req.integer("OperDayNum"));
    }

    /** Transaction number for a new operation: the client's TransNum, else the next one of its day. */
    private int newTransNum(Req req) {
        Integer num = req.integer("TransNum");
        int last = state.lastTransNum(newOperDay(req));
        if (num == null || num <= 0) {
            return last + 1;
        }
        return num;
    }

    /**
     * With processing.requireLastStatus=true a new operation is refused with 223 while the device's
     * previous operation is registered but neither confirmed nor asked about (LastOperationStatus).
     */
    private void checkLastOperation(Session session) {
        if (!Boolean.parseBoolean(state.setting("processing.requireLastStatus", "false"))) {
            return;
        }
        for (int i = state.transactions.size() - 1; i >= 0; i--) {
            Txn txn = state.transactions.get(i);
            if (session.login.equals(txn.login) && (session.deviceId == null || session.deviceId.equals(txn.deviceId))) {
                if (txn.status == 1 && !txn.confirmed && !txn.reversed && txn.statusPolls == 0) {
                    throw new Refusal("223", "Status of operation " + txn.operDay + "/" + txn.transNum + " is needed");
                }
                return;
            }
        }
    }

    private Txn newTxn(Req req, Session session, String type, String moneyType) {
        Txn txn = new Txn();
        txn.operDay = newOperDay(req);
        txn.transNum = newTransNum(req);
        txn.deviceId = session.deviceId;
        txn.login = session.login;
        txn.type = type;
        txn.moneyType = moneyType;
        txn.currency = req.str("Currency") != null ? req.str("Currency") : state.currency;
        txn.serverTime = nowTime();
        txn.gmt = ServerState.gmt();
        txn.phoneTime = req.str("TransPhoneTime");
        txn.email = req.str("Email");
        txn.phone = req.str("Phone");
        txn.readerSerial = req.str("ReaderSN", "SN");
        for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
            if (!"PinBlock".equals(e.getKey()) && !"Password".equals(e.getKey())) {
                txn.request.add(e.getKey(), e.getValue());
            }
        }
        return txn;
    }

    /** Same operation posted again (a repeat): the stored one, when it has the same type and amount. */
    private Txn existing(Txn candidate) {
        Txn old = state.find(candidate.operDay, candidate.transNum);
        if (old == null) {
            return null;
        }
        if (old.type.equals(candidate.type) && old.amount == candidate.amount) {
            return old;
        }
        throw new Refusal(WRONG_FORMAT, "Transaction number " + candidate.transNum + " is already used in day "
                + candidate.operDay);
    }

    private CardData card(Req req, String readerSerial) {
        byte[] tdk = readerSerial == null ? null : state.terminalKeys.clearKey(readerSerial, "TDK");
        return CardData.from(req, tdk);
    }

    /** The host's decision on a card: a reason to decline, or null to approve. */
    private String[] hostDecision(CardData card, long amount, boolean credit) {
        // In this stub the decision rests only on the card data's own form (PAN length, Luhn check
        // digit, expiry) and the processing.declineAbove setting, and no card network or issuer is
        // asked. A real acquiring host sends the authorisation to the card's issuer, which may
        // decline a well-formed card for its own reasons.
        if (!card.hasPan()) {
            return new String[]{"14", "Invalid card number"};
        }
        if (!card.luhnValid()) {
            return new String[]{"14", "Invalid card number (check digit)"};
        }
        if (card.expired()) {
            return new String[]{"54", "Expired card"};
        }
        long limit = state.longSetting("processing.declineAbove", 0);
        if (credit && limit > 0 && amount > limit) {
            return new String[]{"51", "Insufficient funds"};
        }
        return null;
    }

    private void hostFields(JsonObject answer, Txn txn) {
        answer.addProperty("HostResultCode", txn.hostCode);
        answer.addProperty("HostResultString", txn.hostText);
        answer.addProperty("RRN", txn.rrn);
        answer.addProperty("AuthCode", txn.authCode);
        answer.addProperty("TerminalID", state.terminalId);
        answer.addProperty("TerminalName", state.merchantName);
        answer.addProperty("ApplicationID", txn.applicationId);
        answer.addProperty("ApplicationLabel", txn.applicationLabel);
        answer.addProperty("TransServerTime", txn.serverTime);
        answer.addProperty("GMT", txn.gmt);
        answer.addProperty("TransGeoLocation", "");
        merchant(answer);
        String tlv = issuerTlv(txn);
        answer.addProperty("TLV", tlv);
        JsonObject pi = new JsonObject();
        pi.addProperty("AuthCode", txn.authCode);
        pi.addProperty("TLV", tlv);
        pi.addProperty("RRN", txn.rrn);
        pi.addProperty("HostResultCode", txn.hostCode);
        pi.addProperty("ApplicationID", txn.applicationId);
        pi.addProperty("ApplicationLabel", txn.applicationLabel);
        pi.addProperty("TerminalID", state.terminalId);
        pi.addProperty("MerchantID", String.valueOf(state.merchantId));
        pi.addProperty("TerminalExternalId", state.terminalId);
        pi.addProperty("MerchantExternalId", String.valueOf(state.merchantId));
        answer.add("PIData", pi);
        answer.addProperty("Reversible", txn.status == 0 || txn.status == 1);
        answer.addProperty("AutoReversible", txn.status == 0 || txn.status == 1);
        answer.addProperty("ReversalAvailabilityLimit", 24 * 60 * 60);
        answer.addProperty("ReversalAvailabilityStartingPoint", txn.serverTime);
        answer.addProperty("ReversalAvailabilityStartingPointGMT", txn.gmt);
        counters(answer, txn);
    }

    /** Issuer response for the card: authorisation response code (8A) and, for chip, the auth code (89). */
    private static String issuerTlv(Txn txn) {
        if (txn.hostCode == null || !"CARD".equals(txn.moneyType)) {
            return null;
        }
        StringBuilder tlv = new StringBuilder();
        tlv.append(CardData.tlv("8A", TerminalKeys.hex(txn.hostCode.getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
        if (txn.authCode != null) {
            tlv.append(CardData.tlv("89", TerminalKeys.hex(txn.authCode.getBytes(java.nio.charset.StandardCharsets.US_ASCII))));
        }
        return tlv.toString();
    }

    // ------------------------------------------------------------------ configuration

    private JsonObject testConnection(Req req) {
        String identity = String.valueOf(req.str("PhoneIMEI", "SN", "Info")) + "|" + req.str("PhoneModel") + "|"
                + req.str("OS");
        Integer id = state.devices.get(identity);
        if (id == null) {
            id = state.nextDeviceId++;
            state.devices.put(identity, id);
        }
        state.lastDeviceId = id;
        JsonObject answer = new JsonObject();
        answer.addProperty("Info", "Processing stand-in, merchant " + state.merchantName);
        answer.addProperty("Pwd_complexity_reg", state.setting("processing.passwordRegexp", "^.{4,}$"));
        answer.addProperty("Pwd_complexity_info", state.setting("processing.passwordHint", "At least 4 characters"));
        answer.addProperty("PhoneIMEI", req.str("PhoneIMEI"));
        answer.addProperty("OnlineRegistration", Boolean.parseBoolean(state.setting("processing.onlineRegistration", "true")));
        answer.addProperty("DevID", id);
        JsonArray types = new JsonArray();
        for (String type : state.setting("processing.activationTypes", "LOGIN,EMAIL,PHONE").split(",")) {
            types.add(type.trim());
        }
        answer.add("ActivationTypes", types);
        JsonArray languages = new JsonArray();
        for (String language : state.setting("processing.languages", "ru:Русский,en:English").split(",")) {
            String[] parts = language.split(":", 2);
            JsonObject model = new JsonObject();
            model.addProperty("Code", parts[0].trim());
            model.addProperty("Name", parts.length > 1 ? parts[1].trim() : parts[0].trim());
            languages.add(model);
        }
        answer.add("Languages", languages);
        return answer;
    }

    /** Licences are not issued by this stand-in: always refused. */
    private JsonObject getLicense(Req req) {
        throw new Refusal(NO_LICENCE, "No licence is available from this server");
    }

    /** Merchant registration request form (posted to the server URL itself). */
    private JsonObject registerRequest(Req req) {
        String email = req.str("email");
        String phone = req.str("phone");
        String org = req.str("org_name");
        if (org == null || (email == null && phone == null)) {
            JsonObject answer = error(WRONG_FORMAT, "Organisation name and an e-mail or phone are required");
            answer.addProperty("status", "error");
            return answer;
        }
        if (email != null && !EMAIL.matcher(email).matches()) {
            JsonObject answer = error(WRONG_FORMAT, "Wrong e-mail " + email);
            answer.addProperty("status", "error");
            return answer;
        }
        JsonObject stored = req.json.deepCopy();
        String code = req.str("request_code");
        if (code == null) {
            code = "R" + (state.registerRequests.size() + 1) + "-" + String.format(Locale.US, "%04d", state.random.nextInt(10000));
        }
        stored.addProperty("request_code", code);
        state.registerRequests.add(stored);
        JsonObject message = new JsonObject();
        message.addProperty("to", email != null ? email : phone);
        message.addProperty("type", "registration");
        message.add("request", stored);
        send(message);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "accepted");
        answer.addProperty("request_code", code);
        return answer;
    }

    // ------------------------------------------------------------------ authorization

    private JsonObject openSession(Req req) {
        String login = req.str("Login");
        String password = req.str("Password");
        String token = req.str("Token");
        User user = login == null ? null : state.users.get(login);
        boolean tokenValid = false;
        if (user != null && password == null && token != null) {
            // token login: a live session of the same user
            Session old = state.sessions.get(token);
            tokenValid = old != null && login.equals(old.login) && old.secondsLeft(System.currentTimeMillis()) > 0;
        }
        if (user == null || !(tokenValid || password != null && password.equalsIgnoreCase(user.password))) {
            throw new Refusal(USER_NOT_FOUND, "Wrong login or password");
        }
        if (!user.activated) {
            throw new Refusal(USER_INACTIVE, "User " + login + " is not activated");
        }
        return loginAnswer(user, req.integer("DevID", "DeviceID"));
    }

    private JsonObject loginAnswer(User user, Integer deviceId) {
        Session session = state.openSession(user.login, deviceId);
        JsonObject answer = new JsonObject();
        answer.addProperty("Session", session.token);
        answer.addProperty("SessionTimeout", session.timeoutSeconds);
        answer.addProperty("TransNum", state.lastTransNum(state.operDay));
        answer.addProperty("OperDayNum", state.operDay);
        answer.addProperty("ServerTime", nowTime());
        answer.addProperty("SyncTimeOut", 60);
        answer.addProperty("MerchantId", state.merchantId);
        answer.addProperty("FullName", user.fullName);
        answer.addProperty("MerchantName", state.merchantName);
        answer.addProperty("MerchantCategoryCode", state.setting("processing.mcc", "5999"));
        answer.addProperty("MerchantNameAndLocation", state.merchantName + " " + state.merchantAddress);
        answer.addProperty("Pwd_complexity_reg", state.setting("processing.passwordRegexp", "^.{4,}$"));
        answer.addProperty("Pwd_complexity_info", state.setting("processing.passwordHint", "At least 4 characters"));
        long maxAgeHours = state.longSetting("processing.forceCloseDayHours", 24);
        answer.addProperty("ForceCloseOperDay",
                System.currentTimeMillis() - state.operDayOpened > TimeUnit.HOURS.toMillis(maxAgeHours));
        answer.addProperty("PaymentAdvice", "NEVER");
        answer.addProperty("MandatoryFiscal", false);
        answer.addProperty("EmailScreenOnOperations", false);
        answer.addProperty("SlipPrinting", state.setting("processing.slipPrinting", "AUTO"));
        answer.addProperty("AmountInputType", "DEFAULT");
        answer.addProperty("RTP", state.setting("processing.readerType", "19"));
        answer.addProperty("EnableMarking", false);
        // access to operations
        JsonObject access = new JsonObject();
        JsonArray processes = new JsonArray();
        for (String op : new String[]{"Payment", "Reversal", "Refund", "Expense", "ExpenseRefund", "Cash", "PartRefund",
                "AddReader", "CloseDay", "GetOperationDetails", "PreliminaryReconciliation", "ReconciliationNotCloseDay",
                "AddPrinter", "FuncPrinter", "AliPay", "Ecom", "lastTransactionInformation", "ReconciliationList"}) {
            JsonObject process = new JsonObject();
            process.addProperty("@nm", op);
            Boolean allowed = user.access.get(op);
            process.addProperty("#", allowed == null || allowed);
            processes.add(process);
        }
        access.addProperty("@count", processes.size());
        access.add("Process", processes);
        answer.add("Access", access);
        answer.add("Readers", readersBlock(user));
        // reader types the merchant may use: processing.readerTypes (codes), default the configured one
        JsonArray readerTypes = new JsonArray();
        for (String code : state.setting("processing.readerTypes", state.setting("processing.readerType", "19")).split(",")) {
            JsonObject type = new JsonObject();
            type.addProperty("Type", code.trim());
            type.addProperty("Text", "Reader type " + code.trim());
            readerTypes.add(type);
        }
        JsonObject types = new JsonObject();
        types.add("ReaderType", readerTypes);
        answer.add("ReaderTypes", types);
        answer.add("WorkFlow", workFlow());
        answer.add("Currency", currencies());
        answer.add("PaymentInstruments", paymentInstruments());
        return answer;
    }

    private JsonArray paymentInstruments() {
        JsonArray list = new JsonArray();
        String[][] instruments = {{"Terminal", "Card"}, {"Cash", "Cash"}, {"Ecom", "Ecom"}, {"AliPay", "AliPay"}};
        for (String[] instrument : instruments) {
            JsonObject pi = new JsonObject();
            pi.addProperty("type", instrument[0]);
            pi.addProperty("name", instrument[1]);
            JsonObject parameters = new JsonObject();
            parameters.addProperty("operationTimeout", 60);
            parameters.addProperty("paymentOperationTimeout", 120);
            parameters.addProperty("panMaskLeftVisible", "6");
            parameters.addProperty("panMaskRightVisible", "4");
            pi.add("parameters", parameters);
            JsonArray operations = new JsonArray();
            operations.add("Payment");
            operations.add("Refund");
            operations.add("Reversal");
            pi.add("operations", operations);
            list.add(pi);
        }
        return list;
    }

    private JsonArray currencies() {
        JsonObject currency = new JsonObject();
        currency.addProperty("NumberCode", Integer.parseInt(state.currency));
        currency.addProperty("LetterCode", state.setting("processing.currencyLetters", "RUB"));
        currency.addProperty("UnitName", state.setting("processing.currencyName", "рубль"));
        currency.addProperty("SubUnitName", state.setting("processing.currencySubName", "коп."));
        currency.addProperty("Fraction", 2);
        currency.addProperty("Symbol", state.setting("processing.currencySymbol", "₽"));
        currency.addProperty("DefaultCurrency", true);
        JsonArray list = new JsonArray();
        list.add(currency);
        return list;
    }

    /** Work flows from the setting processing.workflowFile (JSON of the WorkFlow block), else one invoice flow. */
    private JsonObject workFlow() {
        JsonObject fromFile = ProcessingServer.jsonFile(state.setting("processing.workflowFile", null));
        if (fromFile != null) {
            return fromFile;
        }
        JsonObject element = new JsonObject();
        element.addProperty("@nm", "Invoice");
        element.addProperty("@fstep", "InvoiceData");
        JsonArray payment = new JsonArray();
        payment.add(element);
        JsonObject flow = new JsonObject();
        flow.add("Payment", payment);
        flow.add("Register", new JsonArray());
        return flow;
    }

    /** The merchant's readers, each with the EMV settings of processing.readerFile or the built-in ones. */
    private JsonObject readersBlock(User user) {
        JsonArray list = new JsonArray();
        List<RegisteredReader> readers = new ArrayList<>(state.readers.values());
        if (readers.isEmpty()) {
            RegisteredReader configured = new RegisteredReader();
            configured.type = state.setting("processing.readerType", "19");
            configured.number = state.terminalId;
            readers.add(configured);
        }
        for (RegisteredReader reader : readers) {
            list.add(readerObject(reader));
        }
        JsonObject holder = new JsonObject();
        holder.add("Reader", list);
        return holder;
    }

    private JsonObject readerObject(RegisteredReader reader) {
        JsonObject object = ProcessingServer.jsonFile(state.setting("processing.readerFile", null));
        if (object == null) {
            object = new JsonObject();
            object.addProperty("@tc", "E0F8C8");
            object.addProperty("@tca", "6000F0A001");
            object.addProperty("@tcr", "E0F8C8");
            object.addProperty("@cc", "0643");
            object.addProperty("@tpcl", "MAGNETIC/CHIP");
            object.addProperty("TerminalTransactionQualifiers", "36004000");
            JsonArray aids = new JsonArray();
            String[][] known = {{"A000000003", "1010", "VISA"}, {"A000000004", "1010", "MASTERCARD"},
                    {"A000000658", "1010", "MIR"}};
            for (int i = 0; i < known.length * 2; i++) {
                String[] aid = known[i % known.length];
                JsonObject a = new JsonObject();
                a.addProperty("@TP", i < known.length ? "0" : "1");
                a.addProperty("@RID", aid[0]);
                a.addProperty("@PIX", aid[1]);
                a.addProperty("@ASF", "0");
                a.addProperty("@TAV", "0002");
                a.addProperty("@PIDX", "1");
                a.addProperty("@TACDF", "DC4000A800");
                a.addProperty("@TACDN", "0010000000");
                a.addProperty("@TACO", "DC4004F800");
                aids.add(a);
            }
            object.add("AID", aids);
            JsonObject limit = new JsonObject();
            limit.addProperty("@CTL", state.setting("processing.contactlessLimit", "100000000"));
            limit.addProperty("@CVMRL", state.setting("processing.pinAbove", "100000"));
            limit.addProperty("@CFL", "0");
            limit.addProperty("@CD3", state.currency);
            JsonArray limits = new JsonArray();
            limits.add(limit);
            object.add("CNLS", limits);
            // every AID carries its own contactless limits too
            for (JsonElement aid : aids) {
                aid.getAsJsonObject().add("LIMIT", limits.deepCopy());
            }
        }
        if (object.has("AID") && object.get("AID").isJsonArray()) {
            for (JsonElement aid : object.getAsJsonArray("AID")) {
                if (aid.isJsonObject() && !aid.getAsJsonObject().has("LIMIT")) {
                    aid.getAsJsonObject().add("LIMIT", new JsonArray());
                }
            }
        }
        object.addProperty("@rtp", reader.type);
        object.addProperty("@rnum", reader.number != null ? reader.number : state.terminalId);
        object.addProperty("@rnm", reader.number != null ? reader.number : state.terminalId);
        object.addProperty("ExternalMerchantId", String.valueOf(state.merchantId));
        object.addProperty("ExternalTerminalId", state.terminalId);
        object.addProperty("CashBox", Boolean.parseBoolean(state.setting("processing.cashBox", "true")));
        object.addProperty("CashBoxType", false);
        // the reader's keys as the host issued them: tmk in clear, the others under the tmk
        JsonObject tmk = new JsonObject();
        byte[] master = reader.serialNumber == null ? null : state.terminalKeys.clearKey(reader.serialNumber, TerminalKeys.MASTER);
        if (master != null) {
            tmk.addProperty("key", TerminalKeys.hex(master));
            tmk.addProperty("kcv", TerminalKeys.kcv(master));
            for (String[] key : new String[][]{{"TPK", "tpk"}, {"TDK", "tdkKey"}, {"TAK", "mackey"}}) {
                byte[] clear = state.terminalKeys.clearKey(reader.serialNumber, key[0]);
                if (clear != null) {
                    JsonObject k = new JsonObject();
                    k.addProperty("key", TerminalKeys.hex(TerminalKeys.ecb(master, clear, true)));
                    k.addProperty("kcv", TerminalKeys.kcv(clear));
                    object.add(key[1], k);
                }
            }
        }
        object.add("tmk", tmk);
        return object;
    }

    /** Issues the master and session keys a reader does not have yet (operation access hands them out). */
    private void ensureKeys(String serial) {
        for (String type : new String[]{TerminalKeys.MASTER, "TPK", "TAK", "TDK"}) {
            if (state.terminalKeys.clearKey(serial, type) == null) {
                state.terminalKeys.issue(serial, type);
            }
        }
    }

    private JsonObject authByReader(Req req) {
        String serial = req.str("SN");
        RegisteredReader reader = serial == null ? null : state.readers.get(serial);
        if (reader == null || reader.login == null) {
            throw new Refusal(UNKNOWN_TERMINAL, "Reader " + serial + " is not registered");
        }
        String password = req.str("OpPwd");
        if (password == null) {
            throw new Refusal(NEED_READER_PASSWORD, "Enter the password for reader " + serial);
        }
        User user = state.users.get(reader.login);
        if (user == null || !password.equalsIgnoreCase(user.password)) {
            throw new Refusal(USER_NOT_FOUND, "Wrong reader password");
        }
        return loginAnswer(user, req.integer("DevID", "DeviceID"));
    }

    private JsonObject logOut(Req req) {
        String token = req.str("Session");
        if (token == null || state.sessions.remove(token) == null) {
            throw new Refusal(UNKNOWN_SESSION, "Unknown session");
        }
        return new JsonObject();
    }

    private JsonObject changePassword(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        User user = user(session);
        String oldPassword = req.str("oldPassword", "OldPassword", "OldPwd", "Password");
        String newPassword = req.str("newPassword", "NewPassword", "NewPwd");
        if (oldPassword == null || !oldPassword.equalsIgnoreCase(user.password)) {
            throw new Refusal(USER_NOT_FOUND, "Wrong current password");
        }
        checkComplexity(newPassword);
        if (newPassword.equalsIgnoreCase(user.password) || ServerState.sha256(newPassword).equals(user.password)) {
            throw new Refusal(WRONG_FORMAT, "The new password is the current one");
        }
        user.password = newPassword.matches("[0-9a-fA-F]{64}") ? newPassword.toLowerCase(Locale.ROOT)
                : ServerState.sha256(newPassword);
        return answer;
    }

    /**
     * A password arrives as its SHA-256 (64 hex digits): only its form can be checked here, the
     * complexity rule (Pwd_complexity_reg) is applied by the client. Any other text is checked
     * against the rule.
     */
    private void checkComplexity(String password) {
        String regexp = state.setting("processing.passwordRegexp", "^.{4,}$");
        if (password != null && password.matches("[0-9a-fA-F]{64}")) {
            return;
        }
        if (password == null || !Pattern.compile(regexp).matcher(password).find()) {
            throw new Refusal(WRONG_FORMAT, "The password does not meet: "
                    + state.setting("processing.passwordHint", "At least 4 characters"));
        }
    }

    private User userByDestination(String type, String destination) {
        for (User user : state.users.values()) {
            if (("LOGIN".equals(type) && destination.equals(user.login))
                    || ("EMAIL".equals(type) && destination.equalsIgnoreCase(user.email))
                    || ("PHONE".equals(type) && digits(destination).equals(digits(user.phone)))) {
                return user;
            }
        }
        return null;
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    /** Activation, step 1: a code is made and "sent" (see send) to the user's destination. */
    private JsonObject activation(Req req) {
        String type = String.valueOf(req.str("Type")).toUpperCase(Locale.ROOT);
        String destination = req.str("Destination");
        if (destination == null) {
            throw new Refusal(CODE_NOT_SENT, "No destination for the activation code");
        }
        User user = userByDestination(type, destination);
        if (user == null) {
            throw new Refusal(USER_NOT_FOUND, "No user with " + type + " " + destination);
        }
        Activation activation = new Activation();
        activation.destination = destination;
        activation.login = user.login;
        activation.code = String.format(Locale.US, "%06d", state.random.nextInt(1000000));
        activation.expires = System.currentTimeMillis()
                + TimeUnit.SECONDS.toMillis(state.longSetting("processing.activationCodeLifetime", 300));
        state.activations.put(destination, activation);
        JsonObject message = new JsonObject();
        message.addProperty("to", destination);
        message.addProperty("type", type);
        message.addProperty("code", activation.code);
        send(message);
        JsonObject answer = new JsonObject();
        answer.addProperty("CodeLifetime", state.longSetting("processing.activationCodeLifetime", 300));
        return answer;
    }

    private Activation activationFor(Req req) {
        String destination = req.str("Destination");
        Activation activation = destination == null ? null : state.activations.get(destination);
        if (activation == null) {
            throw new Refusal(CODE_NOT_SENT, "No activation code was sent to " + destination);
        }
        if (System.currentTimeMillis() > activation.expires) {
            state.activations.remove(destination);
            throw new Refusal("104", "The activation code has expired");
        }
        String code = req.str("Code");
        if (code == null || !code.equals(activation.code)) {
            throw new Refusal(WRONG_CODE, "Wrong activation code");
        }
        return activation;
    }

    private JsonObject activationCheck(Req req) {
        activationFor(req);
        return new JsonObject();
    }

    /** Activation, step 3: the user sets the operator password and is logged in. */
    private JsonObject activationConfirm(Req req) {
        Activation activation = activationFor(req);
        User user = state.users.get(activation.login);
        String password = req.str("OpPwd");
        checkComplexity(password);
        user.password = password.matches("[0-9a-fA-F]{64}") ? password.toLowerCase(Locale.ROOT) : ServerState.sha256(password);
        user.activated = true;
        state.activations.remove(activation.destination);
        return loginAnswer(user, req.integer("DevID", "DeviceID"));
    }

    private JsonObject merchantUsers(Req req) {
        JsonObject answer = new JsonObject();
        if (req.str("Session") != null) {
            session(req, answer);
        }
        Long merchant = req.find("MerchantId") == null ? null : req.find("MerchantId").getAsLong();
        if (merchant != null && merchant != state.merchantId) {
            throw new Refusal(USER_NOT_FOUND, "Unknown merchant " + merchant);
        }
        int offset = Math.max(0, req.integer("Offset") == null ? 0 : req.integer("Offset"));
        int limit = req.integer("Limit") == null || req.integer("Limit") <= 0 ? Integer.MAX_VALUE : req.integer("Limit");
        JsonArray users = new JsonArray();
        int index = 0;
        for (User user : state.users.values()) {
            if (index++ < offset || users.size() >= limit) {
                continue;
            }
            JsonObject u = new JsonObject();
            u.addProperty("FullName", user.fullName);
            u.addProperty("Phone", user.phone);
            u.addProperty("Email", user.email);
            u.addProperty("Login", user.login);
            u.addProperty("IsAuth", user.activated);
            u.addProperty("IsMultiMerchant", false);
            users.add(u);
        }
        answer.add("Users", users);
        return answer;
    }

    private RegisteredReader readerFrom(Req req) {
        String serial = req.str("ReaderSN", "SN");
        String type = req.str("RTP", "Type");
        if (serial == null) {
            throw new Refusal(UNKNOWN_TERMINAL, "No reader serial number");
        }
        RegisteredReader reader = state.readers.get(serial);
        if (reader == null) {
            reader = new RegisteredReader();
            reader.serialNumber = serial;
            reader.number = String.format(Locale.US, "%08d", state.readers.size() + 1);
        }
        if (type != null) {
            reader.type = type;
        }
        return reader;
    }

    /**
     * A reader introduced by the code and PIN the acquirer issued with it ("ReaderNumber" and
     * "OTP", settings processing.readerCodes): unknown code or wrong PIN -> 403, a code already
     * bound to a user -> 131. Without a code the reader is taken by its serial number.
     */
    private RegisteredReader readerByCode(Req req, boolean needSerial) {
        String code = req.str("ReaderNumber");
        if (code == null) {
            return readerFrom(req);
        }
        ServerState.ReaderCode issued = state.readerCodes.get(code);
        if (issued == null) {
            throw new Refusal("403", "Unknown reader code " + code);
        }
        if (!issued.pin.equals(req.str("OTP"))) {
            throw new Refusal("403", "Wrong PIN for reader " + code);
        }
        for (RegisteredReader known : state.readers.values()) {
            if (code.equals(known.number) && known.login != null) {
                throw new Refusal("131", "Reader " + code + " is registered to another user");
            }
        }
        String serial = req.str("ReaderSN", "SN");
        if (needSerial && serial == null) {
            throw new Refusal(UNKNOWN_TERMINAL, "No reader serial number");
        }
        RegisteredReader reader = serial == null ? null : state.readers.get(serial);
        if (reader == null) {
            reader = new RegisteredReader();
            reader.serialNumber = serial;
        }
        reader.number = code;
        reader.type = issued.type;
        return reader;
    }

    /** Registration, step 1: the reader is introduced; the host tells its number and the password rules. */
    private JsonObject readerDataInRegistration(Req req) {
        RegisteredReader reader = readerByCode(req, false);
        if (reader.login != null) {
            throw new Refusal("131", "Reader " + reader.serialNumber + " is registered to another user");
        }
        JsonObject answer = new JsonObject();
        String regexp = state.setting("processing.passwordRegexp", "^.{4,}$");
        String hint = state.setting("processing.passwordHint", "At least 4 characters");
        answer.addProperty("Pwd_complexity_reg", regexp);
        answer.addProperty("Pwd_complexity_info", hint);
        answer.addProperty("passwordRegexp", regexp);
        answer.addProperty("passwordHint", hint);
        answer.addProperty("readerNumber", reader.number);
        answer.addProperty("ReaderNumber", reader.number);
        answer.addProperty("readerTypeAsString", reader.type);
        answer.addProperty("cardReaderType", reader.type);
        answer.addProperty("RTP", reader.type);
        return answer;
    }

    /** Registration, step 2: a new user with the reader; answers as a login. */
    private JsonObject registerData(Req req) {
        String login = req.str("Login");
        String password = req.str("Password");
        if (login == null) {
            throw new Refusal(WRONG_FORMAT, "No login");
        }
        if (state.users.containsKey(login)) {
            throw new Refusal(WRONG_FORMAT, "Login " + login + " is taken");
        }
        checkComplexity(password);
        RegisteredReader reader = readerByCode(req, true);
        if (reader.login != null) {
            throw new Refusal("131", "Reader " + reader.serialNumber + " is registered to another user");
        }
        User user = new User();
        user.login = login;
        user.password = password.matches("[0-9a-fA-F]{64}") ? password.toLowerCase(Locale.ROOT) : ServerState.sha256(password);
        user.fullName = login;
        user.activated = true;
        state.users.put(login, user);
        reader.login = login;
        state.readers.put(reader.serialNumber, reader);
        return loginAnswer(user, req.integer("DevID", "DeviceID"));
    }

    private JsonObject addReaderPrimary(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        RegisteredReader reader = readerByCode(req, false);
        if (reader.login != null && state.readers.containsKey(reader.serialNumber)) {
            throw new Refusal("131", "Reader " + reader.serialNumber + " is already registered");
        }
        session.addedReaderCode = req.str("ReaderNumber");
        session.addedReaderPin = req.str("OTP");
        answer.addProperty("readerTypeStr", reader.type);
        answer.addProperty("cardReaderType", reader.type);
        answer.addProperty("RTP", reader.type);
        return answer;
    }

    private JsonObject addReaderFinal(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        // the final request names no code: the reader is the one of the flow's primary-data step
        if (req.str("ReaderNumber") == null && session.addedReaderCode != null) {
            req.json.addProperty("ReaderNumber", session.addedReaderCode);
            req.json.addProperty("OTP", session.addedReaderPin);
        }
        RegisteredReader reader = readerByCode(req, true);
        if (reader.login != null && !reader.login.equals(session.login)) {
            throw new Refusal("131", "Reader " + reader.serialNumber + " belongs to another user");
        }
        reader.login = session.login;
        state.readers.put(reader.serialNumber, reader);
        JsonArray list = new JsonArray();
        for (RegisteredReader r : state.readers.values()) {
            list.add(readerObject(r));
        }
        answer.add("readerList", list);
        JsonObject holder = new JsonObject();
        holder.add("Reader", list.deepCopy());
        answer.add("Readers", holder);
        return answer;
    }

    /** Key loading: TMP in clear, TAK / TPK / TDK under the reader's TMP, each with its KCV. */
    private JsonObject updateKeys(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        JsonObject reader = req.object("Reader");
        JsonObject key = req.object("Key");
        String serial = reader == null ? null : (reader.has("SN") && !reader.get("SN").isJsonNull() ? reader.get("SN").getAsString() : null);
        String type = key == null || !key.has("Type") || key.get("Type").isJsonNull() ? null : key.get("Type").getAsString();
        if (serial == null || serial.isEmpty()) {
            throw new Refusal(UNKNOWN_TERMINAL, "No reader serial number");
        }
        if (type == null || !type.matches("TMP|TAK|TPK|TDK")) {
            throw new Refusal(WRONG_FORMAT, "Unknown key type " + type);
        }
        if (!state.readers.containsKey(serial)) {
            RegisteredReader registered = new RegisteredReader();
            registered.serialNumber = serial;
            registered.type = reader.has("Type") && !reader.get("Type").isJsonNull() ? reader.get("Type").getAsString() : null;
            registered.number = String.format(Locale.US, "%08d", state.readers.size() + 1);
            state.readers.put(serial, registered);
        }
        TerminalKeys.Issued issued = state.terminalKeys.issue(serial, type);
        JsonObject keyData = new JsonObject();
        keyData.addProperty("Type", issued.type);
        keyData.addProperty("Value", issued.value);
        keyData.addProperty("CheckValue", issued.checkValue);
        answer.add("Key", keyData);
        return answer;
    }

    // ------------------------------------------------------------------ work flow

    private static String stepKey(String workFlow, String step) {
        return workFlow + "/" + step;
    }

    /** Parameters of a step: from processing.stepsFile ({"flow/step": {"Param": [...]}}) or the invoice step. */
    private JsonArray stepDefinition(String workFlow, String step) {
        JsonObject file = ProcessingServer.jsonFile(state.setting("processing.stepsFile", null));
        if (file != null) {
            JsonElement defined = file.get(stepKey(workFlow, step));
            if (defined != null && defined.isJsonObject() && defined.getAsJsonObject().has("Param")) {
                return defined.getAsJsonObject().getAsJsonArray("Param");
            }
            return null;
        }
        if (!"InvoiceData".equals(step)) {
            return null;
        }
        JsonArray params = new JsonArray();
        params.add(param("InvoiceNumber", "Mandatory", "^[0-9A-Za-z-]{1,20}$", "Invoice number", "Invoice"));
        params.add(param("Email", "Optional", "^[^@\\s]+@[^@\\s]+$", "Receipt e-mail", "E-mail"));
        params.add(param("Amount", "Mandatory", "^[0-9]{1,12}$", "Amount in minor units", "Amount"));
        return params;
    }

    private static JsonObject param(String name, String needs, String mask, String hint, String caption) {
        JsonObject p = new JsonObject();
        p.addProperty("@nm", name);
        p.addProperty("@needs", needs);
        p.addProperty("@mask", mask);
        p.addProperty("@hint", hint);
        p.addProperty("@caption", caption);
        p.addProperty("@tp", "String");
        return p;
    }

    private JsonObject getStepParams(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        String workFlow = req.str("TypeWorkFlow");
        String step = req.str("Step");
        JsonArray params = stepDefinition(workFlow, step);
        if (params == null) {
            throw new Refusal(NOT_FOUND, "No step " + step + " in work flow " + workFlow);
        }
        JsonArray copy = params.deepCopy();
        JsonObject values = state.stepValues.get(stepKey(workFlow, step));
        if (values != null) {
            for (JsonElement p : copy) {
                String name = p.getAsJsonObject().get("@nm").getAsString();
                if (values.has(name)) {
                    p.getAsJsonObject().add("@default", values.get(name));
                }
            }
        }
        JsonObject block = new JsonObject();
        block.addProperty("@count", copy.size());
        block.add("Param", copy);
        answer.add("Params", block);
        // the same parameters in the field names of workflow.data.WorkFlowParameter (GetWorkFlowStepParameters)
        JsonArray parameters = new JsonArray();
        for (JsonElement p : copy) {
            JsonObject in = p.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("name", firstString(in, "@nm"));
            String needs = firstString(in, "@needs");
            out.addProperty("option", needs == null ? "UNKNOWN" : needs.toUpperCase(Locale.ROOT));
            out.addProperty("mask", firstString(in, "@mask"));
            out.addProperty("defaultValue", firstString(in, "@default"));
            out.addProperty("hint", firstString(in, "@hint"));
            out.addProperty("caption", firstString(in, "@caption"));
            parameters.add(out);
        }
        answer.add("parameters", parameters);
        answer.add("workFlowCatalogs", new JsonArray());
        return answer;
    }

    /** Stores a step's values after checking them against the step's parameters (mandatory, mask). */
    private JsonObject setStepParams(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        String workFlow = req.str("TypeWorkFlow");
        String step = req.str("Step");
        JsonArray definition = stepDefinition(workFlow, step);
        if (definition == null) {
            throw new Refusal(NOT_FOUND, "No step " + step + " in work flow " + workFlow);
        }
        JsonObject sent = new JsonObject();
        JsonObject params = req.object("Params");
        JsonArray list = params == null ? null : params.getAsJsonArray("Param");
        if (list != null) {
            for (JsonElement element : list) {
                JsonObject p = element.getAsJsonObject();
                String name = firstString(p, "@nm", "name", "Name");
                String value = firstString(p, "@val", "@value", "value", "Value", "@default", "defaultValue", "DefaultValue");
                if (name != null) {
                    sent.addProperty(name, value);
                }
            }
        }
        JsonObject stored = new JsonObject();
        for (JsonElement element : definition) {
            JsonObject p = element.getAsJsonObject();
            String name = p.get("@nm").getAsString();
            String needs = firstString(p, "@needs");
            String mask = firstString(p, "@mask");
            JsonElement v = sent.get(name);
            String value = v == null || v.isJsonNull() ? null : v.getAsString();
            if (value == null || value.isEmpty()) {
                if ("Mandatory".equals(needs)) {
                    throw new Refusal(WRONG_FORMAT, "Parameter " + name + " is mandatory");
                }
                continue;
            }
            if ("Denied".equals(needs)) {
                throw new Refusal(WRONG_FORMAT, "Parameter " + name + " is not allowed");
            }
            if (mask != null && !Pattern.compile(mask).matcher(value).find()) {
                throw new Refusal(WRONG_FORMAT, "Parameter " + name + " does not match " + mask);
            }
            stored.addProperty(name, value);
        }
        state.stepValues.put(stepKey(workFlow, step), stored);
        if (stored.has("Amount")) {
            answer.addProperty("amount", Long.parseLong(stored.get("Amount").getAsString()));
        }
        return answer;
    }

    private static String firstString(JsonObject object, String... names) {
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && !value.isJsonNull()) {
                return value.getAsString();
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ transactions

    private JsonObject operationAccess(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        User user = user(session);
        String operation = req.str("Operation");
        if (operation != null) {
            requireAccess(user, operation);
        }
        answer.addProperty("Operation", operation);
        answer.addProperty("PhoneIMEI", req.str("PhoneIMEI"));
        // the terminal needs the reader block in every access answer (EMV settings, keys)
        JsonObject reader = req.object("Reader");
        RegisteredReader registered = new RegisteredReader();
        registered.serialNumber = reader != null && reader.has("SN") && !reader.get("SN").isJsonNull()
                ? reader.get("SN").getAsString() : null;
        registered.type = reader != null && reader.has("Type") && !reader.get("Type").isJsonNull()
                ? reader.get("Type").getAsString() : state.setting("processing.readerType", "19");
        if (registered.serialNumber == null) {
            registered.serialNumber = "reader-" + registered.type;
        }
        RegisteredReader known = state.readers.get(registered.serialNumber);
        ensureKeys(registered.serialNumber);
        answer.add("Reader", readerObject(known != null ? known : registered));
        JsonObject macRequest = req.object("MacData");
        if (macRequest != null) {
            JsonObject mac = new JsonObject();
            mac.add("InvoiceNumber", macRequest.get("InvoiceNumber"));
            mac.add("ExternalID", macRequest.get("ExternalID"));
            JsonArray fields = new JsonArray();
            for (String field : new String[]{"TransAmount", "Currency", "TransNum", "OperDayNum"}) {
                fields.add(field);
            }
            mac.add("Fields", fields);
            answer.add("MacData", mac);
        }
        return answer;
    }

    /** Card check: the host reads the card data and says what the terminal must do with it. */
    private JsonObject parser(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        CardData card = card(req, req.str("ReaderSN", "SN"));
        if (!card.hasPan()) {
            throw new Refusal(WRONG_FORMAT, "No card number in the card data");
        }
        if (!card.luhnValid()) {
            throw new Refusal(DECLINED, "Invalid card number");
        }
        if (card.expired()) {
            throw new Refusal(DECLINED, "Card expired " + card.expiry);
        }
        answer.addProperty("PAN", card.maskedPan());
        // the terminal reads the expiry as MM/yy
        answer.addProperty("ExpDate", card.expiry != null && card.expiry.matches("\\d{4}")
                ? card.expiry.substring(2, 4) + "/" + card.expiry.substring(0, 2) : card.expiry);
        answer.addProperty("CardHolderName", card.cardholderName);
        answer.addProperty("TypeCard", card.brand());
        answer.addProperty("EXPD", false);
        answer.addProperty("EMV", true);
        Long amount = req.find("TransAmount") == null ? null : req.find("TransAmount").getAsLong();
        long pinAbove = state.longSetting("processing.pinAbove", 100000);
        boolean pin = amount != null && amount > pinAbove;
        answer.addProperty("MandatoryPIN", pin);
        // a magnetic-stripe read of a card whose service code says chip (2xx / 6xx) must go by chip
        answer.addProperty("MandatoryCHIP", !card.chip && serviceCodeSaysChip(req));
        answer.addProperty("CVM", pin ? "PIN" : state.setting("processing.cvm", "NO"));
        answer.addProperty("TACDefault", "DC4000A800");
        answer.addProperty("TACDenial", "0010000000");
        answer.addProperty("TACOnline", "DC4004F800");
        return answer;
    }

    private static boolean serviceCodeSaysChip(Req req) {
        String track = req.str("TrackData");
        if (track == null) {
            return false;
        }
        int sep = track.indexOf('=');
        if (sep < 0 || track.length() < sep + 8) {
            return false;
        }
        char first = track.charAt(sep + 5);
        return first == '2' || first == '6';
    }

    /** Payment / expense registration; for a card the host authorises it here. */
    private JsonObject register(Req req, String type) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        User user = user(session);
        requireAccess(user, type);
        String moneyType = moneyType(req, req.op);
        Txn txn = newTxn(req, session, type, moneyType);
        txn.amount = amount(req);
        Txn old = existing(txn);
        if (old != null) {
            return registerAnswer(answer, old);
        }
        checkLastOperation(session);
        if ("CARD".equals(moneyType)) {
            CardData card = card(req, txn.readerSerial);
            txn.pan = card.pan;
            txn.maskedPan = card.maskedPan();
            txn.expiry = card.expiry;
            txn.cardholder = card.cardholderName;
            txn.cardType = card.brand();
            txn.applicationId = card.applicationId;
            txn.applicationLabel = card.applicationLabel;
            String hostRrn = req.str("RRN");
            String hostCode = req.str("HostResponseCode");
            if (hostRrn != null && hostCode != null) {
                // a host reader already authorised it: the host's answer is registered as given
                txn.rrn = hostRrn;
                txn.authCode = req.str("AuthCode");
                txn.hostCode = hostCode;
                txn.hostText = "00".equals(hostCode) ? "Approved" : "Declined by host";
                txn.status = "00".equals(hostCode) ? 1 : 3;
            } else {
                String[] decline = hostDecision(card, txn.amount, true);
                // In this stub the RRN and the approval's auth code both come from the server's
                // own state (state.nextRrn(), state.nextAuthCode()). In a real card authorisation
                // the approval code is assigned by the issuer.
                txn.rrn = state.nextRrn();
                if (decline == null) {
                    txn.hostCode = "00";
                    txn.hostText = "Approved";
                    txn.authCode = state.nextAuthCode();
                    txn.status = 1;
                } else {
                    txn.hostCode = decline[0];
                    txn.hostText = decline[1];
                    txn.status = 3;
                }
            }
        } else {
            // cash and wallet (Alipay) payments are registered at once; an e-commerce one waits for
            // the customer to pay on its form (payForm)
            txn.rrn = state.nextRrn();
            txn.hostCode = "00";
            txn.hostText = "ECOM".equals(moneyType) ? "Waiting for the customer" : "Registered";
            txn.authCode = "ALIPAY".equals(moneyType) ? state.nextAuthCode() : null;
            txn.status = "ECOM".equals(moneyType) ? 4 : 1;
        }
        if ("CARD".equals(moneyType) && txn.status == 1) {
            deviceMac(session, txn);
        }
        txn.order = state.pendingOrders.remove(txn.operDay + "/" + txn.transNum);
        state.transactions.add(txn);
        return registerAnswer(answer, txn);
    }

    /**
     * With processing.wsWait > 0 the host asks the device, over its mac_generation queue, for a MAC
     * of the operation's data under the reader's MAC key, and keeps it with the operation; an error
     * reply refuses the operation. Without a subscriber in that time the operation goes on unsigned.
     */
    private void deviceMac(Session session, Txn txn) {
        long wait = state.longSetting("processing.wsWait", 0);
        if (wait <= 0 || session.deviceId == null) {
            return;
        }
        String device = String.valueOf(session.deviceId);
        try {
            if (!stomp.awaitSubscriber(device, "mac_generation", wait)) {
                return;
            }
            String serial = txn.readerSerial;
            JsonObject reader = new JsonObject();
            reader.addProperty("Id", serial);
            reader.addProperty("Type", state.setting("processing.readerType", "19"));
            reader.addProperty("SerialNumber", serial);
            byte[] master = serial == null ? null : state.terminalKeys.clearKey(serial, TerminalKeys.MASTER);
            byte[] tak = serial == null ? null : state.terminalKeys.clearKey(serial, "TAK");
            byte[] tdk = serial == null ? null : state.terminalKeys.clearKey(serial, "TDK");
            reader.addProperty("MacKey", master != null && tak != null ? TerminalKeys.hex(TerminalKeys.ecb(master, tak, true)) : null);
            reader.addProperty("TerminalDerivationKey", master != null && tdk != null ? TerminalKeys.hex(TerminalKeys.ecb(master, tdk, true)) : null);
            reader.addProperty("Terminal", state.terminalId);
            JsonObject message = new JsonObject();
            message.addProperty("MacData", TerminalKeys.hex(String.format(Locale.US, "%d|%d|%d|%s", txn.operDay,
                    txn.transNum, txn.amount, txn.currency).getBytes(java.nio.charset.StandardCharsets.US_ASCII)));
            message.add("Reader", reader);
            JsonObject reply = stomp.push(device, "mac_generation", message).get(wait + 5000, TimeUnit.MILLISECONDS);
            if (reply.has("Error") && reply.get("Error").isJsonObject()) {
                throw new Refusal(WRONG_FORMAT, "The device could not sign the operation: "
                        + reply.getAsJsonObject("Error").get("Description"));
            }
            txn.request.add("DeviceMac", reply.get("Mac"));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (java.util.concurrent.ExecutionException | java.util.concurrent.TimeoutException e) {
            ProcessingServer.log("no MAC from device " + device + ": " + e);
        }
    }

    private JsonObject registerAnswer(JsonObject answer, Txn txn) {
        hostFields(answer, txn);
        answer.addProperty("AuthAmount", String.valueOf(txn.amount));
        if ("ECOM".equals(txn.moneyType)) {
            JsonObject pi = answer.getAsJsonObject("PIData");
            pi.addProperty("FormUrl", baseUrl + "/pay/" + txn.operDay + "/" + txn.transNum);
        }
        if (txn.status == 3) {
            answer.addProperty("ResultCode", DECLINED);
            answer.addProperty("ResultString", txn.hostText);
        }
        return answer;
    }

    /** A registration the terminal could not finish (card error ...): kept with a terminal-error status. */
    private JsonObject registerFailed(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        Txn txn = newTxn(req, session, "Payment", moneyType(req, req.op));
        JsonElement amount = req.find("TransAmount");
        txn.amount = amount == null ? 0 : amount.getAsLong();
        CardData card = card(req, txn.readerSerial);
        txn.maskedPan = card.maskedPan();
        txn.expiry = card.expiry;
        txn.status = 12;
        txn.hostText = req.str("ReaderError") != null ? req.str("ReaderError") : "Terminal error";
        Txn old = state.find(txn.operDay, txn.transNum);
        if (old != null) {
            old.status = 12;
            old.hostText = txn.hostText;
            counters(answer, old);
            return answer;
        }
        state.transactions.add(txn);
        counters(answer, txn);
        return answer;
    }

    /** Original of a refund / reversal: by OrigOperDayNum + OrigTransNum, else by RRN. */
    private Txn original(Req req) {
        Integer num = req.integer("OrigTransNum");
        Integer day = req.integer("OrigOperDayNum");
        Txn original = state.find(day, num);
        if (original == null && req.str("RRN") != null && num == null) {
            original = state.findByRrn(req.str("RRN"));
        }
        return original;
    }

    private JsonObject refund(Req req, String type) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        User user = user(session);
        requireAccess(user, "ExpenseRefund".equals(type) ? "ExpenseRefund" : "Refund");
        String moneyType = moneyType(req, req.op);
        Txn txn = newTxn(req, session, type, moneyType);
        txn.amount = amount(req);
        Txn old = existing(txn);
        if (old != null) {
            return refundAnswer(answer, old);
        }
        checkLastOperation(session);
        Txn original = original(req);
        boolean linked = req.integer("OrigTransNum") != null || (req.str("RRN") != null && original != null);
        if (linked) {
            if (original == null) {
                throw new Refusal(NOT_FOUND, "Original operation not found");
            }
            String originalType = "ExpenseRefund".equals(type) ? "Expense" : "Payment";
            if (!originalType.equals(original.type)) {
                throw new Refusal(NOT_ALLOWED, "Operation " + original.transNum + " is a " + original.type);
            }
            if (txn.amount > original.refundable()) {
                throw new Refusal(WRONG_AMOUNT, "Refund " + txn.amount + " is above the refundable " + original.refundable());
            }
            txn.parentDay = original.operDay;
            txn.parentNum = original.transNum;
        }
        if ("CARD".equals(moneyType)) {
            CardData card = card(req, txn.readerSerial);
            if (!card.hasPan() && original != null) {
                card.pan = original.pan;
                card.expiry = original.expiry;
            }
            if (original != null && original.pan != null && card.hasPan() && !original.pan.equals(card.pan)) {
                throw new Refusal(DECLINED, "The card is not the card of the original operation");
            }
            txn.pan = card.pan;
            txn.maskedPan = card.maskedPan();
            txn.expiry = card.expiry;
            txn.cardholder = card.cardholderName;
            txn.cardType = card.brand();
            String[] decline = hostDecision(card, txn.amount, false);
            txn.rrn = state.nextRrn();
            if (decline == null) {
                txn.hostCode = "00";
                txn.hostText = "Approved";
                txn.authCode = state.nextAuthCode();
                txn.status = 1;
            } else {
                txn.hostCode = decline[0];
                txn.hostText = decline[1];
                txn.status = 3;
            }
        } else {
            txn.rrn = state.nextRrn();
            txn.hostCode = "00";
            txn.hostText = "Registered";
            txn.status = 1;
        }
        if (txn.status == 1 && original != null && linked) {
            original.refundedAmount += txn.amount;
        }
        txn.order = state.pendingOrders.remove(txn.operDay + "/" + txn.transNum);
        state.transactions.add(txn);
        return refundAnswer(answer, txn);
    }

    private JsonObject refundAnswer(JsonObject answer, Txn txn) {
        hostFields(answer, txn);
        answer.addProperty("RetAmount", String.valueOf(txn.amount));
        if (txn.status == 3) {
            answer.addProperty("ResultCode", DECLINED);
            answer.addProperty("ResultString", txn.hostText);
        }
        return answer;
    }

    /** The terminal's confirmation of a registered operation: it is completed. */
    private JsonObject confirm(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        Txn txn = state.find(req.integer("OperDayNum"), req.integer("TransNum"));
        if (txn == null) {
            throw new Refusal(NOT_FOUND, "No operation " + req.integer("OperDayNum") + "/" + req.integer("TransNum"));
        }
        if (txn.status == 3) {
            throw new Refusal(DECLINED, "Operation was declined by the host");
        }
        if (txn.reversed) {
            throw new Refusal(NOT_ALLOWED, "Operation was reversed");
        }
        if (txn.status == 1) {
            txn.status = 0;
        }
        txn.confirmed = true;
        if (req.str("Email") != null) {
            txn.email = req.str("Email");
        }
        answer.addProperty("Reversible", !txn.reversed && "Payment".equals(txn.type));
        answer.addProperty("AutoReversible", !txn.reversed);
        answer.addProperty("ReversalAvailabilityLimit", 24 * 60 * 60);
        answer.addProperty("ReversalAvailabilityStartingPoint", txn.serverTime);
        answer.addProperty("ReversalAvailabilityStartingPointGMT", txn.gmt);
        counters(answer, txn);
        return answer;
    }

    /** Final status from the terminal (host readers send their host's answer here). */
    private JsonObject status(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        Txn txn = state.find(req.integer("OperDayNum"), req.integer("TransNum"));
        long pending = state.longSetting("processing.statusPending", 0);
        if (txn != null && txn.statusPolls++ < pending) {
            answer.addProperty("ResultCode", IN_PROGRESS);
            answer.addProperty("ResultString", "Operation in progress");
            return answer;
        }
        String hostCode = req.str("HostResponseCode");
        if (txn == null) {
            String type = "RefundStatus".equals(req.op) ? "Refund" : "Payment";
            txn = newTxn(req, session, type, "CARD");
            JsonElement amount = req.find("TransAmount");
            txn.amount = amount == null ? 0 : amount.getAsLong();
            CardData card = card(req, txn.readerSerial);
            txn.pan = card.pan;
            txn.maskedPan = card.maskedPan();
            txn.expiry = card.expiry;
            txn.cardholder = card.cardholderName;
            txn.cardType = card.brand();
            state.transactions.add(txn);
        }
        if (req.str("RRN") != null) {
            txn.rrn = req.str("RRN");
        }
        if (req.str("AuthCode") != null) {
            txn.authCode = req.str("AuthCode");
        }
        if (req.str("TerminalReceipt") != null) {
            txn.receipt = req.str("TerminalReceipt");
        }
        if (hostCode != null) {
            txn.hostCode = hostCode;
            txn.hostText = "00".equals(hostCode) ? "Approved" : "Declined by host";
            txn.status = "00".equals(hostCode) ? 0 : 3;
        } else if (txn.status == 1) {
            txn.status = 0;
        }
        counters(answer, txn);
        return answer;
    }

    /** Status of the device's last operation, with its host fields. */
    private JsonObject lastOperationStatus(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        Txn last = null;
        String rrn = req.str("RRN", "Rrn");
        for (Txn txn : state.transactions) {
            if (rrn != null ? rrn.equals(txn.rrn) && !"Reversal".equals(txn.type)
                    : session.login.equals(txn.login) && (session.deviceId == null || session.deviceId.equals(txn.deviceId))) {
                last = txn;
            }
        }
        String hostCode = req.str("HostResponseCode");
        if (last != null && rrn != null && hostCode != null && last.status == 4) {
            // a host reader reports how its host answered the operation
            last.hostCode = hostCode;
            last.status = "00".equals(hostCode) ? 0 : 3;
        }
        if (last == null) {
            throw new Refusal(NOT_FOUND, "No operations");
        }
        last.statusPolls++;
        hostFields(answer, last);
        answer.addProperty("AuthAmount", String.valueOf(last.amount));
        answer.addProperty("RetAmount", String.valueOf(last.amount));
        answer.addProperty("amount", String.valueOf(last.amount));
        answer.addProperty("Status", String.valueOf(last.status));
        answer.add("Trn", trn(last));
        return answer;
    }

    private JsonObject reversal(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        requireAccess(user(session), "Reversal");
        Txn original = original(req);
        if (original == null) {
            throw new Refusal(NOT_FOUND, "Operation to reverse not found");
        }
        if (original.reversed) {
            Integer num = req.integer("TransNum");
            for (Txn done : state.transactions) {
                if ("Reversal".equals(done.type) && num != null && done.transNum == num && done.operDay == state.operDay
                        && Integer.valueOf(original.transNum).equals(done.parentNum)
                        && Integer.valueOf(original.operDay).equals(done.parentDay)) {
                    // the same reversal posted again: its stored answer
                    hostFields(answer, done);
                    answer.addProperty("amount", String.valueOf(done.amount));
                    answer.addProperty("AuthAmount", String.valueOf(done.amount));
                    return answer;
                }
            }
            throw new Refusal(NOT_ALLOWED, "Operation is already reversed");
        }
        if (original.operDay != state.operDay) {
            throw new Refusal(NOT_ALLOWED, "Operations of a closed day cannot be reversed");
        }
        if (original.refundedAmount > 0) {
            throw new Refusal(NOT_ALLOWED, "Operation has refunds");
        }
        Txn txn = newTxn(req, session, "Reversal", original.moneyType);
        if (state.find(txn.operDay, txn.transNum) != null) {
            txn.transNum = state.lastTransNum(state.operDay) + 1;
        }
        JsonElement amount = req.find("TransAmount");
        txn.amount = amount == null ? original.amount : amount.getAsLong();
        if (txn.amount != original.amount) {
            throw new Refusal(WRONG_AMOUNT, "Reversal amount must be " + original.amount);
        }
        txn.parentDay = original.operDay;
        txn.parentNum = original.transNum;
        txn.pan = original.pan;
        txn.maskedPan = original.maskedPan;
        txn.expiry = original.expiry;
        txn.cardType = original.cardType;
        txn.rrn = original.rrn;
        txn.authCode = original.authCode;
        // This stub approves the reversal locally with host code 00 and reuses the original's RRN
        // and auth code, sending nothing onward. A real acquiring host sends the reversal to the
        // issuer so that the authorised funds are released.
        txn.hostCode = "00";
        txn.hostText = "Reversed";
        txn.status = 0;
        boolean auto = Boolean.TRUE.equals(req.bool("Auto"));
        if (original.parentNum != null && !original.isCredit() && (original.status == 0 || original.status == 1)) {
            // a reversed refund gives its amount back to the payment it refunded
            Txn parent = state.find(original.parentDay, original.parentNum);
            if (parent != null) {
                parent.refundedAmount = Math.max(0, parent.refundedAmount - original.amount);
            }
        }
        original.reversed = true;
        original.status = auto ? 6 : 7;
        state.transactions.add(txn);
        hostFields(answer, txn);
        answer.addProperty("amount", String.valueOf(txn.amount));
        answer.addProperty("AuthAmount", String.valueOf(txn.amount));
        return answer;
    }

    // ------------------------------------------------------------------ lists

    /** A stored operation as a Trn record. */
    private JsonObject trn(Txn txn) {
        JsonObject t = new JsonObject();
        t.addProperty("@opd", txn.operDay);
        t.addProperty("@tnm", txn.transNum);
        t.addProperty("@tp", txn.type);
        t.addProperty("@sm", txn.amount);
        t.addProperty("@stm", txn.serverTime);
        t.addProperty("@gmt", txn.gmt);
        t.addProperty("@rc", txn.hostCode);
        t.addProperty("@rs", txn.hostText);
        t.addProperty("@cr", txn.currency);
        t.addProperty("@mpan", txn.maskedPan);
        t.addProperty("@expd", txn.expiry);
        t.addProperty("@tpan", txn.cardType);
        t.addProperty("@email", txn.email);
        t.addProperty("@phone", txn.phone);
        t.addProperty("@hnm", txn.cardholder);
        t.addProperty("@st", String.valueOf(txn.status));
        t.addProperty("@sts", statusText(txn.status));
        t.addProperty("@rgid", txn.deviceId);
        t.addProperty("@arsm", txn.isCredit() ? txn.refundable() : 0);
        t.addProperty("@rrn", txn.rrn);
        t.addProperty("@ac", txn.authCode);
        t.addProperty("@receipt", txn.receipt);
        t.addProperty("@hasOrder", txn.order != null);
        t.addProperty("@refundable", txn.isCredit() && txn.refundable() > 0);
        t.addProperty("@reversible", "Payment".equals(txn.type) && !txn.reversed && txn.refundedAmount == 0
                && txn.operDay == state.operDay && (txn.status == 0 || txn.status == 1));
        // payment instrument as PIDataType names it: the request's PIData Name/Type, else by money type
        JsonObject requestPi = txn.request.has("PIData") && txn.request.get("PIData").isJsonObject()
                ? txn.request.getAsJsonObject("PIData") : new JsonObject();
        String piName = requestPi.has("Name") ? requestPi.get("Name").getAsString()
                : "CASH".equals(txn.moneyType) ? "CASH" : "ECOM".equals(txn.moneyType) ? "ECOM"
                : "ALIPAY".equals(txn.moneyType) ? "ALIPAY_STANDARD" : "CARD_STANDART";
        String piType = requestPi.has("Type") ? requestPi.get("Type").getAsString()
                : txn.moneyType.toLowerCase(Locale.ROOT);
        t.addProperty("@pitp", piType);
        t.addProperty("@pinm", piName);
        t.addProperty("PhoneDataTime", txn.phoneTime);
        if (txn.fiscal != null) {
            t.addProperty("@fch", true);
            t.add("@chdn", txn.fiscal.get("CheckDocNum"));
            t.add("@chnm", txn.fiscal.get("CheckNum"));
            t.add("@psn", txn.fiscal.get("CheckPrinterSNum"));
            t.add("@inn", txn.fiscal.get("INN"));
            t.add("@gnm", txn.fiscal.get("CheckName"));
            t.add("@dat", txn.fiscal.get("DateAndTime"));
        }
        if (txn.parentNum != null) {
            JsonObject parent = new JsonObject();
            parent.addProperty("@opd", txn.parentDay);
            parent.addProperty("@tnm", txn.parentNum);
            Txn p = state.find(txn.parentDay, txn.parentNum);
            parent.addProperty("@devid", p != null ? p.deviceId : null);
            parent.addProperty("@hasOrder", p != null && p.order != null);
            t.add("Parent", parent);
            if (p != null) {
                t.addProperty("ParentEmail", p.email);
            }
        }
        JsonObject pi = new JsonObject();
        pi.addProperty("Type", piType);
        pi.addProperty("Name", piName);
        pi.addProperty("PAN", txn.maskedPan);
        pi.addProperty("ExpDate", txn.expiry);
        pi.addProperty("TypeCard", txn.cardType);
        pi.addProperty("CardHolderName", txn.cardholder);
        pi.addProperty("RRN", txn.rrn);
        pi.addProperty("AuthCode", txn.authCode);
        pi.addProperty("TerminalExternalId", state.terminalId);
        pi.addProperty("MerchantExternalId", String.valueOf(state.merchantId));
        pi.addProperty("MerchantName", state.merchantName);
        pi.addProperty("MerchantAddress", state.merchantAddress);
        t.add("PIData", pi);
        return t;
    }

    private static String statusText(int status) {
        switch (status) {
            case 0: return "Completed";
            case 1: return "Registered";
            case 3: return "Declined by host";
            case 4: return "In progress";
            case 6: return "Auto reversed";
            case 7: return "Reversed";
            case 12: return "Terminal error";
            default: return "Status " + status;
        }
    }

    private static Date parseDate(String value) {
        if (value == null) {
            return null;
        }
        for (String pattern : new String[]{"dd.MM.yy HH:mm:ss", "dd.MM.yyyy HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy", "dd.MM.yy"}) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        return null;
    }

    /** Operations of the merchant with the list's filters (type, RRN, amounts, dates, card, user). */
    private JsonObject operations(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        String listType = req.str("Type");
        String rrn = req.str("RRN");
        Long amountMin = req.find("AmountMin") == null ? null : req.find("AmountMin").getAsLong();
        Long amountMax = req.find("AmountMax") == null ? null : req.find("AmountMax").getAsLong();
        Date dateMin = parseDate(req.str("DateMin"));
        Date dateMax = parseDate(req.str("DateMax"));
        String maskedPan = req.str("MaskedPan");
        String holder = req.str("CardholderName");
        String query = req.str("Query");
        JsonArray types = req.array("OperationTypes");
        String userFilter = req.str("User");
        String expiry = CardData.normalizeExpiry(req.str("ExpiryDate"));
        Integer filterDay = req.integer("OperDayNum");
        Integer filterNum = req.integer("TransNum");
        String cash = req.str("Cash");
        List<Txn> selected = new ArrayList<>();
        for (int i = state.transactions.size() - 1; i >= 0; i--) {
            Txn txn = state.transactions.get(i);
            if ("DAILY".equals(listType) && txn.operDay != state.operDay) {
                continue;
            }
            if ("CURRENT".equals(userFilter) && !session.login.equals(txn.login)) {
                continue;
            }
            if (rrn != null && !rrn.equals(txn.rrn)) {
                continue;
            }
            if (filterDay != null && txn.operDay != filterDay || filterNum != null && txn.transNum != filterNum) {
                continue;
            }
            if (cash != null && "true".equalsIgnoreCase(cash) != "CASH".equals(txn.moneyType)) {
                continue;
            }
            if (expiry != null && !expiry.equals(txn.expiry)) {
                continue;
            }
            if (amountMin != null && txn.amount < amountMin || amountMax != null && txn.amount > amountMax) {
                continue;
            }
            Date when = parseDate(txn.serverTime);
            if (dateMin != null && when != null && when.before(dateMin)
                    || dateMax != null && when != null && when.after(new Date(dateMax.getTime() + endOfDay(req.str("DateMax"))))) {
                continue;
            }
            if (maskedPan != null && (txn.maskedPan == null
                    || !(maskedPan.equals(txn.pan) || panMatches(maskedPan, txn.maskedPan)))) {
                continue;
            }
            if (holder != null && (txn.cardholder == null || !txn.cardholder.toLowerCase(Locale.ROOT)
                    .contains(holder.toLowerCase(Locale.ROOT)))) {
                continue;
            }
            if (types != null && types.size() > 0 && !contains(types, txn.type)) {
                continue;
            }
            if (query != null && !(query.equals(txn.rrn) || query.equals(txn.authCode)
                    || query.equals(String.valueOf(txn.transNum)) || (txn.receipt != null && txn.receipt.contains(query)))) {
                continue;
            }
            selected.add(txn);
        }
        answer.add("Trans", page(req, selected));
        return answer;
    }

    private static long endOfDay(String value) {
        return value != null && value.trim().length() <= 10 ? TimeUnit.DAYS.toMillis(1) - 1 : 0;
    }

    private static boolean panMatches(String filter, String masked) {
        String f = filter.replaceAll("[^0-9]", "");
        String m = masked.replaceAll("[^0-9]", "");
        return masked.equals(filter) || (!f.isEmpty() && (m.endsWith(f) || m.startsWith(f)));
    }

    private static boolean contains(JsonArray array, String value) {
        for (JsonElement element : array) {
            if (!element.isJsonNull() && element.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject page(Req req, List<Txn> selected) {
        int offset = Math.max(0, req.integer("Offset") == null ? 0 : req.integer("Offset"));
        int limit = req.integer("Limit") == null || req.integer("Limit") <= 0 ? Integer.MAX_VALUE : req.integer("Limit");
        JsonArray list = new JsonArray();
        for (int i = offset; i < selected.size() && list.size() < limit; i++) {
            list.add(trn(selected.get(i)));
        }
        JsonObject trans = new JsonObject();
        trans.addProperty("@count", list.size());
        trans.add("Trn", list);
        return trans;
    }

    /** The device's reversible card operations of the open day (the list a card reversal is chosen from). */
    private JsonObject currentList(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        int offset = Math.max(0, req.integer("offset", "Offset") == null ? 0 : req.integer("offset", "Offset"));
        Integer limitValue = req.integer("limit", "Limit");
        int limit = limitValue == null || limitValue <= 0 ? Integer.MAX_VALUE : limitValue;
        JsonArray list = new JsonArray();
        int index = 0;
        for (int i = state.transactions.size() - 1; i >= 0; i--) {
            Txn txn = state.transactions.get(i);
            if (txn.operDay != state.operDay || !"Payment".equals(txn.type) || !"CARD".equals(txn.moneyType)
                    || txn.reversed || (txn.status != 0 && txn.status != 1) || !session.login.equals(txn.login)) {
                continue;
            }
            if (index++ < offset || list.size() >= limit) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("TransDate", new SimpleDateFormat("dd.MM.yy HH:mm:ss", Locale.US)
                    .format(parseDate(txn.serverTime)));
            o.addProperty("Amount", txn.amount);
            o.addProperty("OperDayNum", txn.operDay);
            o.addProperty("TransNum", txn.transNum);
            o.addProperty("PAN", txn.maskedPan);
            o.addProperty("CurrencyCode", txn.currency);
            list.add(o);
        }
        answer.add("transactions", list);
        answer.add("Transactions", list.deepCopy());
        return answer;
    }

    private JsonObject operationDetails(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        Txn txn = state.find(req.integer("OperDayNum"), req.integer("TransNum"));
        Integer rgid = req.integer("Rgid");
        if (txn == null || (rgid != null && txn.deviceId != null && !rgid.equals(txn.deviceId))) {
            throw new Refusal(NOT_FOUND, "No operation " + req.integer("OperDayNum") + "/" + req.integer("TransNum"));
        }
        answer.addProperty("PhoneIMEI", req.str("PhoneIMEI"));
        answer.add("Trn", trn(txn));
        return answer;
    }

    // ------------------------------------------------------------------ day

    /**
     * Totals of a day. Reversed operations and the reversals themselves cancel out, so they are
     * only counted apart; payments, refunds, expenses and expense refunds count when completed or
     * registered. Total = payments - refunds - expenses + expense refunds.
     */
    private JsonObject totals(int day) {
        long[] sums = new long[5];
        int[] counts = new int[5];
        String[] types = {"Payment", "Refund", "Expense", "ExpenseRefund", "Reversal"};
        for (Txn txn : state.transactions) {
            if (txn.operDay != day) {
                continue;
            }
            int index = java.util.Arrays.asList(types).indexOf(txn.type);
            boolean counted = "Reversal".equals(txn.type) ? txn.status == 0
                    : !txn.reversed && (txn.status == 0 || txn.status == 1);
            if (index >= 0 && counted) {
                sums[index] += txn.amount;
                counts[index]++;
            }
        }
        JsonObject totals = new JsonObject();
        String[] names = {"Payment", "Refund", "Expense", "ExpenseRefund", "Reversal"};
        for (int i = 0; i < names.length; i++) {
            totals.addProperty(names[i] + "Count", counts[i]);
            totals.addProperty(names[i] + "Amount", sums[i]);
        }
        totals.addProperty("Total", sums[0] - sums[1] - sums[2] + sums[3]);
        return totals;
    }

    private static String totalsText(JsonObject totals) {
        return String.format(Locale.US, "Payments %d: %d; refunds %d: %d; expenses %d: %d; expense refunds %d: %d;"
                        + " reversals %d: %d; total %d",
                totals.get("PaymentCount").getAsInt(), totals.get("PaymentAmount").getAsLong(),
                totals.get("RefundCount").getAsInt(), totals.get("RefundAmount").getAsLong(),
                totals.get("ExpenseCount").getAsInt(), totals.get("ExpenseAmount").getAsLong(),
                totals.get("ExpenseRefundCount").getAsInt(), totals.get("ExpenseRefundAmount").getAsLong(),
                totals.get("ReversalCount").getAsInt(), totals.get("ReversalAmount").getAsLong(),
                totals.get("Total").getAsLong());
    }

    private JsonObject dayList(JsonObject answer, int day) {
        List<Txn> selected = new ArrayList<>();
        for (Txn txn : state.transactions) {
            if (txn.operDay == day) {
                selected.add(txn);
            }
        }
        JsonArray list = new JsonArray();
        for (Txn txn : selected) {
            list.add(trn(txn));
        }
        JsonObject trans = new JsonObject();
        trans.addProperty("@count", list.size());
        trans.add("Trn", list);
        answer.add("Trans", trans);
        return answer;
    }

    /** Closes the open day: totals it, lists it, and opens the next one (transaction numbers restart). */
    private JsonObject closeDay(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        requireAccess(user(session), "CloseDay");
        Integer day = req.integer("OperDayNum");
        if (state.requestDay(day) != state.operDay) {
            throw new Refusal(WRONG_FORMAT, "Day " + day + " is not open; open day is " + state.operDay);
        }
        int closed = state.operDay;
        JsonObject totals = totals(closed);
        dayList(answer, closed);
        JsonObject result = new JsonObject();
        result.addProperty("TerminalExternalId", state.terminalId);
        result.addProperty("HostResultCode", "00");
        result.addProperty("HostResultString", totalsText(totals));
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("CloseDayResults", results);
        answer.add("Totals", totals);
        Reconciliation reconciliation = newReconciliation(session, closed);
        reconciliation.status = "0";
        reconciliation.statusDescription = "Day closed";
        reconciliation.hostResponseCode = "00";
        reconciliation.totals = totals;
        state.operDay++;
        state.operDayOpened = System.currentTimeMillis();
        answer.addProperty("OperDayNum", state.operDay);
        answer.addProperty("TransNum", 0);
        answer.addProperty("ClosedOperDayNum", closed);
        return answer;
    }

    /** X report: the open day's totals and list, the day stays open. */
    private JsonObject xReport(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        JsonObject totals = totals(state.operDay);
        dayList(answer, state.operDay);
        JsonObject result = new JsonObject();
        result.addProperty("TerminalExternalId", state.terminalId);
        result.addProperty("HostResultCode", "00");
        result.addProperty("HostResultString", totalsText(totals));
        JsonArray results = new JsonArray();
        results.add(result);
        answer.add("CloseDayResults", results);
        answer.add("Totals", totals);
        answer.addProperty("OperDayNum", state.operDay);
        answer.addProperty("TransNum", state.lastTransNum(state.operDay));
        return answer;
    }

    private Reconciliation newReconciliation(Session session, int day) {
        Reconciliation reconciliation = new Reconciliation();
        reconciliation.id = ++state.reconciliationSequence;
        reconciliation.operDay = day;
        reconciliation.transNum = state.lastTransNum(day);
        reconciliation.deviceId = session.deviceId;
        reconciliation.serverTime = nowTime();
        reconciliation.gmt = ServerState.gmt();
        state.reconciliations.add(reconciliation);
        return reconciliation;
    }

    /** Reconciliation with the host, step 1: registered for the open day. */
    private JsonObject reconciliationRegister(Req req) {
        JsonObject answer = new JsonObject();
        Session session = session(req, answer);
        Reconciliation reconciliation = newReconciliation(session, state.operDay);
        reconciliation.phoneTime = req.str("TransPhoneTime");
        reconciliation.totals = totals(state.operDay);
        answer.addProperty("ReconciliationID", reconciliation.id);
        answer.addProperty("PhoneDataTime", reconciliation.phoneTime);
        answer.addProperty("PhoneGMT", req.str("GMT"));
        return answer;
    }

    private Reconciliation reconciliation(Integer id) {
        for (Reconciliation reconciliation : state.reconciliations) {
            if (id != null && reconciliation.id == id) {
                return reconciliation;
            }
        }
        throw new Refusal(NOT_FOUND, "No reconciliation " + id);
    }

    /** Reconciliation, step 2: the host's answer; a successful one closes the day. */
    private JsonObject reconciliationStatus(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        Reconciliation reconciliation = reconciliation(req.integer("ReconciliationID"));
        String hostCode = req.str("HostResponseCode");
        reconciliation.hostResponseCode = hostCode;
        reconciliation.terminalId = req.str("TerminalID");
        reconciliation.terminalReceipt = req.str("TerminalReceipt");
        if (hostCode == null || "00".equals(hostCode)) {
            if (reconciliation.operDay == state.operDay && "1".equals(reconciliation.status)) {
                reconciliation.totals = totals(state.operDay);
                state.operDay++;
                state.operDayOpened = System.currentTimeMillis();
            }
            reconciliation.status = "0";
            reconciliation.statusDescription = "Reconciled";
        } else {
            reconciliation.status = "3";
            reconciliation.statusDescription = "Host answered " + hostCode;
        }
        answer.addProperty("TransNum", state.lastTransNum(state.operDay));
        answer.addProperty("OperDayNum", state.operDay);
        return answer;
    }

    private JsonObject reconciliationElement(Reconciliation reconciliation) {
        JsonObject element = new JsonObject();
        element.addProperty("ReconciliationID", reconciliation.id);
        element.addProperty("OperDayNum", reconciliation.operDay);
        element.addProperty("TransNum", reconciliation.transNum);
        element.addProperty("ServerDateTime", reconciliation.serverTime);
        element.addProperty("GMT", reconciliation.gmt);
        element.addProperty("Status", reconciliation.status);
        element.addProperty("StatusDescription", reconciliation.statusDescription
                + (reconciliation.totals != null ? ". " + totalsText(reconciliation.totals) : ""));
        element.addProperty("DeviceID", reconciliation.deviceId);
        JsonObject pi = new JsonObject();
        pi.addProperty("Type", "card");
        pi.addProperty("Name", "CARD_STANDART");
        pi.addProperty("HostResponseCode", reconciliation.hostResponseCode);
        pi.addProperty("TerminalID", reconciliation.terminalId != null ? reconciliation.terminalId : state.terminalId);
        pi.addProperty("TerminalReceipt", reconciliation.terminalReceipt);
        element.add("PIData", pi);
        if (reconciliation.totals != null) {
            element.add("Totals", reconciliation.totals);
        }
        return element;
    }

    private JsonObject reconciliations(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        Date dateMin = parseDate(req.str("DateMin"));
        Date dateMax = parseDate(req.str("DateMax"));
        int offset = Math.max(0, req.integer("Offset") == null ? 0 : req.integer("Offset"));
        int limit = req.integer("Limit") == null || req.integer("Limit") <= 0 ? Integer.MAX_VALUE : req.integer("Limit");
        JsonArray list = new JsonArray();
        int index = 0;
        for (int i = state.reconciliations.size() - 1; i >= 0; i--) {
            Reconciliation reconciliation = state.reconciliations.get(i);
            Date when = parseDate(reconciliation.serverTime);
            if (dateMin != null && when.before(dateMin)
                    || dateMax != null && when.after(new Date(dateMax.getTime() + endOfDay(req.str("DateMax"))))) {
                continue;
            }
            if (index++ < offset || list.size() >= limit) {
                continue;
            }
            list.add(reconciliationElement(reconciliation));
        }
        answer.add("Reconciliations", list);
        return answer;
    }

    private JsonObject reconciliationDetails(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        answer.add("Reconciliation", reconciliationElement(reconciliation(req.integer("ReconciliationID"))));
        answer.addProperty("PhoneIMEI", req.str("PhoneIMEI"));
        return answer;
    }

    // ------------------------------------------------------------------ receipts, orders, fiscal

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.?[^@\\s]*$");

    private Txn txnOf(Req req) {
        Txn txn = state.find(req.integer("OperDayNum"), req.integer("TransNum"));
        if (txn == null && req.integer("TransNum") == null && req.integer("Rgid") != null) {
            // by device: its last operation
            for (Txn t : state.transactions) {
                if (req.integer("Rgid").equals(t.deviceId)) {
                    txn = t;
                }
            }
        }
        if (txn == null) {
            throw new Refusal(NOT_FOUND, "No operation " + req.integer("OperDayNum") + "/" + req.integer("TransNum"));
        }
        return txn;
    }

    private JsonObject sendReceipt(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        Txn txn = txnOf(req);
        String email = req.str("Email");
        String phone = req.str("Phone");
        if (email == null && phone == null) {
            throw new Refusal(WRONG_FORMAT, "No e-mail or phone for the receipt");
        }
        if (email != null && !EMAIL.matcher(email).matches()) {
            throw new Refusal(WRONG_FORMAT, "Wrong e-mail " + email);
        }
        if (phone != null && digits(phone).length() < 10) {
            throw new Refusal(WRONG_FORMAT, "Wrong phone " + phone);
        }
        if (email != null) {
            txn.email = email;
        }
        if (phone != null) {
            txn.phone = phone;
        }
        JsonObject message = new JsonObject();
        message.addProperty("to", email != null ? email : phone);
        message.addProperty("type", "receipt");
        message.addProperty("operation", txn.operDay + "/" + txn.transNum);
        message.addProperty("amount", txn.amount);
        send(message);
        return answer;
    }

    /** The order (goods) of an operation; the client sends it without a session, by OperDayNum/TransNum. */
    private JsonObject setOrder(Req req) {
        JsonObject answer = new JsonObject();
        if (req.str("Session") != null) {
            session(req, answer);
        }
        JsonArray order = req.array("Order");
        if (order == null || order.size() == 0) {
            throw new Refusal(WRONG_FORMAT, "Empty order");
        }
        Integer day = req.integer("OperDayNum");
        Integer num = req.integer("TransNum");
        if (num == null) {
            throw new Refusal(WRONG_FORMAT, "No TransNum for the order");
        }
        if (state.find(day, num) == null) {
            // sent before the operation is registered: kept until it is
            state.pendingOrders.put(state.requestDay(day) + "/" + num, order.deepCopy());
            return answer;
        }
        Txn txn = txnOf(req);
        long sum = 0;
        for (JsonElement element : order) {
            JsonObject item = element.getAsJsonObject();
            long price = item.has("RealPrice") && !item.get("RealPrice").isJsonNull() ? item.get("RealPrice").getAsLong()
                    : item.has("Price") && !item.get("Price").isJsonNull() ? item.get("Price").getAsLong() : 0;
            int count = item.has("Count") && !item.get("Count").isJsonNull() ? item.get("Count").getAsInt() : 1;
            sum += price * count;
        }
        if (sum != txn.amount) {
            throw new Refusal(WRONG_AMOUNT, "Order sum " + sum + " differs from the operation amount " + txn.amount);
        }
        txn.order = order.deepCopy();
        return answer;
    }

    private JsonObject getOrder(Req req) {
        JsonObject answer = new JsonObject();
        if (req.str("Session") != null) {
            session(req, answer);
        }
        Txn txn = txnOf(req);
        if (txn.order == null) {
            throw new Refusal(NOT_FOUND, "Operation " + txn.operDay + "/" + txn.transNum + " has no order");
        }
        JsonArray products = new JsonArray();
        int count = 0;
        long sum = 0;
        for (JsonElement element : txn.order) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            String title = item.has("ChangedTitle") && !item.get("ChangedTitle").isJsonNull()
                    ? item.get("ChangedTitle").getAsString()
                    : item.has("OriginalTitle") && !item.get("OriginalTitle").isJsonNull() ? item.get("OriginalTitle").getAsString() : null;
            long price = item.has("RealPrice") && !item.get("RealPrice").isJsonNull() ? item.get("RealPrice").getAsLong()
                    : item.has("Price") && !item.get("Price").isJsonNull() ? item.get("Price").getAsLong() : 0;
            int n = item.has("Count") && !item.get("Count").isJsonNull() ? item.get("Count").getAsInt() : 1;
            product.addProperty("Title", title);
            product.add("VendorCode", item.get("ProductId"));
            product.addProperty("Price", item.has("Price") && !item.get("Price").isJsonNull() ? item.get("Price").getAsLong() : price);
            product.addProperty("RealPrice", price);
            product.add("Currency", item.get("Currency"));
            product.add("TaxRate", item.get("TaxRate"));
            product.add("Type", item.get("Type"));
            product.addProperty("Count", String.valueOf(n));
            product.addProperty("Amount", price * n);
            products.add(product);
            count += n;
            sum += price * n;
        }
        JsonObject order = new JsonObject();
        order.add("Products", products);
        order.addProperty("ProductCount", String.valueOf(count));
        order.addProperty("Amount", String.valueOf(sum));
        order.addProperty("Date", txn.serverTime);
        order.addProperty("StatusCode", String.valueOf(txn.status));
        order.addProperty("StatusStr", statusText(txn.status));
        answer.add("Order", order);
        answer.addProperty("GMT", txn.gmt);
        return answer;
    }

    private JsonObject sendEcomEmail(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        String email = req.str("Email");
        String url = req.str("PaymentURL");
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw new Refusal(WRONG_FORMAT, "Wrong e-mail " + email);
        }
        if (url == null || !url.matches("^https?://.+")) {
            throw new Refusal(WRONG_FORMAT, "Wrong payment URL " + url);
        }
        JsonObject message = new JsonObject();
        message.addProperty("to", email);
        message.addProperty("type", "ecom");
        message.addProperty("url", url);
        send(message);
        return answer;
    }

    /**
     * The customer pays an e-commerce operation on its form (POST <url>/pay/<day>/<number>, the
     * FormUrl of the register answer): a registered e-commerce payment is completed.
     */
    public JsonObject payForm(int day, int number) {
        synchronized (state) {
            Txn txn = state.find(day, number);
            if (txn == null || !"ECOM".equals(txn.moneyType)) {
                return error(NOT_FOUND, "No e-commerce payment " + day + "/" + number);
            }
            if (txn.status != 4) {
                return error(NOT_ALLOWED, "Payment " + day + "/" + number + " is " + statusText(txn.status));
            }
            // This stub's form completes the payment with no card data and no authorisation: a
            // call for an ECOM operation in status 4 is enough to mark it paid with a locally made
            // auth code. A real e-commerce form takes the customer's card and has the payment
            // authorised.
            txn.status = 0;
            txn.hostCode = "00";
            txn.hostText = "Paid";
            txn.authCode = state.nextAuthCode();
            JsonObject answer = error(OK, "Paid");
            counters(answer, txn);
            return answer;
        }
    }

    /** Fiscal data of the printed check, stored with the operation. */
    private JsonObject fiscal(Req req) {
        JsonObject answer = new JsonObject();
        session(req, answer);
        Txn txn = txnOf(req);
        JsonElement amount = req.find("TransAmount");
        if (amount != null && amount.getAsString().trim().matches("\\d+")
                && Long.parseLong(amount.getAsString().trim()) != txn.amount) {
            throw new Refusal(WRONG_AMOUNT, "Check amount " + amount.getAsString() + " differs from " + txn.amount);
        }
        JsonObject fiscal = new JsonObject();
        for (String key : new String[]{"CheckPrinterSNum", "CheckDocNum", "INN", "CheckNum", "CheckName", "DateAndTime"}) {
            String value = req.str(key);
            if (value != null) {
                fiscal.add(key, new JsonPrimitive(value));
            }
        }
        txn.fiscal = fiscal;
        return answer;
    }
}
