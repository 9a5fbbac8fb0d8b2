/*
 * Drives ConfirmActivity with one item intent and checks what it shows, when it refuses a
 * quantity, and what it returns. The starting item costs 0.333 per unit, with a default quantity
 * of 2 and a minimum of 2. That gives a shown price of 0.666, rounded to "0.67".
 */
package com.pelterel.ghiliforu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfirmActivityTest {

	/** An item that needs a quantity: unit price 0.333, default quantity 2, minimum 2. */
	private static Intent item() {
		return new Intent()
				.putExtra("vTempPhoneNumber", "0512345678")
				.putExtra("vTempTellNumber", "")
				.putExtra("vBaqahId", "9")
				.putExtra("vBaqahName", "باقة شهرية")
				.putExtra("vBaqahUnitPrice", "0.333")
				.putExtra("vBaqahDefalutQuantity", "2")
				.putExtra("vBaqahNeedQuantity", "1")
				.putExtra("vBaqahNeedSolfah", "0")
				.putExtra("vBaqahSolfahValue", "0")
				.putExtra("vCurrentMobileType", "1")
				.putExtra("vCurrentSimType", "2")
				.putExtra("vCurrentBaqat", "3")
				.putExtra("vBaqahManimumQuantity", "2");
	}

	/**
	 * setup() runs create, start and resume, so the screen has already read its intent when this
	 * returns.
	 */
	private static ConfirmActivity start(Intent intent) {
		return Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
	}

	/** Button 0 of the layout's button row confirms, button 1 cancels. */
	private static void press(ConfirmActivity screen, int button) {
		// Finds the buttons by layout position: the parent of the price field holds the button row
		// as its last child. A change to the layout's nesting breaks this helper.
		ViewGroup root = (ViewGroup) screen.findViewById(R.id.editTextDetailsPrice).getParent();
		((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(button).performClick();
	}

	private static String text(ConfirmActivity screen, int id) {
		return ((EditText) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmReturnsTheTypedQuantityAndTheOrderFields() {
		ConfirmActivity screen = start(item());
		assertEquals("باقة شهرية", text(screen, R.id.editTextDetailsProductName));
		assertEquals("0512345678", text(screen, R.id.editTextDetailsMobileTellNumber));
		// Typing 4 gives 0.333 × 4 = 1.332, which shows as "1.33". The price is worked out again
		// when the quantity changes.
		assertEquals("0.67", text(screen, R.id.editTextDetailsPrice));

		((EditText) screen.findViewById(R.id.editTextDetailsOrderQuantity)).setText("4");
		assertEquals("1.33", text(screen, R.id.editTextDetailsPrice));

		press(screen, 0);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Intent result = shadowOf(screen).getResultIntent();
		// The returned quantity goes back under the default-quantity key, and the other fields
		// come back as they were sent.
		assertEquals("4", result.getStringExtra("vBaqahDefalutQuantity"));
		assertEquals("0512345678", result.getStringExtra("vTempPhoneNumber"));
		assertEquals("9", result.getStringExtra("vBaqahId"));
		assertEquals("0.333", result.getStringExtra("vBaqahUnitPrice"));
		assertEquals("3", result.getStringExtra("vCurrentBaqat"));
	}

	@Test
	public void aQuantityBelowTheMinimumOrEmptyIsRefused() {
		ConfirmActivity screen = start(item());
		EditText quantity = screen.findViewById(R.id.editTextDetailsOrderQuantity);
		for (String typed : new String[] { "1", "" }) {
			// The error is cleared before each press, so the check sees the error set by this
			// press and not one left over from the one before.
			quantity.setError(null);
			quantity.setText(typed);
			press(screen, 0);
			assertEquals(screen.getString(R.string.error_invalid_data), quantity.getError().toString());
			assertFalse(screen.isFinishing());
		}
	}

	@Test
	public void anEightCharacterNumberIsReturnedAsTellNumber() {
		ConfirmActivity screen = start(item().putExtra("vTempPhoneNumber", "22334455"));
		press(screen, 0);
		Intent result = shadowOf(screen).getResultIntent();
		assertEquals("22334455", result.getStringExtra("vTempTellNumber"));
		// An 8-character number moves to the tell key, and the phone key is set to "---".
		assertEquals("---", result.getStringExtra("vTempPhoneNumber"));
	}

	@Test
	public void anItemWithoutQuantityShowsItsUnitPricePlusSolfah() {
		Intent intent = item().putExtra("vBaqahNeedQuantity", "0").putExtra("vBaqahUnitPrice", "10");
		ConfirmActivity screen = start(intent);
		assertEquals(View.GONE, screen.findViewById(R.id.editTextDetailsOrderQuantity).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.textViewQuantity).getVisibility());
		// With no quantity needed, the price is the unit price as a double's text, "10.0". Adding
		// a solfah of 2.5 gives 12.5.
		assertEquals("10.0", text(screen, R.id.editTextDetailsPrice));

		screen = start(intent.putExtra("vBaqahNeedSolfah", "1").putExtra("vBaqahSolfahValue", "2.5"));
		assertEquals("12.5", text(screen, R.id.editTextDetailsPrice));
	}

	@Test
	public void cancelClosesWithoutAResult() {
		ConfirmActivity screen = start(item());
		press(screen, 1);
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
	}
}
