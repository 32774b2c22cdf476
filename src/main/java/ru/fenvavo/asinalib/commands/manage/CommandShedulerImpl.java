package ru.fenvavo.asinalib.commands.manage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenvavo.asinalib.AisinaController;
import ru.fenvavo.asinalib.commands.Command;

public class CommandShedulerImpl implements CommandSheduler {

    private final String TAG = "AisinaLibrary: " + getClass().getSimpleName();

    private Invoker invoker;

    private Session session;

    private ArrayList<Command> commandList;

    private AtomicBoolean active;

    public CommandShedulerImpl(Invoker invoker) {
        this.invoker = invoker;
        active = new AtomicBoolean();
        init();
    }

    /**
     * Expires the old session before making a new one, so that commands already queued or running
     * can see they are stale.
     */
    private void init() {
        commandList = new ArrayList<>();
        if(session != null) session.expire();
        session = new Session();
        active.set(false);
    }

    /**
     * Walks the queue from the front. A command with isExpire false is started, and the others are
     * dropped.
     */
    @Override
    public synchronized void onCommandExecuted(Command command) {
        // A command of a session that reset ended says nothing of the commands that run now.
        if (command.isExpire(session)) {
            return;
        }
        // Elements are removed from the front of the queue while it is walked.
        while (!commandList.isEmpty()) {
            Command com = commandList.get(0);
            if(!com.isExpire(session)){
                // This message is logged for the command that is about to run, and it is tagged
                // with the finished command.
                AisinaController.log("v", "AisinaLibrary: " + command.getTag() , "Expired command removed");
                active.set(true);
                this.executeCommand(commandList.remove(0));
                return;
            }
            AisinaController.log("v", "AisinaLibrary: " + command.getTag(), "Normal command removed");
            commandList.remove(0);
        }
        active.set(false);
    }

    /**
     * The queue being empty does not mean that nothing is running. A command added while another
     * is in flight waits in the queue.
     */
    @Override
    public synchronized void addCommand(Command command) {
        command.setSession(session);
        if (!active.get()) {
            active.set(true);
            this.executeCommand(command);
        } else {
            commandList.add(command);
        }
    }

    @Override
    public synchronized void addCommandList(List<Command> list) {

        for (Command c:list) {
            c.setSession(session);
        }

        // The idle check here uses the active flag, as addCommand does.
        if (!active.get()) {
            active.set(true);
            Command command = list.remove(0);
            commandList.addAll(list);
            this.executeCommand(command);
        } else {
            commandList.addAll(list);
        }
    }

    private void executeCommand(Command command){
        AisinaController.log("v", TAG, session.toString());
        invoker.invoke(command);
    }

    /**
     * Drops everything queued and starts a new session. A command that is already running is not
     * stopped.
     */
    @Override
    public synchronized void reset() {
        this.init();
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
