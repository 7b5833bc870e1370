/*
 * Stand-in for the sign-in SDK's type of asynchronous request runner; AsyncFacebookRunner is one.
 */
package com.melvinor.facebook;

public interface AsyncRunner
{
}
