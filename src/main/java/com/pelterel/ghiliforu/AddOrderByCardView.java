/*
 * Lists product categories in a RecyclerView grid. onCreate builds one CategoryItem per row of
 * AppData.productCategories through loadCategories and hands the list to a CategoryAdapter. When
 * an activity started for request code 0 returns RESULT_OK, this screen finishes as well.
 */
package com.pelterel.ghiliforu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column grid of product categories. currentActivity holds this instance.
 */
public class AddOrderByCardView extends AppCompatActivity {

    public Activity currentActivity;
    Context context;
	RecyclerView productCatesView;
	RecyclerView.LayoutManager layoutManager;
	RecyclerView.Adapter adapter;

    /**
     * Holds the name and code of one category row; it has getters only and no setters.
     */
    public static class CategoryItem {
         private String name;
         private String code;

         public CategoryItem(String name, String code) {
             this.name = name;
             this.code = code;
         }

         public String getName() {
             return this.name;
         }

         public String getCode() { return this.code; }

     }
	   /**
	    * Copies every row of AppData.productCategories in order, taking column 0 as the name and
	    * column 1 as the code; an empty table gives an empty list.
	    */
	   public static List<CategoryItem> loadCategories(String cateType){
	           List<CategoryItem> categories = new ArrayList<>();
	           for (int i=0; i<AppData.productCategories.length; i++){
	                 CategoryItem category = new CategoryItem(
	                	AppData.productCategories[i][0], 
	                 AppData.productCategories[i][1]);
	                 categories.add(category);
	            }

	           return categories;
	   }

    /**
     * Only request code 0 with RESULT_OK closes this screen; a cancelled result or any other code
     * leaves the grid showing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==0){
            if (resultCode == RESULT_OK) {
              finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_by_card_view);
        currentActivity=this;
        context = getApplicationContext();
      	productCatesView= findViewById
        		(R.id.recycler_viewProductCates);
        
		// A span count of 2 lays the categories out two per row.
		layoutManager = new GridLayoutManager(context,2);
		productCatesView.setLayoutManager(layoutManager);
		adapter = new CategoryAdapter(context,loadCategories("all"));
		
		productCatesView.setAdapter(adapter);
    }
}
