/*
 * Holds a package name for an uninstall command; it is fixed in the builder constructor and copied
 * unchanged into the built object.
 */
package ru.fenvavo.asinalib.commands.data;

public class UninstallApkCommandData extends CommandData {
    private final String packageName;

    private UninstallApkCommandData(final Builder builder) {
        this.packageName = builder.packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        // The name is not checked when it is stored, so a null name prints as "Package: null" and
        // an empty one as "Package: ".
        return String.format("Package: %s", packageName);
    }

    /**
     * Builder
     */
    public static class Builder {
        private final String packageName;

        /**
         * Builder
         *
         * @param packageName package name
         */
        public Builder(final String packageName) {
            this.packageName = packageName;
        }

        /**
         * Build instance
         *
         * @return created instance
         */
        public UninstallApkCommandData build() {
            return new UninstallApkCommandData(this);
        }
    }
}
