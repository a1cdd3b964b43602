/*
 * Bundles a V_SOHeader, its ViewSellProductDetail rows and the Store for printing:
 * printOutUIThread feeds all three to a PrintModel and writes its commands through PrintManager,
 * and any field not set beforehand reaches PrintModel as null.
 */
package com.misatec.cs.biz.receipt;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.sales.ViewSellProductDetail;
import com.misatec.cs.biz.bloothprint.PrintManager;
import com.misatec.cs.biz.bloothprint.PrintModel;
import com.misatec.cs.entities.Store;

import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesReceipt implements Serializable{

	private static final long serialVersionUID = -1753072670016489216L;
	V_SOHeader header;
	List<ViewSellProductDetail> detailList;
	Store store;
	
	public void printOutUIThread(OutputStream stream, int printType, int printCount){
		PrintModel pm = new PrintModel(printType, store, header, detailList);
		ArrayList<String> cmds = pm.getPrintData();
		// The whole command list is written once per copy, so printCount 2 with commands a, b, c
		// writes a, b, c, a, b, c; a count of zero or less writes nothing.
		for(int i=0;i<printCount;i++){
			for(String s:cmds){
				PrintManager.writeToStreamOutUIThread(s);
			}
		}
	}

	public V_SOHeader getHeader() {
		return header;
	}

	public void setHeader(V_SOHeader header) {
		this.header = header;
	}

	public List<ViewSellProductDetail> getDetailList() {
		return detailList;
	}

	public void setDetailList(List<ViewSellProductDetail> detailList) {
		this.detailList = detailList;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	

}
