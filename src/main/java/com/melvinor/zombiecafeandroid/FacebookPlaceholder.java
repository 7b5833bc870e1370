/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melvinor.zombiecafeandroid;

final class FacebookPlaceholder
{
}
