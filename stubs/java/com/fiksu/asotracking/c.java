/*
 * Stand-in for the Fiksu tracking SDK's exception type, which its initialisation may throw.
 */
package com.fiksu.asotracking;

public class c extends Exception
{
}
