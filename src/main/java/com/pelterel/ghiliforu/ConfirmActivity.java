/*
 * Shows one selected package for confirmation and returns the order to the caller. onCreate copies
 * the incoming extras into fields and fills the read-only name, number and price fields. It shows
 * the quantity field only when vBaqahNeedQuantity is "1". The displayed price is computed once at
 * startup and again on every quantity edit by a TextWatcher, and both use the static unitPrice.
 * confirmOrder checks the quantity against the minimum and finishes with RESULT_OK and the order
 * extras, while cancelOrder finishes without setting a result.
 */
package com.pelterel.ghiliforu;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ConfirmActivity extends AppCompatActivity {
	public EditText productNameField;
	public EditText mobileField;
	public EditText quantityField;
	public EditText priceField;
	public TextView  quantityLabel; 
	/**
	 * Being static, it is shared by every instance and holds the price parsed in the most recent
	 * onCreate.
	 */
	public static float unitPrice=Float.parseFloat("0");
	
	String phoneNumber;
	String baqahId;
	String baqahUnitPrice;
	String defaultQuantity;
	String minimumQuantity;
	String needQuantity;
	String baqahName;
	String needSolfah;
	String solfahValue;
	String tellNumber; 
	String mobileType;
	String simType;
	String baqat;

	public void cancelOrder(View v){
		finish();
	}
	
	/**
	 * The quantity is checked even when its field is hidden, so the default quantity passed in
	 * must meet the minimum. For example, with a minimum of "5", a quantity of "3" sets an error
	 * and keeps the screen open.
	 */
	public void confirmOrder(View v){
		
		 if (quantityField.getText()==null || TextUtils.isEmpty(quantityField.getText().toString()) ||
				 Integer.parseInt(quantityField.getText().toString())< Integer.parseInt(minimumQuantity)){
	    	          quantityField.setError(getString(R.string.error_invalid_data));
	    	          quantityField.requestFocus();
	    	          return;
	       }else{
	    	   
	    	   // An eight-character number is treated as a landline: it moves to tellNumber and
	    	   // phoneNumber becomes "---". So "12345678" returns as vTempTellNumber, with
	    	   // vTempPhoneNumber set to "---".
	    	   if (phoneNumber.length()==8 ){
	        	   tellNumber=phoneNumber; 
	        	   phoneNumber="---";
	    	   }
	         

				// Prepare data intent
				Intent data = new Intent();
				data.putExtra("vTempPhoneNumber", phoneNumber);
				data.putExtra("vTempTellNumber",tellNumber );
				data.putExtra("vBaqahId",baqahId);
				data.putExtra("vBaqahUnitPrice",baqahUnitPrice);
				// Sends the quantity as edited on screen, not the default that was received, under
				// the same key it came in with.
				data.putExtra("vBaqahDefalutQuantity",quantityField.getText().toString());
				data.putExtra("vBaqahNeedSolfah",needSolfah);
	            data.putExtra("vBaqahSolfahValue",solfahValue);
	            
	            data.putExtra("vCurrentMobileType",mobileType);
	            data.putExtra("vCurrentSimType",simType);
	            data.putExtra("vCurrentBaqat",baqat);
	            
		 		  setResult(RESULT_OK, data);
		 		  finish();	
	       }
		
	}
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);
		
		phoneNumber=getIntent().getStringExtra("vTempPhoneNumber"); 
		tellNumber=getIntent().getStringExtra("vTempTellNumber"); 
		baqahId=getIntent().getStringExtra("vBaqahId"); 
		baqahName=getIntent().getStringExtra("vBaqahName"); 
		baqahUnitPrice=getIntent().getStringExtra("vBaqahUnitPrice"); 
		defaultQuantity=getIntent().getStringExtra("vBaqahDefalutQuantity"); 		
		needQuantity=getIntent().getStringExtra("vBaqahNeedQuantity"); 
		needSolfah=getIntent().getStringExtra("vBaqahNeedSolfah"); 
		solfahValue=getIntent().getStringExtra("vBaqahSolfahValue"); 
		mobileType=getIntent().getStringExtra("vCurrentMobileType"); 
        simType=getIntent().getStringExtra("vCurrentSimType"); 
        baqat=getIntent().getStringExtra("vCurrentBaqat"); 
		minimumQuantity=getIntent().getStringExtra("vBaqahManimumQuantity"); 
		
		productNameField=findViewById(R.id.editTextDetailsProductName) ;
		mobileField=findViewById(R.id.editTextDetailsMobileTellNumber) ;
		quantityField=findViewById(R.id.editTextDetailsOrderQuantity) ;
		priceField=findViewById(R.id.editTextDetailsPrice) ;
		quantityLabel=findViewById(R.id.textViewQuantity) ;
		
		productNameField.setText(baqahName);
		mobileField.setText(phoneNumber);
		quantityField.setText(defaultQuantity);
		priceField.setText(baqahUnitPrice);
		priceField.setEnabled(false);
		productNameField.setEnabled(false);
		mobileField.setEnabled(false);
		
		// Only the exact string "1" shows the quantity input; any other value hides it along with
		// its label.
		if (needQuantity.equals("1")){
			quantityField.setVisibility(View.VISIBLE);
			quantityField.setEnabled(true);
			quantityLabel.setVisibility(View.VISIBLE);
		}else{
			quantityField.setVisibility(View.GONE);
			quantityField.setEnabled(false);
			quantityLabel.setVisibility(View.GONE);
		}
		
		unitPrice= Float.parseFloat(baqahUnitPrice);
		
		    quantityField.addTextChangedListener(new TextWatcher() {

	    	 public void afterTextChanged(Editable et) {

	    	 }

	    	 // Rebuilds the price on each edit as the quantity times unitPrice, rounded to two
	    	 // decimals. For example, 3 times 0.333 is 0.999, round(99.9) gives 100, and the
	    	 // result is 1.0; an empty field shows 0.0. Without a quantity, the price is unitPrice
	    	 // plus solfahValue when needSolfah is "1".
	    	 public void onTextChanged(CharSequence s,
	    	   int start, int before, int count) {

	    		 double newPrice=0;
	    		 if (needQuantity.equalsIgnoreCase("1")) {

	    		 if (quantityField.getText()!=null && !TextUtils.isEmpty(
	    		quantityField.getText().toString())) {

	    	  newPrice=
	    	  (Float.parseFloat(quantityField.getText().toString())
	    	  *unitPrice);

	    	    newPrice=Math.round(newPrice*100);
	       	    newPrice=newPrice/100;

	    	  priceField.setText(String.valueOf(newPrice));

	    		}else {

	    	 newPrice=Float.parseFloat("0");

	    	  priceField.setText(String.valueOf(newPrice));
	    		 }
	    		 }else {
	    			 
	    			 newPrice=unitPrice;
	    			 newPrice=Math.round(newPrice*100);
	    			 newPrice=newPrice/100;
	    			 
	    			   if (needSolfah.equals("1")){
	    				   newPrice=newPrice+Double.parseDouble(solfahValue);
	    			   }
	    			 
	    			 priceField.setText(String.valueOf(newPrice));
	    		 }
	    	 }

	    	 public void beforeTextChanged(CharSequence s,
	    	 int start, int count, int after) {

	    	}
	    
	    });
	    
		
		// Repeats the watcher's calculation once, because quantityField was filled before the
		// watcher was attached and the initial price would otherwise never be set.
		if (needQuantity.equalsIgnoreCase("1")) {

	     if (quantityField.getText()!=null && !TextUtils.isEmpty(
	    		quantityField.getText().toString())) {

	    	 double newPrice=
	    	 (Float.parseFloat(quantityField.getText().toString())
	    	  *unitPrice);

	         newPrice=Math.round(newPrice*100);
	    	 newPrice=newPrice/100;

	    	 priceField.setText(String.valueOf(newPrice));

	    	 }else {

	    		 double newPrice=Float.parseFloat("0");
	    		 priceField.setText(String.valueOf(newPrice));
	    	 }

	    	 }else {
	    		 
	    		   double newPrice=unitPrice;
	    			 newPrice=Math.round(newPrice*100);
	    			 newPrice=newPrice/100;
	    			   if (needSolfah.equals("1")){
	    				   newPrice=newPrice+Double.parseDouble(solfahValue);
	    			   }
	    			 
	    			 priceField.setText(String.valueOf(newPrice));
	   }
		

	}


}
