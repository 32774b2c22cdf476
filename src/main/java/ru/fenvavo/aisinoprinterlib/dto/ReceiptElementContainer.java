/*
 * Ordered list of receipt elements that prints each one in turn through its own print method.
 */
package ru.fenvavo.aisinoprinterlib.dto;

import java.util.LinkedList;
import java.util.List;

import ru.fenvavo.aisinoprinterlib.operation.commands.CommandsManager;

public class ReceiptElementContainer implements ElementContainer {
    private List<ReceiptElement> elements;

    public ReceiptElementContainer() {
        elements = new LinkedList<>();
    }

    /**
     * Keeps the caller's list itself, so later addElement calls change that list.
     */
    public ReceiptElementContainer(List<ReceiptElement> elements) {
        this.elements = elements;
    }


    @Override
    public void printElements(CommandsManager manager) {
        // Elements print in list order.
        for (ReceiptElement element : elements) {
            element.print(manager);
        }
    }

    @Override
    public void addElement(ReceiptElement element) {
        elements.add(element);
    }
}
