/*
 * Stand-in for the sign-in SDK's dialog callback.
 */
package com.melvinor.facebook;

import android.os.Bundle;

public interface DialogListener
{
	void onComplete(Bundle values);

	void onFacebookError(FacebookError error);

	void onError(DialogError error);

	void onCancel();
}
