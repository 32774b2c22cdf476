/*
 * Wraps one ApplicationId set at construction. toString prefixes the ApplicationId's own text with
 * "Aid: ".
 */
package ru.fenvavo.aisino_a90lib.commands.data;

import ru.fenvavo.aisino_common.data.ApplicationId;

/**
 * The application to add to the kernel.
 */
public class LoadAidCommandData extends CommandData {
    private ApplicationId aid;

    public LoadAidCommandData(ApplicationId aid) {
        this.aid = aid;
    }

    public ApplicationId getAid() {
        return aid;
    }

    @Override
    public String toString() {
        return "Aid: " + aid;
    }
}
