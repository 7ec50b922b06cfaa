package com.fenlenix.Interfaces;

public interface SignupResponse {
	
	public void singInAysnTaskResponse();
	
	public void signupResponseCallback(String callback,String successStatus);

}
