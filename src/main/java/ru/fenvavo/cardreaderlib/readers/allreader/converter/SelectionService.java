/*
 * Names are never cached. Every call runs the converter over the live list, so changes to the list
 * show up at once. The converter must give a device the same name each time, or a lookup will not
 * match the name that was shown.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.converter.NullableConverter;

/**
 * Keeps the list of found devices and shows them to the user by name; the name the user picks
 * gives the device back.
 *
 * @param <Item>          device of a concrete reader SDK
 * @param <ItemList>      list type holding them
 * @param <NameConverter> gives the name shown for a device
 */
public class SelectionService<Item, ItemList extends List<Item>, NameConverter extends NullableConverter<Item, String>> {

    private final ItemList itemList;
    private final NameConverter converter;

    public SelectionService(ItemList itemList, NameConverter converter) {
        this.itemList = itemList;
        this.converter = converter;
    }

    /**
     * Names of all devices, in list order.
     */
    public List<String> getSelectionList() {
        List<String> names = new ArrayList<>();
        for (Item item : itemList) {
            // A null name is added as it is, so the result has one entry per device and each
            // position matches itemList.
            names.add(converter.convert(item));
        }
        return names;
    }

    /**
     * The first device with the given name, or null when none has it.
     */
    public Item getObject(String name) {
        for (Item item : itemList) {
            String itemName = converter.convert(item);
            // A device without a name never matches, and a null name argument never matches
            // either.
            if (itemName != null && itemName.equals(name)) {
                return item;
            }
        }
        return null;
    }

    /**
     * The device for an entry of a numbered list ("1 - name", numbering from 1); an entry without
     * a number is looked up by name.
     */
    public Item getObjectById(String entry) {
        if (entry == null) {
            return null;
        }
        // Only a separator after position 0 counts, so an entry that starts with " - " goes
        // straight to the name lookup.
        int dash = entry.indexOf(" - ");
        if (dash > 0) {
            try {
                // Shown numbers start at 1: "2 - Reader" gives index 1, the second device.
                int index = Integer.parseInt(entry.substring(0, dash).trim()) - 1;
                if (index >= 0 && index < itemList.size()) {
                    return itemList.get(index);
                }
                // A valid number outside the list, such as "5 - x" with three devices, returns
                // null without trying the name lookup.
                return null;
            } catch (NumberFormatException e) {
                // not a numbered entry: falls to the name lookup
            }
        }
        return getObject(entry);
    }
}
