/*
 * Stand-in for the ACRA crash reporter's type that GLHost.getReporter returns; it reports nothing.
 */
package org.acra;

public class d
{
}
