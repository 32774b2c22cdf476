/*
 * Part of the processing-server stand-in: the one TCP port the app is pointed at. The service
 * posts JSON to http://host:port/json/<Op> and opens ws://host:port/websocket on the same port,
 * so this front reads each connection's request head and relays it to the HTTP server or to the
 * STOMP endpoint, both bound to loopback ports of their own.
 */
package ru.fenvavo.processing.stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Relays each connection to the HTTP back end, or to the websocket back end on an Upgrade. */
class PortFront {

    private static final int MAX_HEAD = 64 * 1024;

    private final ServerSocket serverSocket;
    private final int httpPort;
    private final int websocketPort;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private volatile boolean running = true;

    PortFront(int port, int httpPort, int websocketPort) throws IOException {
        this.httpPort = httpPort;
        this.websocketPort = websocketPort;
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        Thread acceptor = new Thread(this::acceptLoop, "processing-front");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    void close() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket socket : open) {
            closeQuietly(socket);
        }
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket client = serverSocket.accept();
                Thread thread = new Thread(() -> relay(client), "processing-conn");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                if (running) {
                    ProcessingServer.log("accept failed: " + e);
                }
            }
        }
    }

    private void relay(Socket client) {
        open.add(client);
        Socket backend = null;
        try {
            InputStream in = client.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Read until the end of the request head (or the first chunk of a large one).
            while (indexOfHeadEnd(head.toByteArray()) < 0 && head.size() < MAX_HEAD) {
                int n = in.read(buffer);
                if (n < 0) {
                    break;
                }
                head.write(buffer, 0, n);
            }
            if (head.size() == 0) {
                return;
            }
            String text = new String(head.toByteArray(), StandardCharsets.ISO_8859_1).toLowerCase(Locale.ROOT);
            boolean websocket = text.contains("\nupgrade: websocket") || text.contains("\nupgrade:websocket");
            backend = new Socket(InetAddress.getByName("127.0.0.1"), websocket ? websocketPort : httpPort);
            backend.setTcpNoDelay(true);
            client.setTcpNoDelay(true);
            open.add(backend);
            OutputStream toBackend = backend.getOutputStream();
            toBackend.write(head.toByteArray());
            toBackend.flush();
            final Socket back = backend;
            Thread reverse = new Thread(() -> pump(back, client), "processing-pump");
            reverse.setDaemon(true);
            reverse.start();
            pump(client, backend);
            reverse.join();
        } catch (IOException | InterruptedException e) {
            // connection ended
        } finally {
            closeQuietly(client);
            open.remove(client);
            if (backend != null) {
                closeQuietly(backend);
                open.remove(backend);
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buffer = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            closeQuietly(to);
            closeQuietly(from);
        }
    }

    private static int indexOfHeadEnd(byte[] data) {
        for (int i = 0; i + 3 < data.length; i++) {
            if (data[i] == '\r' && data[i + 1] == '\n' && data[i + 2] == '\r' && data[i + 3] == '\n') {
                return i;
            }
        }
        return -1;
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
