/*
 * Starts each command on a new thread named "aisino-" plus its tag and passes itself as the
 * command's InvokerCallback. When the command reports completion, it logs and forwards to the
 * scheduler, which decides what runs next.
 */
package ru.fenvavo.aisino_a90lib.commands.manage;

import ru.fenvavo.aisino_a90lib.AisinoController;
import ru.fenvavo.aisino_a90lib.commands.Command;

/**
 * Runs each command on a thread of its own; the finished command goes back to the scheduler.
 */
public class InvokerImpl implements InvokerCallback {
    private static final String TAG = AisinoController.ROOT_TAG + "InvokerImpl: ";

    private final CommandShedulerCallback commandSheduler;

    public InvokerImpl(CommandShedulerCallback commandSheduler) {
        this.commandSheduler = commandSheduler;
    }

    public void invoke(final Command command) {
        // A null command is logged and dropped; no thread is started.
        if (command == null) {
            AisinoController.log("v", TAG, "Trying to invoke null command");
            return;
        }
        AisinoController.log("v", AisinoController.ROOT_TAG + command.getTag() + ": ", command.toString());
        Thread thread = new Thread(() -> command.execute(InvokerImpl.this), "aisino-" + command.getTag());
        thread.start();
    }

    @Override
    public void onCommandExecuted(Command command) {
        AisinoController.log("v", AisinoController.ROOT_TAG + command.getTag() + ": ", "Command executed");
        commandSheduler.onCommandExecuted(command);
    }
}
