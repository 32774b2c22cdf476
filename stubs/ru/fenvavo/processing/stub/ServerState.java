/*
 * Part of the processing-server stand-in: everything the processing host keeps between requests -
 * merchant and its users, devices (DevID) and their activation, sessions and their time-out, the
 * operational day and transaction numbers, stored transactions, reconciliations, orders, work-flow
 * step values, registered readers and terminal keys. In memory; one instance per server.
 */
package ru.fenvavo.processing.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory state of the processing host. All access goes through the synchronized server methods. */
public class ServerState {

    public static final String SERVER_TIME_PATTERN = "dd.MM.yy HH:mm:ss";

    final Properties settings;
    final SecureRandom random = new SecureRandom();
    final TerminalKeys terminalKeys = new TerminalKeys();

    // merchant
    final long merchantId;
    final String merchantName;
    final String merchantInn;
    final String merchantAddress;
    final String merchantPhone;
    final String merchantWeb;
    final String terminalId;
    final String currency;
    final int sessionTimeoutSeconds;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, Integer> devices = new LinkedHashMap<>();
    final Map<String, Activation> activations = new LinkedHashMap<>();
    final Map<String, RegisteredReader> readers = new LinkedHashMap<>();
    final Map<String, ReaderCode> readerCodes = new LinkedHashMap<>();
    final List<Txn> transactions = new ArrayList<>();
    final List<Reconciliation> reconciliations = new ArrayList<>();
    final Map<String, JsonObject> stepValues = new LinkedHashMap<>();
    /** Orders sent before their operation was registered, by "day/number". */
    final Map<String, JsonArray> pendingOrders = new LinkedHashMap<>();
    final List<JsonObject> registerRequests = new ArrayList<>();

    int nextDeviceId = 1001;
    int lastDeviceId;
    int operDay = 1;
    long operDayOpened = System.currentTimeMillis();
    int rrnSequence;
    int reconciliationSequence;

    public static final class User {
        String login;
        /** Lower-case hex SHA-256 of the password: the form the client sends (DefaultOperatorPasswordEncoder). */
        String password;
        String fullName;
        String email;
        String phone;
        boolean activated;
        final Map<String, Boolean> access = new LinkedHashMap<>();
    }

    public static final class Session {
        String token;
        String login;
        Integer deviceId;
        long lastUse;
        int timeoutSeconds;
        /** The reader code and PIN of this session's add-a-reader flow, from its primary-data step. */
        String addedReaderCode;
        String addedReaderPin;

        int secondsLeft(long now) {
            return (int) Math.max(0, timeoutSeconds - (now - lastUse) / 1000);
        }
    }

    public static final class Activation {
        String destination;
        String code;
        long expires;
        String login;
    }

    /** A reader code with its PIN, as the acquirer issues them for registration. */
    public static final class ReaderCode {
        String code;
        String pin;
        String type;
    }

    public static final class RegisteredReader {
        String serialNumber;
        String type;
        String number;
        String login;
    }

    public static final class Reconciliation {
        int id;
        int operDay;
        int transNum;
        Integer deviceId;
        String serverTime;
        String gmt;
        String phoneTime;
        String status = "1";
        String statusDescription = "Registered";
        String hostResponseCode;
        String terminalId;
        String terminalReceipt;
        JsonObject totals;
    }

    /** One stored operation (payment, refund, reversal, expense ...). */
    public static final class Txn {
        int operDay;
        int transNum;
        Integer deviceId;
        String login;
        String type;            // Payment, Refund, Reversal, Expense, ExpenseRefund
        String moneyType;       // CARD, CASH, ECOM, ALIPAY
        long amount;
        long refundedAmount;
        String currency;
        int status;             // OperationStatus codes: 0 completed, 1 registered, 3 host rejection, 4 in progress, ...
        String hostCode;
        String hostText;
        String rrn;
        String authCode;
        String pan;
        String maskedPan;
        String expiry;
        String cardholder;
        String cardType;
        String applicationId;
        String applicationLabel;
        String serverTime;
        String gmt;
        String phoneTime;
        String email;
        String phone;
        String readerSerial;
        Integer parentDay;
        Integer parentNum;
        boolean reversed;
        boolean confirmed;
        String receipt;
        JsonArray order;
        JsonObject fiscal;
        int statusPolls;
        final JsonObject request = new JsonObject();

        boolean isCredit() {
            return "Payment".equals(type) || "Expense".equals(type);
        }

        long refundable() {
            return reversed || status != 0 && status != 1 ? 0 : amount - refundedAmount;
        }
    }

