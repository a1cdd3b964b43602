/*
 * Carries one goods-list query from a screen to the code that runs it and holds no logic of its
 * own. The three order flags can only be turned on, so a list of another kind needs a new filter.
 */
package com.misatec.cs.ui.entity;

/**
 * What a goods list asks for: filter type (0 on the shelf, 1 off the shelf, other values any
 * status), search text, group (0 all), barcode, order and page. The set*Order methods mark which
 * list the filter is for (purchase, retail, wholesale).
 */
public class GoodsFilter {

	private int filterType;
	private String search;
	private long group;
	private String barCode;
	private Order order;
	/**
	 * Page number of the list, stored as given with no range check here.
	 */
	private int pageIndex;
	/**
	 * Nothing in this class clears these flags once a set*Order call has set them.
	 */
	private boolean stockOrder;
	private boolean retailOrder;
	private boolean wholeSaleOrder;

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public String getSearch() {
		return search;
	}

	public void setSearch(String search) {
		this.search = search;
	}

	public long getGroup() {
		return group;
	}

	public void setGroup(long group) {
		this.group = group;
	}

	public String getBarCode() {
		return barCode;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setStockOrder() {
		stockOrder = true;
	}

	public void setRetailOrder() {
		retailOrder = true;
	}

	public void setWholeSaleOrder() {
		wholeSaleOrder = true;
	}
}
