/*
 * Generates a random identifier when constructed and stores it next to a separately set removal
 * flag. The identifier has five groups of 4, 4, 4, 4 and 5 characters drawn from lowercase letters
 * and digits, joined by hyphens.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class OperationId {
    private final String allowedSimbols = "qwertyuiopasdfghjklzxcvbnm1234567890";
    private final String delimeter = "-";
    /**
     * Lengths of the hyphen-separated groups, in order.
     */
    private final int[] idGroups = {4, 4, 4, 4, 5};
    private String id;
    private String removeFlag;

    public OperationId() {
        id = generateId();
    }

    public String getRemoveFlag() {
        return removeFlag;
    }

    public void setRemoveFlag(String removeFlag) {
        this.removeFlag = removeFlag;
    }

    public String getId() {
        return id;
    }

    /**
     * Adds a hyphen after every group and then drops the last one, giving a shape like
     * xxxx-xxxx-xxxx-xxxx-xxxxx: 21 random characters plus 4 hyphens, 25 in total.
     */
    private String generateId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int idGroup : idGroups) {
            stringBuilder.append(generateRandomString(idGroup));
            stringBuilder.append("-");
        }
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        return stringBuilder.toString();
    }

    private String generateRandomString(int length) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() is in [0, 1), so scaling by the 36 allowed characters and truncating
            // gives an index from 0 to 35, always within bounds.
            stringBuilder.append(allowedSimbols.charAt((int) (Math.random() * allowedSimbols.length())));
        }
        return stringBuilder.toString();
    }
}
