package com.misatec.cs.biz.bloothprint;

import android.text.TextUtils;

import com.misatec.cs.biz.api.sales.V_SOHeader;
import com.misatec.cs.biz.api.sales.ViewSellProductDetail;
import com.misatec.cs.common.utils.NumUtil;
import com.misatec.cs.entities.Store;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 销售小票的打印指令（ESC/POS）：门店名称、单号、日期、收银员、客户，商品行（名称、数量、单价、金额），
 * 合计、应收、实收、支付方式，门店地址电话。
 * 纸宽按打印机型号：0 为 58mm（每行32个字符），1 为 80mm（48个），2 为 110mm（64个）；汉字占两个字符宽。
 */
public class PrintModel {

	private static final String ESC_INIT = "\u001B@";
	private static final String ESC_ALIGN_LEFT = "\u001Ba\u0000";
	private static final String ESC_ALIGN_CENTER = "\u001Ba\u0001";
	private static final String GS_SIZE_NORMAL = "\u001D!\u0000";
	private static final String GS_SIZE_DOUBLE = "\u001D!\u0011";
	private static final String LF = "\n";
	/** 走纸三行后切纸 */
	private static final String FEED_AND_CUT = "\u001Bd\u0003\u001DV\u0001";

	private final int lineWidth;
	private final Store store;
	private final V_SOHeader header;
	private final List<ViewSellProductDetail> detailList;

	public PrintModel(int printType, Store store, V_SOHeader header, List<ViewSellProductDetail> detailList) {
		switch (printType) {
		case 1:
			lineWidth = 48;
			break;
		case 2:
			lineWidth = 64;
			break;
		default:
			lineWidth = 32;
			break;
		}
		this.store = store;
		this.header = header;
		this.detailList = detailList;
	}

	public ArrayList<String> getPrintData() {
		ArrayList<String> cmds = new ArrayList<String>();
		cmds.add(ESC_INIT);
		cmds.add(ESC_ALIGN_CENTER + GS_SIZE_DOUBLE + text(store == null ? null : store.getStore_Name()) + LF);
		cmds.add(GS_SIZE_NORMAL + ESC_ALIGN_LEFT);
		if (header != null) {
			cmds.add("单号：" + text(header.getSO_Number()) + LF);
			if (header.getSO_Date() != null) {
				cmds.add("日期：" + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(header.getSO_Date()) + LF);
			}
			cmds.add("收银员：" + text(header.getStaff_Name()) + LF);
			if (!TextUtils.isEmpty(header.getVIP_Name())) {
				cmds.add("客户：" + header.getVIP_Name() + LF);
			}
		}
		cmds.add(separator());
		cmds.add(columns("商品", "数量", "单价", "金额"));
		if (detailList != null) {
			for (ViewSellProductDetail detail : detailList) {
				cmds.add(text(detail.getProductSku_Name()) + LF);
				cmds.add(columns("", NumUtil.getNumString(detail.getSD_Quantiy()),
						NumUtil.getDecimal(detail.getSD_PricePromotional()), NumUtil.getDecimal(detail.getAmount())));
			}
		}
		cmds.add(separator());
		if (header != null) {
			cmds.add(pair("合计数量", NumUtil.getNumString(header.getTotalQuantiy())));
			cmds.add(pair("应收", NumUtil.getDecimal(header.getSO_PlanAmount())));
			cmds.add(pair("实收", NumUtil.getDecimal(header.getSO_ActualAmount())));
			if (header.getSO_PlanAmount() != header.getSO_ActualAmount()) {
				cmds.add(pair("欠款", NumUtil.getDecimal(header.getSO_PlanAmount() - header.getSO_ActualAmount())));
			}
			if (!TextUtils.isEmpty(header.getPaymentMethod_Name())) {
				cmds.add(pair("支付方式", header.getPaymentMethod_Name()));
			}
		}
		cmds.add(separator());
		if (store != null) {
			if (!TextUtils.isEmpty(store.getStore_Address())) {
				cmds.add("地址：" + store.getStore_Address() + LF);
			}
			if (!TextUtils.isEmpty(store.getStore_Phone())) {
				cmds.add("电话：" + store.getStore_Phone() + LF);
			}
		}
		cmds.add(ESC_ALIGN_CENTER + "谢谢惠顾，欢迎再次光临" + LF);
		cmds.add(ESC_ALIGN_LEFT + FEED_AND_CUT);
		return cmds;
	}

	private static String text(String s) {
		return s == null ? "" : s;
	}

	private String separator() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lineWidth; i++) {
			sb.append('-');
		}
		return sb.append(LF).toString();
	}

	/** 左边名称，右边数值，占满一行 */
	private String pair(String name, String value) {
		return name + spaces(lineWidth - width(name) - width(value)) + value + LF;
	}

	/** 四列：第一列占一半，其余三列各占六分之一，右对齐 */
	private String columns(String c1, String c2, String c3, String c4) {
		int small = lineWidth / 6;
		int first = lineWidth - small * 3;
		return padRight(c1, first) + padLeft(c2, small) + padLeft(c3, small) + padLeft(c4, small) + LF;
	}

	private static String padRight(String s, int w) {
		return s + spaces(w - width(s));
	}

	private static String padLeft(String s, int w) {
		return spaces(w - width(s)) + s;
	}

	private static String spaces(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(' ');
		}
		return sb.length() == 0 ? " " : sb.toString();
	}

	/** 打印宽度：ASCII 一个字符宽，其余（汉字等）两个 */
	private static int width(String s) {
		int w = 0;
		for (int i = 0; i < s.length(); i++) {
			w += s.charAt(i) < 0x80 ? 1 : 2;
		}
		return w;
	}
}
