/*
 * Stand-in for the sign-in SDK's error reply.
 */
package com.melvinor.facebook;

public class FacebookError extends RuntimeException
{
}
