/*
 * Item type used by SaleShoppingCart's list and methods; it declares no members.
 */
package com.misatec.cs.ui.entity;

public class SaleShoppingCartItem {

}
