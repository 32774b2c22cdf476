/*
 * Runs each command on its own new thread, handing itself to the command as the completion
 * callback, then forwards each completion to the scheduler. Completion notices therefore arrive on
 * whatever thread the command finishes on.
 */
package ru.fenvavo.asinalib.commands.manage;

import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.commands.Command;

public class InvokerImpl implements Invoker, InvokerCallback {

    private final String TAG = "AisinaLibrary: " + InvokerImpl.class.toString();

    private CommandShedulerCallback commandSheduler;
    /**
     * Holds only the most recently started thread; earlier ones are not tracked.
     */
    private Thread thread;

    public InvokerImpl(CommandShedulerCallback commandSheduler) {
        this.commandSheduler = commandSheduler;
    }

    @Override
    public void invoke(final Command command) {
        // A null command is logged and dropped, and no completion callback follows.
        if (command == null) {
            AisinaController.log("v", TAG, "Trying to invoke null command");
            return;
        }
        AisinaController.log("v", "AisinaLibrary: " + command.getTag(), command.toString());
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                command.execute(InvokerImpl.this);
            }
        });

        thread.start();
    }

    @Override
    public void onCommandExecuted(Command command) {
        AisinaController.log("v", "AisinaLibrary: " + command.getTag(), "Command executed");
        commandSheduler.onCommandExecuted(command);
    }
}
