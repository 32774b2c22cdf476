/*
 * Carries length-prefixed messages over one TCP connection to an acquiring host. connectWithServer
 * opens the socket and its buffered streams once. sendDataFromApps and receiveDataFromServer use
 * those streams, so connectWithServer must be called first. disConnectWithServer closes everything
 * and clears the socket, so a later connect opens a fresh one. Each frame is six ASCII decimal
 * digits giving the body length, then the body; the receiver polls for the first byte, then reads
 * until the prefix says the frame is complete.
 */
package ru.fenvavo.cardreaderlib.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import ru.fenvavo.cardreaderlib.util.ByteUtils;
import ru.fenvavo.modulelibraryiso.IsoMessage;

import timber.log.Timber;

public class SocketTransport {

    private int port;
    private String address;
    private Socket socket = null;
    private BufferedOutputStream bos = null;
    private BufferedInputStream bis = null;
    /**
     * Number of two-second waits for the first reply byte; for example, 15 allows about 30 seconds
     * before receiveDataFromServer returns an empty array.
     */
    private int maxResponseWaitCycles;

    public SocketTransport(String address, int port, int maxResponseWaitCycles) {
        this.address = address;
        this.port = port;
        this.maxResponseWaitCycles = maxResponseWaitCycles;
    }

    //Подключение к серверу обработки запросов эквайринга
    public void connectWithServer() throws IOException {
        // Calls made while a socket exists do nothing, so the streams are created once per socket.
        if (socket == null) {
            socket = new Socket(address, port);
            bos = new BufferedOutputStream((socket.getOutputStream()));
            bis = new BufferedInputStream(socket.getInputStream());
        }
    }

    //Отключение от сервера обработки запросов эквайринга
    public void disConnectWithServer() {
        // bos and bis are not set to null here; the next connectWithServer replaces them along
        // with the socket.
        if (socket != null && socket.isConnected()) {
            try {
                bis.close();
                bos.close();
                socket.close();

                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // Длина пакета: шесть десятичных цифр
    private byte[] generateLengthPackage(byte[] data) {
        // Zero-padded, so a 123-byte body gives the bytes of "000123"; a body of 1000000 bytes or
        // more produces a prefix longer than six digits.
        return new String(String.format("%06d", data.length).getBytes()).getBytes();
    }

    public void sendPackage(byte[] data) {
        try {
            // Unlike sendDataFromApps, this writes straight to the socket stream rather than
            // through bos; I/O errors are printed, not thrown.
            OutputStream outToServer = socket.getOutputStream();
            DataOutputStream out = new DataOutputStream(outToServer);
            out.write(generateLengthPackage(data));
            out.write(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public IsoMessage receiveMessage() {
        try {
            InputStream inFromServer = socket.getInputStream();
            DataInputStream in = new DataInputStream(inFromServer);
            byte[] lengthPackageBytes = new byte[6];
            in.read(lengthPackageBytes);
            String lengthStr = new String(lengthPackageBytes, "ASCII");
            int lenghtPackage;
            try {
                lenghtPackage = Integer.parseInt(lengthStr);
            } catch (NumberFormatException nfe) {
                throw new IOException("Invalid package length: " + lengthStr, nfe);
            }
            // Lengths below 2 are rejected because the first two body bytes are read below.
            if (lenghtPackage < 2) {
                throw new IOException("Invalid package length: " + lengthStr);
            }
            byte[] packageBytes = new byte[lenghtPackage];
            in.read(packageBytes);
            ByteUtils.bytesToInt(new byte[]{packageBytes[0], packageBytes[1]});

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    //Отправка данных на сервер обработки запросов эквайринга
    public void sendDataFromApps(byte[] data) throws IOException {
        Timber.v("Request socket data length = " + data.length);
        // Prefix and body only fill the buffer; nothing reaches the socket until the flush.
        bos.write(generateLengthPackage(data));
        bos.write(data, 0, data.length);

        try {
            bos.flush();
        } catch (SocketException ex) {
            Timber.v(
                    "Connection reset was received by flushing the data. It is very probable " +
                            "that the peer closed the socket after the last data was written. " +
                            "Thus, simply ignore this failure");
        }
    }

    // Истина, пока принято меньше байт, чем указано в шестизначном префиксе длины
    private boolean isIncomplete(byte[] received) {
        // An empty buffer counts as complete, so the read loop can end when nothing arrived during
        // the wait.
        if (received.length == 0) {
            return false;
        }
        if (received.length < 6) {
            return true;
        }
        try {
            // For example, prefix "000010" needs 16 bytes in all, so 12 received bytes return true
            // and reading goes on; a prefix that is not a number stops reading.
            return received.length < 6 + Integer.parseInt(new String(received, 0, 6, StandardCharsets.US_ASCII));
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //Получение данных от сервера обработки запросов эквайринга
    public byte[] receiveDataFromServer() throws IOException {
        byte[] bytesFromServer = new byte[0];
        int counter = 0;
        // ожидание первого сообщения с сервера
        while (bis.available() == 0) {
            if (counter == maxResponseWaitCycles) {
                break;
            } else {
                try {
                    // On an interrupt, the counter is not advanced, so that cycle is waited again.
                    Thread.sleep(2000);
                    counter++;
                } catch (InterruptedException ire) {
                    Timber.v("am back");
                }
            }
        }
        //Вычитывание данных
        while (bis.available() != 0 || isIncomplete(bytesFromServer)) {
            // At least one byte is requested, so the read blocks for the rest of an incomplete
            // frame even when nothing is available yet.
            byte[] chunk = new byte[Math.max(bis.available(), 1)];
            int read = bis.read(chunk);
            // End of stream stops reading even if the frame is still incomplete.
            if (read == -1) {
                break;
            }
            if (read > 0) {
                // Only the bytes actually read are appended; the short pause gives more data time
                // to arrive before available() is checked again.
                bytesFromServer = ByteUtils.concat(bytesFromServer, Arrays.copyOf(chunk, read));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ire) {
                    Timber.v("InterruptedException = " + ire);
                }
            }
        }
        Timber.v("Accepted {} new bytes = " + bytesFromServer.length);
        // The returned bytes still begin with the six-digit length prefix.
        return bytesFromServer;
    }
}
