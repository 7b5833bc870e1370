/*
 * Stand-in for the sign-in SDK's request callback.
 */
package com.melvinor.facebook;

public interface RequestListener
{
	void onComplete(String response);

	void onIOException();

	void onFileNotFoundException();

	void onMalformedURLException();
}
