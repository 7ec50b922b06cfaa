/*
 * Stand-in for SocialAuth for Android's SocialAuthError: a failed sign-in or fetch.
 */
package org.brickred.socialauth.android;

public class SocialAuthError extends Exception {

    public SocialAuthError(String message, Exception cause) {
        super(message, cause);
    }
}
