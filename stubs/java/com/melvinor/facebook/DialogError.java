/*
 * Stand-in for the sign-in SDK's dialog error.
 */
package com.melvinor.facebook;

public class DialogError extends Exception
{
}
