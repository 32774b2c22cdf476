/*
 * Runs commands off the caller's thread: each execute call logs the command's simple class name
 * and queues it on one single-thread executor created per Invoker, so its commands run one at a
 * time in submission order.
 */
package ru.fenvavo.mpos.library.command;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import ru.fenvavo.mpos.service.commons.data.InternalResult;
import ru.fenvavo.mpos.service.handling.Handler;

/**
 * class to execute command by {@link ExecutorService}
 */
public class Invoker {

    private static final Logger log = LoggerFactory.getLogger(Invoker.class);

    private final ExecutorService executor;

    public Invoker() {
        executor = Executors.newSingleThreadExecutor();
    }

    public <S extends Handler<? extends InternalResult>> void execute(Command command, S handler) {
        log.info(command.getClass().getSimpleName());
        // Returns at once; the command, and any handler callbacks it makes directly, run on the
        // executor thread.
        executor.execute(() -> command.execute(handler));
    }
}
