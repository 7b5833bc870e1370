/*
 * Host contract handed to GLThread: exposes an ACRA error reporter and a raw Vector queue.
 */
package com.melvinor.zombiecafeandroid;

import java.util.Vector;

public interface GLHost {
    org.acra.ErrorReporter getReporter();

    Vector getQueue();
}
