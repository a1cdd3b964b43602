package com.misatec.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.biz.api.utils.APIParamsUtil;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.sync.SyncDownLoadResult;
import com.misatec.cs.orm.SQLiteUtil;
import com.pelvabex.pos.app.StoreApplication;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer every job stands on: the merchant database made from the schema asset, the ORM and the JSON mapping. */
@RunWith(RobolectricTestRunner.class)
public class DataCoreTest {
	private static final int MERCHANT = 7;

	@After
	public void closeDatabases() {
		MyDbUtils.closeAll();
	}

	private SQLiteDatabase db() {
		return MyDbUtils.getDbUtils(StoreApplication.getContext(), MERCHANT).getDatabase();
	}

	@Test
	public void merchantDatabaseIsMadeFromTheSchemaWithEveryView() {
		SQLiteDatabase db = db();
		assertTrue(new File(MyDbUtils.DB_PATH + MERCHANT + "/" + MyDbUtils.getDBName()).exists());
		List<String> views = new ArrayList<String>();
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'view'", null);
		while (c.moveToNext()) {
			views.add(c.getString(0));
		}
		c.close();
		assertTrue(views.contains("V_SOHeader") && views.contains("V_ProductSkuOnSale") && views.contains("V_PORemainQty"));
		for (String view : views) {
			db.rawQuery("SELECT * FROM " + view, null).close();
		}
	}

	@Test
	public void localUpdateMarksTheRowForUploadAndKeepsInheritedSyncFields() throws Exception {
		SQLiteDatabase db = db();
		Supplier supplier = new Supplier();
		supplier.setMerchant_ID(MERCHANT);
		supplier.setSupplier_ID(IDUtil.getID());
		supplier.setSupplier_Name("Alpha");
		supplier.setCreateEntitySync(3);
		SQLiteUtil.insertOrUpdateTableLocal(db, supplier);
		db.execSQL("UPDATE Supplier SET Sync_Status = 3");

		supplier.setSupplier_Name("Beta");
		SQLiteUtil.insertOrUpdateTableLocal(db, supplier);

		List<Supplier> list = SQLiteUtil.getQueryList(db, "SELECT * FROM Supplier WHERE Supplier_ID = ?", Supplier.class,
				String.valueOf(supplier.getSupplier_ID()));
		assertEquals(1, list.size());
		assertEquals("Beta", list.get(0).getSupplier_Name());
		assertEquals(3, list.get(0).getCreate_ID());
		assertEquals(supplier.getCreate_DT(), list.get(0).getCreate_DT());
		Cursor c = db.rawQuery("SELECT Sync_Status, Sync_DataType, Sync_DataStatus FROM Supplier", null);
		c.moveToFirst();
		assertEquals("upload again, as an update of a row the server has", "1 2 2",
				c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2));
		c.close();
	}

	@Test
	public void resultJsonKeepsTimestampsAndLongIds() {
		String json = "{\"Code\":200,\"Data\":{\"Return_Sync_DT\":\"2026-12-01 10:20:30.456\",\"Return_Data\":"
				+ "[{\"TableName\":\"Supplier\",\"Items\":[{\"Supplier_ID\":1765432109876543}]}]}}";
		SyncDownLoadResult result = APIParamsUtil.getHttpResultFromJson(json, SyncDownLoadResult.class);
		assertEquals(Timestamp.valueOf("2026-12-01 10:20:30.456"), result.Data.Return_Sync_DT);
		Object item = result.Data.Return_Data.get(0).Items.get(0);
		assertEquals(1765432109876543L, ((java.util.Map<?, ?>) item).get("Supplier_ID"));
		assertNull(APIParamsUtil.getHttpResultFromJson("not json", SyncDownLoadResult.class));
	}
}
