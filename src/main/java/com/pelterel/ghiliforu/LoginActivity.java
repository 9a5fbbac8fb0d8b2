package com.pelterel.ghiliforu;

/**
 * Holds the credential of the signed-in user. The sign-in screen itself is not part of this code.
 */
public class LoginActivity {

	public static String userCredential;
}
