/*
 * Stand-in for SocialAuth for Android's SocialAuthAdapter: signs in no one on a real site. The
 * signed-in account is the Profile that the run or test hands to setAccount; authorize reports
 * success for it, or an error while no account is set.
 */
package org.brickred.socialauth.android;

import android.content.Context;
import android.os.Bundle;

import org.brickred.socialauth.Profile;

public class SocialAuthAdapter {

    public enum Provider {
        FACEBOOK, TWITTER
    }

    private static Profile account;
    private final DialogListener listener;
    private String providerName;

    public SocialAuthAdapter(DialogListener listener) {
        this.listener = listener;
    }

    public static void setAccount(Profile profile) {
        account = profile;
    }

    /**
     * Reports at once on the caller's thread, without the sign-in dialog that the real adapter
     * opens.
     */
    public void authorize(Context context, Provider provider) {
        if (account == null) {
            listener.onError(new SocialAuthError("No account signed in", null));
            return;
        }
        providerName = provider.name().toLowerCase();
        Bundle values = new Bundle();
        values.putString("provider", providerName);
        listener.onComplete(values);
    }

    public void getUserProfileAsync(SocialAuthListener<Profile> profileListener) {
        if (account == null || providerName == null) {
            profileListener.onError(new SocialAuthError("Not signed in", null));
        } else {
            profileListener.onExecute(providerName, account);
        }
    }
}
