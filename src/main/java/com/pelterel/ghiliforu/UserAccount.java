package com.pelterel.ghiliforu;

/**
 * The signed-in user. The sign-in that fills these fields is not part of this code.
 */
public class UserAccount {

	public static String userId;
	public static String encryptionKey;
}
