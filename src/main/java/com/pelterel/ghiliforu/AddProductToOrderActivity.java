/*
 * Shows the products of one category as a table and returns the chosen one to the caller. onCreate
 * reads the category id from the PRODUCT_CATE_ID extra and then calls populateProductTable, which
 * rebuilds the table from AppData.products with a header row and one row per matching product.
 * Each row's button carries the product's row index as its view id. Clicking it parses that row
 * into typed values and, for a positive id, finishes with RESULT_OK and an Intent holding the
 * fields as strings.
 */
package com.pelterel.ghiliforu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AddProductToOrderActivity extends Activity {
	
	TableLayout productsTable;
	public Activity currentActivity;
	String cateId;
	
	/**
	 * Depends on productsTable, currentActivity and cateId being set first, which onCreate does
	 * before calling it.
	 */
	public void populateProductTable() {
		
        // Clears the earlier rows, so a repeat call rebuilds the table instead of appending a
        // second copy.
        productsTable.removeAllViews();

        //TABLE HEADINGS

        TableRow trHead = new TableRow(currentActivity);
        trHead.setMinimumHeight(50);
        trHead.setBackgroundColor(Color.parseColor("#FFFF8800"));
        
        TextView label_proName = new TextView(currentActivity);
        label_proName.setText("اسم الصنف");
        label_proName.setPadding(20, 0, 20, 0);
        label_proName.setTextColor(Color.BLACK);
        label_proName.setGravity(Gravity.CENTER);
        label_proName.setBackgroundColor(Color.parseColor("#FFFF8800"));
        trHead.addView(label_proName);// add the column to the table row here
        
        TextView label_proPrice = new TextView(currentActivity);
        label_proPrice.setText("سعر الصنف");
        label_proPrice.setPadding(20, 0, 20, 0);
        label_proPrice.setTextColor(Color.BLACK);
        label_proPrice.setGravity(Gravity.CENTER);
        label_proPrice.setBackgroundColor(Color.parseColor("#FFFF8800"));
        trHead.addView(label_proPrice);// add the column to the table row here
        
        TextView label_addProduct = new TextView(currentActivity);
        label_addProduct.setText(" ");
        label_addProduct.setPadding(20, 0, 20, 0);
        label_addProduct.setTextColor(Color.BLACK);
        label_addProduct.setGravity(Gravity.CENTER);
        label_addProduct.setBackgroundColor(Color.parseColor("#FFFF8800"));
        trHead.addView(label_addProduct);// add the column to the table row here

        productsTable.addView(trHead);

        List<String> productList = new ArrayList<String>();
   
        //TABLE DATA
        for (int t = 0; t < AppData.productCount; t++) {
        	
        // Column 7 holds the category id. A product shows only when that value equals cateId
        // ignoring case, so "a1" matches "A1".
        if (cateId.equalsIgnoreCase(AppData.products[t][7])){
       	
        	TableRow trContent = new TableRow(currentActivity);
			trContent.setMinimumHeight(50);
			trContent.setBackgroundColor(Color.parseColor("#a81a28"));
			
            //ADD ROW
            
			TextView productName = new TextView(currentActivity);
			productName.setText(AppData.products[t][1]);
			productName.setPadding(20, 0, 20, 0);
			productName.setTextColor(Color.WHITE);
			productName.setBackgroundColor(Color.parseColor("#711b28"));
			trContent.addView(productName);// add the column to the table row here

			TextView productPrice = new TextView(currentActivity);
			productPrice.setText(AppData.products[t][4]);
			productPrice.setPadding(20, 0, 20, 0);
			productPrice.setTextColor(Color.WHITE);
			productPrice.setBackgroundColor(Color.parseColor("#711b28"));
			trContent.addView(productPrice);// add the column to the table row here

			Button button = new Button(currentActivity);
	         button.setText("اختيار الصنف");
	         // The view id is the row index t, which the click handler reads back to find the same
	         // product; for example, the fourth row of AppData.products gets id 3.
	         button.setId(t);
	
	         button.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View view) {
	            int productIndex = view.getId();
	            OrderSession os = new OrderSession();
	            
	        	// Columns 0, 4, 5, 6 and 8 to 15 are parsed as numbers, so they must hold numeric
	        	// text or the click throws a NumberFormatException.
	        	int productId=Integer.parseInt(AppData.products[productIndex][0]);
				String productName=AppData.products[productIndex][1];
				float productPrice=Float.parseFloat(AppData.products[productIndex][4]);
				int productProgNo=Integer.parseInt(AppData.products[productIndex][5]);
				int productPhoneNo=Integer.parseInt(AppData.products[productIndex][6]);
				int productQuantity=Integer.parseInt(AppData.products[productIndex][8]);
				int productGiveMe=Integer.parseInt(AppData.products[productIndex][9]);
				int productGiveMeValue=Integer.parseInt(AppData.products[productIndex][10]);
				int productTellNo=Integer.parseInt(AppData.products[productIndex][11]);
				int productHaveAtt0=Integer.parseInt(AppData.products[productIndex][12]);
				int productHaveAtt1=Integer.parseInt(AppData.products[productIndex][13]);
				int productHaveAtt2=Integer.parseInt(AppData.products[productIndex][14]);
				int productMinimumQuantity=Integer.parseInt(AppData.products[productIndex][15]);
	            
				// A product id of zero or below leaves the screen open and returns no result.
				if (productId>0){
								Intent in = new Intent();
								// Values are turned back into strings after parsing, so a price
								// cell of "5" comes back as "5.0" after the float round trip.
								in.putExtra("PRODUCT_ID", Integer.toString(productId));
								in.putExtra("PRODUCT_NAME", productName);
								in.putExtra("PRODUCT_PRICE", Float.toString(productPrice));
								in.putExtra("PRODUCT_PROG_NO",Integer.toString(productProgNo));
								in.putExtra("PRODUCT_PHONE_NO",Integer.toString(productPhoneNo));
								in.putExtra("PRODUCT_QUANTITY",Integer.toString(productQuantity));
								in.putExtra("MANIMUM_QUANTITY",Integer.toString(productMinimumQuantity));
					            in.putExtra("PRODUCT_GIVE_ME",Integer.toString(productGiveMe));
					            in.putExtra("PRODUCT_GIVE_ME_VALUE",Integer.toString(productGiveMeValue));
					            in.putExtra("PRODUCT_TELL_NO",Integer.toString(productTellNo));
					            in.putExtra("PRODUCT_HAVE_ATT",Integer.toString(productHaveAtt0));
					            in.putExtra("PRODUCT_HAVE_ATT1",Integer.toString(productHaveAtt1));
					            in.putExtra("PRODUCT_HAVE_ATT2",Integer.toString(productHaveAtt2));
					            System.out.println(productQuantity);
								// Setting the result before finish() is what delivers these extras
								// to the activity that started this one.
								AddProductToOrderActivity.this.setResult(RESULT_OK, in);
								finish();
								System.out.println("Done");
	            	  }
	        	    }
	        	});
	         
	        trContent.addView(button);// add the column to the table row here
	        productsTable.addView(trContent);// add the row to the table
			// Each matching product is also recorded as "id:name:price", for example "12:Card:5".
			productList.add(AppData.products[t][0] + ":" + AppData.products[t][1] + ":" + AppData.products[t][4]);
			}
          }
  
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                (this, R.layout.listview_layout, productList);

	}
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_product_to_order);
		
		currentActivity=this;
		productsTable=findViewById(R.id.productsTableLinear);
    	// Must be read before populateProductTable runs, because the category filter compares
    	// against it.
    	cateId = getIntent().getStringExtra("PRODUCT_CATE_ID");
        populateProductTable();
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.add_product_to_order, menu);
		return true;
	}

}
