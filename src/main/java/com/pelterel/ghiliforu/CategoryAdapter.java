/*
 * Shows each category as a card in a RecyclerView and, on a tap, opens the product screen for that
 * category's code. The adapter reads the list it is given at each bind and never copies it, so the
 * caller's list decides both the card count and what each position shows. The only state kept
 * between calls is the context and the list, both fixed at construction.
 */
package com.pelterel.ghiliforu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One card per category. A tap starts AddProductToOrderActivity for that category's code, for a
 * result with request code 0, from the activity that shows the card, because the context held
 * here is the application's.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

	private final Context context;
	private final List<AddOrderByCardView.CategoryItem> categories;

	public CategoryAdapter(Context context, List<AddOrderByCardView.CategoryItem> categories) {
		this.context = context;
		this.categories = categories;
	}

	/**
	 * Caches the name view once per inflated card, so a bind only sets text and does not search
	 * the layout again.
	 */
	static class CategoryHolder extends RecyclerView.ViewHolder {
		final TextView name;

		CategoryHolder(View view) {
			super(view);
			name = view.findViewById(R.id.categoryName);
		}
	}

	@Override
	public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Passes false for attach because the RecyclerView adds the card to itself; attaching here
		// as well would add the view twice.
		return new CategoryHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.category_card, parent, false));
	}

	@Override
	public void onBindViewHolder(CategoryHolder holder, int position) {
		final AddOrderByCardView.CategoryItem category = categories.get(position);
		holder.name.setText(category.getName());
		// Sets a new listener on every bind because recycled holders move between positions, and
		// the final local keeps the category of this bind.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, AddProductToOrderActivity.class);
				// The product screen reads this key to pick which products it lists.
				intent.putExtra("PRODUCT_CATE_ID", category.getCode());
				((Activity) view.getContext()).startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	public int getItemCount() {
		return categories.size();
	}
}
