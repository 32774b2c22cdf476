/*
 * Holds a package name and an APK file path for an install command; both are fixed when the
 * builder is created and carried unchanged into the built object.
 */
package ru.fenvavo.asinalib.commands.data;

public class InstallApkCommandData extends CommandData {
    private final String packageName;
    private final String filePath;

    private InstallApkCommandData(final Builder builder) {
        this.packageName = builder.packageName;
        this.filePath = builder.filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public String toString() {
        // Neither value is checked, so nulls pass through and print as "null", e.g. "Package:
        // null, File path: /x.apk".
        return String.format("Package: %s, File path: %s", packageName, filePath);
    }

    /**
     * Builder
     */
    public static class Builder {
        private final String packageName;
        private final String filePath;

        /**
         * Builder
         *
         * @param packageName package name
         * @param filePath    path
         */
        public Builder(final String packageName, final String filePath) {
            this.packageName = packageName;
            this.filePath = filePath;
        }

        /**
         * Build instance
         *
         * @return created instance
         */
        public InstallApkCommandData build() {
            return new InstallApkCommandData(this);
        }
    }
}
