/*
 * Opens the stock query screen against a server holding two goods, only one of which has stock
 * booked. It checks the on-hand figures the list shows, the search, and the screen's use as a
 * picker. In picker form the screen finishes on an item click and returns the chosen goods in its
 * result intent.
 */
package com.pelvabex.pos.stock;

import static com.pelvabex.pos.stock.StockTests.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Goods;
import com.misatec.cs.ui.entity.ProductVO;
import com.pelvabex.pos.JobTestSupport;
import com.pelvabex.pos.R;
import com.pelvabex.pos.server.StandInServer;
import com.pelvabex.pos.server.StockRoutes;
import com.pelvabex.pos.ui.activity.StorageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stock query: the store's goods with what is on hand, searched, and picked for a report filter. */
@RunWith(RobolectricTestRunner.class)
public class StorageJobTest {
	private long pen;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		JobTestSupport.loginAsNewMerchant("viewer");
		pen = goods("钢笔", "6901", 5, 3);
		goods("墨水", "6902", 8, 4.5);
		// six pens came in on a stock-in document
		StockRoutes.book(db(), merchant(), store(), pen, 10, 6, 5, 3, 5, 0, 1, "RK1", StandInServer.now(), 0);
	}

	@After
	public void tearDown() throws Exception {
		JobTestSupport.waitForRequests();
		StandInServer.stop();
	}

	/**
	 * Builds each row's view without a recycled view, matches the name text and returns that row's
	 * amount text. Returns null if no row has the name.
	 */
	private static String onHandShown(ListView list, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.goods_item_txtName);
			if (name.equals(row.getText().toString())) {
				return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.goods_item_txtAmount)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void stockQueryShowsOnHandAndSearches() {
		StorageActivity storage = start(StorageActivity.class, openFromMore(Module_Code.Stock));
		ListView list = (ListView) storage.findViewById(R.id.activity_storage_lsvGoods);
		waitForRows("stock list", list, 2);
		// Only the pen has stock: 6, as booked in setUp. The ink is still listed, with 0.
		assertEquals("6", onHandShown(list, "钢笔"));
		assertEquals("0", onHandShown(list, "墨水"));
		((EditText) storage.findViewById(R.id.activity_storage_edtSearch)).setText("墨");
		waitForRows("search result", list, 1);
	}

	@Test
	public void pickerReturnsTheGoodsForTheReportFilters() {
		// as the report filters open it
		Intent pick = new Intent(RuntimeEnvironment.getApplication(), StorageActivity.class).putExtra("requestCode", 1);
		StorageActivity storage = start(StorageActivity.class, pick);
		ListView list = (ListView) storage.findViewById(R.id.activity_storage_lsvGoods);
		waitForRows("stock list", list, 2);
		for (int i = 0; i < 2; i++) {
			if (((ProductVO) list.getAdapter().getItem(i)).getProductSku_ID() == pen) {
				list.performItemClick(null, i, i);
			}
		}
		assertTrue(storage.isFinishing());
		Intent result = result(storage);
		// The result carries the goods twice, as a ProductVO and as a Goods, each under its
		// class's simple name.
		assertEquals("钢笔", ((ProductVO) result.getSerializableExtra(ProductVO.class.getSimpleName())).getProductSku_Name());
		assertEquals(pen, ((Goods) result.getSerializableExtra(Goods.class.getSimpleName())).getSkuId());
	}
}
