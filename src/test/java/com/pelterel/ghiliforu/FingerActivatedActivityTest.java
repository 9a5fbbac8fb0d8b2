/*
 * Runs FingerActivatedActivity under Robolectric shadows to check when the remember switch shows,
 * and what it writes to the default shared preferences. With the switch on, the screen stores "1",
 * the user id, and a token. The token is the Base64 form of the credential, encrypted with the
 * session key. With the switch off, or on a device that fails a check, these keys become "0", ""
 * and "". The static user fields in UserAccount and LoginActivity carry over between tests, so
 * each test sets them before it acts.
 */
package com.pelterel.ghiliforu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowServiceManager;

@RunWith(RobolectricTestRunner.class)
public class FingerActivatedActivityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is the same default store the screen writes to, so the tests read its results straight
	 * from it.
	 */
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

	private String pref(int key) {
		return prefs.getString(app.getString(key), null);
	}

	/** Reverses TokenEncryptor: the first 16 bytes are the IV, the AES key is SHA-256 of the key text. */
	private static String decrypt(String key, String token) throws Exception {
		// The token's first 16 bytes are the random IV. The rest is the cipher text, which is
		// decrypted from offset 16.
		byte[] data = Base64.decode(token, Base64.NO_WRAP);
		byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"),
				new IvParameterSpec(Arrays.copyOf(data, 16)));
		return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
	}

	/** The switch of a screen on a device that passes every check. */
	private Switch readySwitch() {
		ActivityController<FingerActivatedActivity> controller = Robolectric.buildActivity(FingerActivatedActivity.class);
		FingerActivatedActivity screen = controller.get();
		// The shadows are set up before setup() so that onCreate sees hardware, one enrolled
		// fingerprint, a secure keyguard and the permission.
		ShadowFingerprintManager fingerprints = Shadow.extract(screen.getSystemService(FingerprintManager.class));
		fingerprints.setIsHardwareDetected(true);
		fingerprints.setDefaultFingerprints(1);
		shadowOf(screen.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
		shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
		UserAccount.userId = "42";
		UserAccount.encryptionKey = "session key";
		LoginActivity.userCredential = "ali:secret";
		return controller.setup().get().findViewById(R.id.switchfin);
	}

	@Test
	public void switchingOnRemembersTheUserAndOffForgetsThem() throws Exception {
		Switch remember = readySwitch();
		assertEquals(View.VISIBLE, remember.getVisibility());
		assertEquals(View.GONE, remember.getRootView().findViewById(R.id.TextViewActiveNot).getVisibility());

		remember.performClick();
		assertEquals("1", pref(R.string.vremember00));
		assertEquals("42", pref(R.string.vrememberuserid11));
		// The check is done in two steps: decrypting with "session key" gives Base64 text, and
		// decoding that gives back "ali:secret".
		String encoded = decrypt("session key", pref(R.string.vrememberusertoken11));
		assertEquals("ali:secret", new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8));

		remember.performClick();
		assertEquals("0", pref(R.string.vremember00));
		assertEquals("", pref(R.string.vrememberuserid11));
		assertEquals("", pref(R.string.vrememberusertoken11));
	}

	@Test
	public void switchingOnWithoutACredentialSavesNothingAndTurnsBackOff() {
		Switch remember = readySwitch();
		// The credential is cleared after setup, so the screen only meets a null value when the
		// switch is tapped.
		LoginActivity.userCredential = null;
		remember.performClick();
		assertFalse(remember.isChecked());
		assertEquals("0", pref(R.string.vremember00));
		assertEquals("", pref(R.string.vrememberuserid11));
	}

	@Test
	public void withoutTheFingerprintServiceTheStatusShows() {
		// With the fingerprint service marked unavailable, the screen hides the switch and shows
		// the status text.
		ShadowServiceManager.setServiceAvailability(Context.FINGERPRINT_SERVICE, false);
		FingerActivatedActivity screen = Robolectric.buildActivity(FingerActivatedActivity.class).setup().get();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.TextViewActiveNot).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.switchfin).getVisibility());
	}

	@Test
	public void withoutHardwareTheStatusShowsAndTheKeysAreCleared() {
		// commit() writes at once, so the stored "1", id and token are in place before the
		// activity reads them. The test then shows that a device without hardware resets them.
		prefs.edit().putString(app.getString(R.string.vremember00), "1")
				.putString(app.getString(R.string.vrememberuserid11), "42")
				.putString(app.getString(R.string.vrememberusertoken11), "token").commit();

		FingerActivatedActivity screen = Robolectric.buildActivity(FingerActivatedActivity.class).setup().get();
		TextView status = screen.findViewById(R.id.TextViewActiveNot);
		assertEquals(View.VISIBLE, status.getVisibility());
		assertTrue(status.getText().length() > 0);
		assertEquals(View.GONE, screen.findViewById(R.id.switchfin).getVisibility());
		assertEquals("0", pref(R.string.vremember00));
		assertEquals("", pref(R.string.vrememberuserid11));
		assertEquals("", pref(R.string.vrememberusertoken11));
	}
}
