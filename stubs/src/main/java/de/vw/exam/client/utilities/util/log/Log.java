/* Stand-in for the host client's logging: writes to the platform log. */
package de.vw.exam.client.utilities.util.log;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class Log {

    private final String source;

    private Log(String source) {
        this.source = source;
    }

    /** A logger for the object, or for the class if a class is given. */
    public static Log logger(Object owner) {
        return new Log(owner instanceof Class ? ((Class<?>) owner).getName() : owner.getClass().getName());
    }

    public void warn(String message, Throwable t) {
        log(IStatus.WARNING, message, t);
    }

    public void error(String message, Throwable t) {
        log(IStatus.ERROR, message, t);
    }

    public void error(String message) {
        log(IStatus.ERROR, message, null);
    }

    public void error(Throwable t) {
        log(IStatus.ERROR, String.valueOf(t.getMessage()), t);
    }

    private void log(int severity, String message, Throwable t) {
        ILog.of(Log.class).log(new Status(severity, source, message, t));
    }
}
