/*
 * A printable receipt part that writes itself through CommandsManager.
 */
package ru.fenvavo.aisinoprinterlib.dto;

import ru.fenvavo.aisinoprinterlib.operation.commands.CommandsManager;

public interface ReceiptElement {
    String EMPTY_LINE = "";

    void print(CommandsManager manager);
}
