/*
 * Holds five on/off flags that control whether help guides are shown. Every flag starts true, so a
 * new instance shows all help until a setter turns one off. The setters use this. because each
 * parameter has the same name as its field.
 */
package com.misatec.cs.ui.entity;

public class GuideHelpSetting {

	/**
	 * Getters are isShowX and setters setShowX, so JavaBeans tools see a property such as
	 * showCalculatorHelp, not the field name.
	 */
	private boolean isShowCalculatorHelp = true;
	private boolean isShowBusinessHelp = true;
	private boolean isShowSaleHistoryHelp = true;
	private boolean isShowWithdrawPayHelp = true;
	private boolean isShowQRCodeHelp = true;
	

	public boolean isShowCalculatorHelp() {
		return isShowCalculatorHelp;
	}

	public void setShowCalculatorHelp(boolean isShowCalculatorHelp) {
		this.isShowCalculatorHelp = isShowCalculatorHelp;
	}

	public boolean isShowBusinessHelp() {
		return isShowBusinessHelp;
	}

	public void setShowBusinessHelp(boolean isShowBusinessHelp) {
		this.isShowBusinessHelp = isShowBusinessHelp;
	}

	public boolean isShowSaleHistoryHelp() {
		return isShowSaleHistoryHelp;
	}

	public void setShowSaleHistoryHelp(boolean isShowSaleHistoryHelp) {
		this.isShowSaleHistoryHelp = isShowSaleHistoryHelp;
	}

	public boolean isShowWithdrawPayHelp() {
		return isShowWithdrawPayHelp;
	}

	public void setShowWithdrawPayHelp(boolean isShowWithdrawPayHelp) {
		this.isShowWithdrawPayHelp = isShowWithdrawPayHelp;
	}

	public boolean isShowQRCodeHelp() {
		return isShowQRCodeHelp;
	}

	public void setShowQRCodeHelp(boolean isShowQRCodeHelp) {
		this.isShowQRCodeHelp = isShowQRCodeHelp;
	}

}
