/*
 * Shows a fixed company information screen. onCreate inflates the layout, looks up thirteen text
 * views and fills each one from the first row of AppData.companyInfo in a fixed column order. The
 * options menu is inflated from its own menu resource.
 */
package com.pelterel.ghiliforu;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

public class AboutCompanyActivity extends Activity {

	/**
	 * Each view is bound once in onCreate and stays null until setContentView and the lookups
	 * below have run.
	 */
	TextView aboutTitle;
	TextView companyMobile; 
	TextView phoneLabel;
	TextView addressLabel;
	TextView giveMeLabel;
	TextView headLinesText;
	TextView emailLabel;
	TextView websiteLabel;
	TextView faxLabel; 
	TextView contactLabel;
	TextView supportLabel;
	TextView policyLabel ;
	TextView footerLabel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_company);
		
		aboutTitle=findViewById(R.id.textView1);
		companyMobile=findViewById(R.id.textviewCompanyMobile);
		phoneLabel=findViewById(R.id.textView3); 
		addressLabel=findViewById(R.id.textView4); 
		giveMeLabel=findViewById(R.id.textViewGiveMe); 
		headLinesText=findViewById(R.id.HeadLinesTextView); 
		emailLabel=findViewById(R.id.textView7); 
		websiteLabel=findViewById(R.id.textView8); 
		
		faxLabel=findViewById(R.id.textView9); 
		contactLabel=findViewById(R.id.textView11); 
		supportLabel=findViewById(R.id.textView12); 
		policyLabel=findViewById(R.id.textView13); 
		footerLabel=findViewById(R.id.textView14); 
		
		
		// Column k of row 0 goes to the k-th view bound above, from 0 for aboutTitle to 12 for
		// footerLabel, so row 0 must hold at least thirteen entries or an
		// ArrayIndexOutOfBoundsException is thrown.
		aboutTitle.setText(AppData.companyInfo[0][0]); 
		companyMobile.setText(AppData.companyInfo[0][1]);
		phoneLabel.setText(AppData.companyInfo[0][2]);
		addressLabel.setText(AppData.companyInfo[0][3]); 
		giveMeLabel.setText(AppData.companyInfo[0][4]); 
		headLinesText.setText(AppData.companyInfo[0][5]); 
		emailLabel.setText(AppData.companyInfo[0][6]); 
		websiteLabel.setText(AppData.companyInfo[0][7]); 
		faxLabel.setText(AppData.companyInfo[0][8]); 
		contactLabel.setText(AppData.companyInfo[0][9]); 
		supportLabel.setText(AppData.companyInfo[0][10]); 
		policyLabel.setText(AppData.companyInfo[0][11]); 
		footerLabel.setText(AppData.companyInfo[0][12]); 
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.about_company, menu);
		return true;
	}

}
