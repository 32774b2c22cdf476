// Stand-in for the acquiring host (ISO 8583 authorization server) that the Orange Roam 750 reader
// reaches through ru.fenvavo.cardreaderlib.socket.SocketTransport. It listens on 127.0.0.1 (port 0
// = a free port), takes packets of six ASCII length digits + an ISO message, parses each request
// with the app's own j8583 configuration (res/raw/baitushum.xml, the factory MessageBuilder makes)
// and answers an Authorization (1200) with an AuthorizationResponse (1210): response code 00 when
// the amount is within the limit given, else 13 (insufficient funds); a generated RRN and, when
// approved, an authorization code; STAN, terminal id, amount, date and currency echoed. A request
// it cannot parse closes the connection unanswered.
package ru.fenvavo.isohost.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import ru.fenvavo.cardreaderlib.socket.MessageBuilder;
import ru.fenvavo.cardreaderlib.socket.enums.PartMessage;
import ru.fenvavo.cardreaderlib.socket.enums.TietoMessageType;
import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

public class IsoHostStandIn {

    public static final String APPROVED = "00";
    public static final String INSUFFICIENT_FUNDS = "13";

    private final BigDecimal amountLimit;
    private final MessageFactory<IsoMessage> factory = MessageBuilder.createMessageFactory(null);
    private final AtomicInteger sequence = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private ServerSocket server;

    /** @param amountLimit the largest amount approved (in currency units, e.g. 100.00) */
    public IsoHostStandIn(BigDecimal amountLimit) {
        this.amountLimit = amountLimit;
    }

    public synchronized int start(int port) throws IOException {
        server = new ServerSocket(port, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::acceptLoop, "iso-host-stand-in");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    public synchronized void stop() throws IOException {
        if (server != null) {
            server.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                serve(socket);
            } catch (IOException e) {
                // closed by stop(), or the client went away
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        int header = PartMessage.HEADER.getSize();
        while (true) {
            byte[] packet = new byte[header];
            try {
                in.readFully(packet, 0, header);
            } catch (IOException eof) {
                return;
            }
            int length = Integer.parseInt(new String(packet, StandardCharsets.US_ASCII));
            byte[] whole = new byte[header + length];
            System.arraycopy(packet, 0, whole, 0, header);
            in.readFully(whole, header, length);
            IsoMessage request;
            try {
                request = factory.parseMessage(whole, header);
            } catch (Exception e) {
                return;
            }
            if (request.getType() != TietoMessageType.Authorization.getCode()) {
                return;
            }
            byte[] data = authorize(request).writeData();
            byte[] reply = new byte[header + data.length];
            System.arraycopy(String.format(Locale.US, "%06d", data.length).getBytes(StandardCharsets.US_ASCII), 0, reply, 0, header);
            System.arraycopy(data, 0, reply, header, data.length);
            out.write(reply);
            out.flush();
        }
    }

    private IsoMessage authorize(IsoMessage request) {
        BigDecimal amount = (BigDecimal) request.getObjectValue(4);
        boolean approved = amount != null && amount.compareTo(amountLimit) <= 0;
        String rrn = new SimpleDateFormat("yyDDDHH", Locale.US).format(new Date()).substring(1)
                + String.format(Locale.US, "%06d", sequence.incrementAndGet());
        String authCode = approved ? String.format(Locale.US, "%06d", random.nextInt(1_000_000)) : null;
        String code = approved ? APPROVED : INSUFFICIENT_FUNDS;

        IsoMessage response = factory.newMessage(TietoMessageType.AuthorizationResponse.getCode());
        response.setValue(3, request.getObjectValue(3));
        response.setValue(4, amount);
        response.setValue(11, request.getObjectValue(11));
        response.setValue(12, request.getObjectValue(12));
        response.setValue(37, rrn);
        response.setValue(38, authCode);
        response.setValue(39, code);
        response.setValue(41, request.getObjectValue(41));
        response.setValue(49, request.getObjectValue(49));

        return response;
    }
}