    public ServerState(Properties settings) {
        this.settings = settings;
        merchantId = Long.parseLong(setting("processing.merchantId", "1"));
        merchantName = setting("processing.merchantName", "Stand-in merchant");
        merchantInn = setting("processing.merchantInn", "7700000000");
        merchantAddress = setting("processing.merchantAddress", "127.0.0.1");
        merchantPhone = setting("processing.merchantPhone", "");
        merchantWeb = setting("processing.merchantWeb", "");
        terminalId = setting("processing.terminalId", "00000001");
        currency = setting("processing.currency", "643");
        sessionTimeoutSeconds = Integer.parseInt(setting("processing.sessionTimeout", "600"));
        // processing.users = login:password[:Full name[:email[:phone]]] ; ...
        for (String entry : setting("processing.users", "demo:demo:Demo cashier:demo@localhost:70000000000").split(";")) {
            String[] parts = entry.trim().split(":", -1);
            if (parts.length < 2 || parts[0].isEmpty()) {
                continue;
            }
            User user = new User();
            user.login = parts[0];
            user.password = sha256(parts[1]);
            user.fullName = parts.length > 2 ? parts[2] : parts[0];
            user.email = parts.length > 3 ? parts[3] : null;
            user.phone = parts.length > 4 ? parts[4] : null;
            user.activated = true;
            users.put(user.login, user);
        }
        // processing.readers = serial:login[:type][,serial:login[:type]] : readers registered to users
        for (String entry : setting("processing.readers", "").split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length >= 2 && !parts[0].isEmpty()) {
                RegisteredReader reader = new RegisteredReader();
                reader.serialNumber = parts[0];
                reader.login = parts[1];
                reader.type = parts.length > 2 ? parts[2] : setting("processing.readerType", "19");
                reader.number = String.format(Locale.US, "%08d", readers.size() + 1);
                readers.put(reader.serialNumber, reader);
            }
        }
        // processing.readerCodes = code:pin[:type][,code:pin[:type]] : reader codes open for registration
        for (String entry : setting("processing.readerCodes", "").split(",")) {
            String[] parts = entry.trim().split(":");
            if (parts.length >= 2 && !parts[0].isEmpty()) {
                ReaderCode code = new ReaderCode();
                code.code = parts[0];
                code.pin = parts[1];
                code.type = parts.length > 2 ? parts[2] : setting("processing.readerType", "19");
                readerCodes.put(code.code, code);
            }
        }
        // processing.denied = Operation[,Operation] : operations refused in Access for every user
        for (String denied : setting("processing.denied", "").split(",")) {
            if (!denied.trim().isEmpty()) {
                for (User user : users.values()) {
                    user.access.put(denied.trim(), false);
                }
            }
        }
    }

    /** Lower-case hex SHA-256 of the UTF-8 text. */
    static String sha256(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("SHA-256")
                    .digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return TerminalKeys.hex(digest).toLowerCase(Locale.ROOT);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String setting(String name, String fallback) {
        String value = System.getProperty(name);
        if (value == null) {
            value = settings.getProperty(name);
        }
        return value == null ? fallback : value;
    }

    long longSetting(String name, long fallback) {
        return Long.parseLong(setting(name, String.valueOf(fallback)).trim());
    }

    // ---- sessions ----

    Session openSession(String login, Integer deviceId) {
        Session session = new Session();
        byte[] token = new byte[16];
        random.nextBytes(token);
        session.token = TerminalKeys.hex(token);
        session.login = login;
        session.deviceId = deviceId != null ? deviceId : (lastDeviceId == 0 ? null : lastDeviceId);
        session.lastUse = System.currentTimeMillis();
        session.timeoutSeconds = sessionTimeoutSeconds;
        sessions.put(session.token, session);
        return session;
    }

    // ---- numbers ----

    /**
     * 12-digit retrieval reference number: last digit of the year, day of year, hour (or the
     * setting processing.rrnPrefix), then a 6-digit sequence starting at 000001.
     */
    String nextRrn() {
        String prefix = setting("processing.rrnPrefix", null);
        if (prefix == null) {
            prefix = new SimpleDateFormat("yyDDDHH", Locale.US).format(new Date()).substring(1);
        }
        rrnSequence = (rrnSequence + 1) % 1000000;
        return prefix + String.format(Locale.US, "%06d", rrnSequence);
    }

    String nextAuthCode() {
        return String.format(Locale.US, "%06d", random.nextInt(1000000));
    }

    int lastTransNum(int day) {
        int last = 0;
        for (Txn txn : transactions) {
            if (txn.operDay == day && txn.transNum > last) {
                last = txn.transNum;
            }
        }
        return last;
    }

    /**
     * The day a request's day number stands for: without one, or with a closed day's number (the
     * client keeps it until its next login), the open day.
     */
    int requestDay(Integer day) {
        return day == null || day < operDay ? operDay : day;
    }

    /** The operation of that day and number; one a closed day has not is looked for in the open day. */
    Txn find(Integer day, Integer num) {
        if (num == null) {
            return null;
        }
        int d = day == null ? operDay : day;
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Txn txn = transactions.get(i);
            if (txn.operDay == d && txn.transNum == num) {
                return txn;
            }
        }
        return d < operDay ? find(operDay, num) : null;
    }

    Txn findByRrn(String rrn) {
        for (int i = transactions.size() - 1; i >= 0; i--) {
            Txn txn = transactions.get(i);
            if (rrn.equals(txn.rrn) && txn.isCredit()) {
                return txn;
            }
        }
        return null;
    }

    static String serverTime(Date date) {
        return new SimpleDateFormat(SERVER_TIME_PATTERN, Locale.US).format(date);
    }

    /** Offset of the server's time zone, as "+3" / "-5" / "+05:30". */
    static String gmt() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        String sign = minutes < 0 ? "-" : "+";
        minutes = Math.abs(minutes);
        return minutes % 60 == 0 ? sign + (minutes / 60)
                : sign + String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
