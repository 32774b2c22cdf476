package ru.fenvavo.aisino_a90lib.commands.manage;

import java.util.ArrayDeque;
import java.util.Deque;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Queues commands and runs them one after another: a command added while another runs waits for
 * it. reset drops the queue and starts a new session, so results of commands of the old session
 * no longer reach their handlers; the new session's commands do not wait for one of the old.
 */
public class CommandShedulerImpl implements CommandShedulerCallback {
    private static final String TAG = AisinoController.ROOT_TAG + "CommandShedulerImpl: ";

    private final InvokerImpl invoker;
    private final Deque<Command> commandList = new ArrayDeque<>();
    private Session session;
    private boolean active;

    public CommandShedulerImpl(InvokerImpl invoker) {
        this.invoker = invoker;
        init();
    }

    private synchronized void init() {
        commandList.clear();
        if (session != null) {
            session.expire();
        }
        session = new Session();
        active = false;
    }

    @Override
    public void onCommandExecuted(Command command) {
        Command next = null;
        synchronized (this) {
            // a command of a session that reset ended says nothing of the commands that run now
            if (command.isExpire(session)) {
                return;
            }
            while (!commandList.isEmpty()) {
                Command candidate = commandList.pollFirst();
                if (!candidate.isExpire(session)) {
                    next = candidate;
                    break;
                }
                AisinoController.log("v", TAG, "Expired command removed: " + candidate.getTag());
            }
            active = next != null;
        }
        if (next != null) {
            invoker.invoke(next);
        }
    }

    public void addCommand(Command command) {
        synchronized (this) {
            command.setSession(session);
            if (active) {
                commandList.addLast(command);
                return;
            }
            active = true;
        }
        AisinoController.log("v", TAG, session.toString());
        invoker.invoke(command);
    }

    public void reset() {
        init();
    }
}
