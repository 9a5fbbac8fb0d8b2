/*
 * Builds the About screen through its whole start-up and checks that each of the 13 texts in row 0
 * of AppData.companyInfo shows in its own view.
 */
package com.pelterel.ghiliforu;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutCompanyActivityTest {

	@Test
	public void showsEachCompanyTextInItsView() {
		AboutCompanyActivity about = Robolectric.buildActivity(AboutCompanyActivity.class).setup().get();
		// The order of these ids must follow the column order of companyInfo, because index n
		// pairs view n with text n.
		int[] views = { R.id.textView1, R.id.textviewCompanyMobile, R.id.textView3, R.id.textView4,
				R.id.textViewGiveMe, R.id.HeadLinesTextView, R.id.textView7, R.id.textView8,
				R.id.textView9, R.id.textView11, R.id.textView12, R.id.textView13, R.id.textView14 };
		for (int n = 0; n < views.length; n++) {
			assertEquals(AppData.companyInfo[0][n],
					((TextView) about.findViewById(views[n])).getText().toString());
		}
	}
}
