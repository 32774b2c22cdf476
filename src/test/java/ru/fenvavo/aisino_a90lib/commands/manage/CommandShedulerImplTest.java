package ru.fenvavo.aisino_a90lib.commands.manage;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import ru.fenvavo.aisino_a90lib.commands.BaseCommand;
import ru.fenvavo.aisino_a90lib.commands.Command;
import ru.fenvavo.aisino_a90lib.commands.data.CommandData;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ErrorCallback;

/**
 * The scheduler's queue: which command is started when one finishes, across a reset.
 */
public class CommandShedulerImplTest {

    /** The commands started, recorded instead of run. */
    private final List<Command> invoked = new ArrayList<>();
    private final CommandShedulerImpl sheduler = new CommandShedulerImpl(new InvokerImpl(null) {
        @Override
        public void invoke(Command command) {
            invoked.add(command);
        }
    });

    private static Command command(String name) {
        return new BaseCommand<ErrorCallback, CommandError, CommandResultData, CommandData>(null, null, null) {
            @Override
            public String toString() {
                return name;
            }
        };
    }

    @Test
    public void commandOfAnEndedSessionDoesNotStartTheNextBesideTheOneRunning() {
        Command c1 = command("c1");
        Command c2 = command("c2");
        Command c3 = command("c3");
        sheduler.addCommand(c1);
        sheduler.reset();
        sheduler.addCommand(c2);
        sheduler.addCommand(c3);
        // c1 finishing after the reset leaves c3 waiting for c2.
        sheduler.onCommandExecuted(c1);
        assertEquals(Arrays.asList(c1, c2), invoked);
        sheduler.onCommandExecuted(c2);
        assertEquals(Arrays.asList(c1, c2, c3), invoked);
    }
}
