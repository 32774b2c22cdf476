/*
 * Defers drawing and text commands until printStart and then replays them to the device in
 * batches. Each overridden call wraps the matching CommandsManager call in a Runnable and appends
 * it to a queue. printStart drains that queue in order and triggers the device's real start every
 * MAX_LINES operations and once at the end. Calls that are not overridden, such as open, end and
 * close, reach the device at once. printClearBuffer discards the queued work as well as the device
 * buffer, so anything queued before a clear is never printed.
 */
package ru.fenvavo.aisinoprinterlib.operation.commands;

import android.graphics.Bitmap;

import java.util.Deque;
import java.util.LinkedList;

import ru.fenvavo.aisinoprinterlib.exception.PrinterException;

public class BufferedPrintingCommandsManager extends CommandsManager {

    /**
     * Holds pending device calls in the order they were made; printBuffered consumes it from the
     * front.
     */
    private Deque<Runnable> operationQueue;
    /**
     * The number of replayed operations between device starts.
     */
    private final int MAX_LINES = 70;

    public BufferedPrintingCommandsManager() {
        this.operationQueue = new LinkedList<>();
    }

    @Override
    public void printClearBuffer() {
        // A new empty queue is made so that earlier queued commands cannot be replayed after a
        // clear.
        operationQueue = new LinkedList<>();
        super.printClearBuffer();
    }

    private void addBufferedOperationInStack(Runnable limitOperation) {
        operationQueue.add(limitOperation);
    }

    // Replays queued operations, sending them to the printer every MAX_LINES operations
    private void printBuffered() throws PrinterException {
        // The size is read once, so the loop runs exactly as many times as there were queued
        // operations. For example, 150 operations flush after the 70th and the 140th and then once
        // more after the loop for the last 10. If a flush throws, the operations not yet replayed
        // stay in the queue until the next printStart or printClearBuffer.
        int operationCount = operationQueue.size();
        for (int i = 0; i < operationCount; i++) {
            operationQueue.removeFirst().run();

            if ((i + 1) % MAX_LINES == 0) {
                super.printStart();
            }
        }
        // This last start always runs, even when the queue is empty or its size is a multiple of
        // 70.
        super.printStart();
    }

    @Override
    public void printStart() throws PrinterException {
        // Routes the public start through the batched replay instead of one direct device start.
        printBuffered();
    }

    @Override
    public void setBoldText(boolean isBold) {
        // Inside the lambda, super reaches the direct device call in CommandsManager, so replay
        // sends the command rather than queuing it again. The same holds for every override below.
        addBufferedOperationInStack(() -> super.setBoldText(isBold));
    }

    @Override
    public void setItalicText(float degree) {
        addBufferedOperationInStack(() -> super.setItalicText(degree));
    }

    @Override
    public void setGrayText(int degreeGray) {
        addBufferedOperationInStack(() -> super.setGrayText(degreeGray));
    }

    @Override
    public void printAddText(int x, int y, String text) {
        addBufferedOperationInStack(() -> super.printAddText(x, y, text));
    }

    @Override
    public void printAddBarCode(int x, int y, int type, boolean hiLiWord, String text) {
        addBufferedOperationInStack(() -> super.printAddBarCode(x, y, type, hiLiWord, text));
    }

    @Override
    public void printAddQRCode(int x, int y, String text) {
        addBufferedOperationInStack(() -> super.printAddQRCode(x, y, text));
    }

    @Override
    public void setFont(int fontType, int fontSize, int fontStyle) {
        addBufferedOperationInStack(() -> super.setFont(fontType, fontSize, fontStyle));
    }

    @Override
    public void printStringText(String text) {
        addBufferedOperationInStack(() -> super.printStringText(text));
    }

    @Override
    public void printLogo(Bitmap bitmap) {
        // The bitmap reference is captured and drawn only at printStart, so it must stay usable
        // until then.
        addBufferedOperationInStack(() -> super.printLogo(bitmap));
    }

    @Override
    public void printLogoAndRecycle(Bitmap bitmap) {
        addBufferedOperationInStack(() -> super.printLogoAndRecycle(bitmap));
    }
}
