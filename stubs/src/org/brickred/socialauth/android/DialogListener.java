/*
 * Stand-in for SocialAuth for Android's DialogListener: how authorize reports its outcome.
 */
package org.brickred.socialauth.android;

import android.os.Bundle;

public interface DialogListener {

    void onComplete(Bundle values);

    void onError(SocialAuthError error);

    void onCancel();

    void onBack();
}
