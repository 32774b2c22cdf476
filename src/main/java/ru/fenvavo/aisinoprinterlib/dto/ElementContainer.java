/*
 * Collects receipt elements and later prints them through a CommandsManager.
 */
package ru.fenvavo.aisinoprinterlib.dto;

import ru.fenvavo.aisinoprinterlib.operation.commands.CommandsManager;

public interface ElementContainer {
    void printElements(CommandsManager manager);

    void addElement(ReceiptElement element);
}
