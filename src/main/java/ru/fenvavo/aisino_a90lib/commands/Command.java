/*
 * Command contract: takes a Session, executes through an InvokerCallback, exposes a tag and
 * reports expiry against a session.
 */
package ru.fenvavo.aisino_a90lib.commands;

import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.commands.manage.Session;

public interface Command {
    void execute(InvokerCallback invocationHandler);

    void setSession(Session session);

    String getTag();

    boolean isExpire(Session session);
}
