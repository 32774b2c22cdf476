/*
 * Callback that receives a command's outcome, typed by its error class and its result data class,
 * both from the common command module.
 */
package ru.fenvavo.asinalib.commands.handlers;

import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.CommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;

public interface CommandHandler<Error extends CommandError, Result extends CommandResultData> {

    void onResult(CommandResult<Error, Result> response);

}
