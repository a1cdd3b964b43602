/*
 * Holds three Order_Code choices named showAmout, orderPro and orderWay, each null until set.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.define.Order_Code;

public class Order {

	private Order_Code showAmout;
	private Order_Code orderPro;
	private Order_Code orderWay;
	
	public Order_Code getShowAmout() {
		return showAmout;
	}
	public void setShowAmout(Order_Code showAmout) {
		this.showAmout = showAmout;
	}
	public Order_Code getOrderPro() {
		return orderPro;
	}
	public void setOrderPro(Order_Code orderPro) {
		this.orderPro = orderPro;
	}
	public Order_Code getOrderWay() {
		return orderWay;
	}
	public void setOrderWay(Order_Code orderWay) {
		this.orderWay = orderWay;
	}
	@Override
	public String toString() {
		return "Order [showAmout=" + showAmout + ", orderPro=" + orderPro
				+ ", orderWay=" + orderWay + "]";
	}
}
