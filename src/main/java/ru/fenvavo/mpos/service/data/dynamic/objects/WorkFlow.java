/*
 * Immutable description of one work flow, set once in the constructor and only read afterwards.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

import java.util.List;

/**
 * A work flow the server offers (registration or payment): its name, its first step and the
 * names of the catalogs it uses.
 */
public class WorkFlow {

    private final String name;
    private final String step;
    private final List<String> catalogs;

    public WorkFlow(String name, String step, List<String> catalogs) {
        this.name = name;
        this.step = step;
        // The list reference is kept as passed, without a copy, so later changes to that list show
        // through getCatalogs and toString; null is accepted.
        this.catalogs = catalogs;
    }

    public String getName() {
        return name;
    }

    public String getStep() {
        return step;
    }

    public List<String> getCatalogs() {
        return catalogs;
    }

    @Override
    public String toString() {
        // Prints the catalogs through the list's own toString, or "null" when none were given.
        return "WorkFlow{name='" + name + "', step='" + step + "', catalogs=" + catalogs + '}';
    }
}
