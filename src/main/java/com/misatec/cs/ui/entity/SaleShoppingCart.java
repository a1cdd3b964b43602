/*
 * Keeps a list of SaleShoppingCartItem entries and declares create, delete, update and clear
 * operations on the cart, each taking an item except clear.
 */
package com.misatec.cs.ui.entity;

import java.util.List;

public class SaleShoppingCart {
	
	private List<SaleShoppingCartItem> shoppingCartItems;
	
	public void createShoppingCartItem(SaleShoppingCartItem shoppingCartItem){
		
	}
	
	public void deleteShoppingCartItem(SaleShoppingCartItem shoppingCartItem){
		
	}
	
	public void updateShoppingCartItem(SaleShoppingCartItem shoppingCartItem){
		
	}
	
	public void clearShoppingCart(){
		
	}

}
