// Stand-in for ru.vassaev.core.exception.SysException (outside helper library): the called members only.
package ru.vassaev.core.exception;

public class SysException extends Exception {

    public SysException(Throwable cause) {
        super(cause);
    }
}
