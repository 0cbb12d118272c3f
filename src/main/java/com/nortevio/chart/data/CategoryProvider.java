package com.nortevio.chart.data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of the chart's security descriptors, keyed by category id
 * ("market.securityId"). Adding a category with an id already held replaces the old one.
 */
public class CategoryProvider {
	private static final Map<String, Category> categories = new ConcurrentHashMap<>();

	public static void add(Category category) {
		if (category == null) return;
		categories.put(category.getCategoryId(), category);
	}

	/**
	 * Null when no category was added under the id.
	 */
	public static Category getCategory(String categoryId) {
		if (categoryId == null) return null;
		return categories.get(categoryId);
	}

	public static Category getCategory(String market, String securityId) {
		return getCategory(Category.formatCategoryIdFrom(market, securityId));
	}

}
