/*
 * Tests whether the string supplied by a Definer, here the device model, wholly matches a regex,
 * returning false when either the regex or the defined value is null.
 */
package ru.fenvavo.connectionreaders.activate.checkers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.fenvavo.connectionreaders.activate.definers.Definer;

public class SmartPosVendorChecker implements Checker<String> {

    private Definer<String> vendorDefiner;

    public SmartPosVendorChecker(Definer<String> vendorDefiner) {
        this.vendorDefiner = vendorDefiner;
    }

    public boolean check(String regex) {
        if (regex == null || vendorDefiner.define() == null) {
            return false;
        }

        Pattern pattern =
                Pattern.compile(regex);
        Matcher matcher = pattern.matcher(vendorDefiner.define());

        return matcher.matches();
    }
}
