/*
 * Follows an order from the category grid to the product screen and back. A tapped card starts
 * AddProductToOrderActivity for request 0 with the category code. The product table lists only
 * that category's products. Choosing one returns its fields and closes both screens. A second test
 * changes the static AppData.products table and puts it back in a finally block, because every
 * test shares that table.
 */
package com.pelterel.ghiliforu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OrderByCategoryTest {

	private static Intent productScreenFor(String code) {
		return new Intent().putExtra("PRODUCT_CATE_ID", code);
	}

	private static void choose(TableLayout table, int row) {
		((TableRow) table.getChildAt(row)).getChildAt(2).performClick();
	}

	@Test
	public void choosingAProductOfATappedCategoryReturnsItAndClosesTheGrid() {
		AddOrderByCardView grid = Robolectric.buildActivity(AddOrderByCardView.class).setup().get();
		RecyclerView cards = grid.findViewById(R.id.recycler_viewProductCates);
		assertEquals(AppData.productCategories.length, cards.getChildCount());
		for (int i = 0; i < AppData.productCategories.length; i++) {
			// Each card's root view is the name TextView, so a child of the RecyclerView can be
			// cast to it directly.
			assertEquals(AppData.productCategories[i][0], ((TextView) cards.getChildAt(i)).getText().toString());
		}

		// Card 1 is the category with code "2", which holds products 4 and 5.
		cards.getChildAt(1).performClick();
		ShadowActivity.IntentForResult started = shadowOf(grid).getNextStartedActivityForResult();
		assertEquals(0, started.requestCode);
		assertEquals(AddProductToOrderActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("2", started.intent.getStringExtra("PRODUCT_CATE_ID"));

		AddProductToOrderActivity products =
				Robolectric.buildActivity(AddProductToOrderActivity.class, started.intent).setup().get();
		TableLayout table = products.findViewById(R.id.productsTableLinear);
		// Row 0 of the table is not a product row. Products start at row 1, so two products give
		// three children.
		assertEquals(3, table.getChildCount());
		TableRow first = (TableRow) table.getChildAt(1);
		assertEquals("كنافة", ((TextView) first.getChildAt(0)).getText().toString());
		assertEquals("12", ((TextView) first.getChildAt(1)).getText().toString());
		assertEquals("بسبوسة", ((TextView) ((TableRow) table.getChildAt(2)).getChildAt(0)).getText().toString());

		choose(table, 1);
		assertTrue(products.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(products).getResultCode());
		Intent result = shadowOf(products).getResultIntent();
		assertEquals("4", result.getStringExtra("PRODUCT_ID"));
		assertEquals("كنافة", result.getStringExtra("PRODUCT_NAME"));
		// The price comes back as a parsed double, so "12" returns as "12.0". Prog number and
		// minimum quantity come from columns 5 and 15 of the product row.
		assertEquals("12.0", result.getStringExtra("PRODUCT_PRICE"));
		assertEquals("4", result.getStringExtra("PRODUCT_PROG_NO"));
		assertEquals("1", result.getStringExtra("MANIMUM_QUANTITY"));

		// Passing the product result back to the grid makes the grid finish as well.
		shadowOf(grid).receiveResult(started.intent, Activity.RESULT_OK, result);
		assertTrue(grid.isFinishing());
	}

	@Test
	public void aProductWithoutAPositiveIdReturnsNothing() {
		String id = AppData.products[3][0];
		// Row 3 is the product in category 2 that is listed first. Setting its id to "0" makes
		// choosing it leave the screen open with no result.
		AppData.products[3][0] = "0";
		try {
			ActivityController<AddProductToOrderActivity> controller =
					Robolectric.buildActivity(AddProductToOrderActivity.class, productScreenFor("2")).setup();
			choose((TableLayout) controller.get().findViewById(R.id.productsTableLinear), 1);
			assertFalse(controller.get().isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
		} finally {
			AppData.products[3][0] = id;
		}
	}
}
