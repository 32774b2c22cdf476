/*
 * Holds a firmware file path and a versions string for a firmware update command; both are given
 * to the builder constructor and copied into final fields.
 */
package ru.fenvavo.asinalib.commands.data;

/**
 * UpdateFirmware command data
 */
public class UpdateFirmwareCommandData extends CommandData {
    private final String path;
    private final String versions;

    /**
     * Private constructor
     *
     * @param builder builder
     */
    private UpdateFirmwareCommandData(final Builder builder) {
        this.path = builder.path;
        this.versions = builder.versions;
    }

    public String getPath() {
        return path;
    }

    public String getVersions() {
        return versions;
    }

    @Override
    public String toString() {
        // Only the path is shown, under the "Package" label; versions is not printed.
        return String.format("Package: %s", path);
    }

    /**
     * Builder
     */
    public static class Builder {
        private final String path;
        private final String versions;

        /**
         * Builder
         *
         * @param path     file path
         * @param versions firmware versions
         */
        public Builder(final String path, final String versions) {
            // path comes first and versions second. Both are Strings, so swapping them compiles
            // and stores each value in the other field.
            this.path = path;
            this.versions = versions;
        }

        /**
         * Build instance
         *
         * @return created instance
         */
        public UpdateFirmwareCommandData build() {
            return new UpdateFirmwareCommandData(this);
        }
    }
}
