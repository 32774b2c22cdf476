/*
 * Four text styles; italicLevel is public, static and not final, so any code can change the one
 * value they all share.
 */
package ru.fenvavo.aisinoprinterlib.template;

public enum TextStyle {
    Normal, Bold, Italic, ItalicBold;
    public static float italicLevel = -0.3f;
}
