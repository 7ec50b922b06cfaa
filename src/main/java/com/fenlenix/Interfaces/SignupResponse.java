/*
 * Callback contract with two hooks: one bare, one passing result and status.
 */
package com.fenlenix.Interfaces;

public interface SignupResponse {
	
	public void signInAsyncTaskResponse();
	
	public void signupResponseCallback(String callback,String successStatus);

}
