/*
 * Stand-in for SocialAuth for Android's SocialAuthListener: receives what an async call fetched.
 */
package org.brickred.socialauth.android;

public interface SocialAuthListener<T> {

    void onExecute(String provider, T t);

    void onError(SocialAuthError e);
}
