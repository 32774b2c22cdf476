/*
 * Wraps one ApplicationId for a load-AID command; it is set in the builder constructor and passed
 * unchanged to the built object and its getter.
 */
package ru.fenvavo.asinalib.commands.data;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.utils.DisplayUtils;

/**
 * Data for LoadAidCommand
 */
public class LoadAidCommandData extends CommandData {
    private ApplicationId aid;

    private LoadAidCommandData(final Builder builder) {
        this.aid = builder.aid;
    }

    public ApplicationId getAid() {
        return aid;
    }

    @Override
    public String toString() {
        // The aid is formatted through DisplayUtils.nullString rather than directly, and it may be
        // null because neither constructor checks it.
        return String.format("Aid: %s", DisplayUtils.nullString(aid));
    }

    /**
     * Builder
     */
    public static class Builder {
        private ApplicationId aid;

        /**
         * Builder
         *
         * @param aid application id
         */
        public Builder(final ApplicationId aid) {
            this.aid = aid;
        }

        /**
         * Build instance
         *
         * @return instance
         */
        public LoadAidCommandData build() {
            return new LoadAidCommandData(this);
        }
    }
}
