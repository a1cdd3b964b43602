/*
 * Saves stock bill headers and reads them page by page. Each of the six list methods picks one SQL
 * template declared in Stock_HeaderDao and passes it to getHeadList. getHeadList writes the page
 * values into the text and maps the rows to V_StockHeader view objects. A save writes the header,
 * then adds a Stock_Header row to the upload queue.
 */
package com.misatec.cs.biz.dao.impl;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.Stock_HeaderDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.ui.entity.V_StockHeader;

import java.util.List;

/**
 * 出入库单头. The list methods take the page size first and the 1-based page index second, as
 * StockInOrOutManager passes them.
 */
public class Stock_HeaderDaoImpl extends BaseDaoImpl implements Stock_HeaderDao {

	/**
	 * A new queue writer is made with each DAO, and its result becomes the save's result.
	 */
	S_Sync_UploadDao syncDao = new S_Sync_UploadDaoImpl();

	@Override
	public boolean InsertStockHead(Stock_Header StockHead) {
		insertOrUpdateObject(StockHead);
		// 操作写进Sync_Upload
		S_Sync_Upload syncUpload = new S_Sync_Upload(Stock_Header.class.getSimpleName());
		return syncDao.insert(syncUpload);
	}

	@Override
	public List<V_StockHeader> GetHeadInList(int pageSize, int pageIndex) {
		return getHeadList(STOCKHEADSELECTIN, pageSize, pageIndex);
	}

	@Override
	public List<V_StockHeader> GetHeadOutList(int pageSize, int pageIndex) {
		return getHeadList(STOCKHEADSELECTOUT, pageSize, pageIndex);
	}

	@Override
	public List<V_StockHeader> GetNomalHeadInList(int pageSize, int pageIndex) {
		return getHeadList(STOCKHEADSELECTNOMALIN, pageSize, pageIndex);
	}

	@Override
	public List<V_StockHeader> GetNomalHeadOutList(int pageSize, int pageIndex) {
		return getHeadList(STOCKHEADSELECTNOMALOUT, pageSize, pageIndex);
	}

	@Override
	public List<V_StockHeader> GetCancleHeadOutList(int pageSize, int pageIndex) {
		return getHeadList(STOCKHEADSELECTCANCLEOUT, pageSize, pageIndex);
	}

	@Override
	public List<V_StockHeader> GetCancleHeadInList(int pageSize, int pageIndex) {
		return getHeadList(STOCKHEADSELECTCANCLEIN, pageSize, pageIndex);
	}

	/**
	 * Fills the paging slots of one of the Stock_HeaderDao templates. Returns null when the
	 * mapping throws.
	 */
	private List<V_StockHeader> getHeadList(String template, int pageSize, int pageIndex) {
		// Both values are ints, so only digits and a minus sign enter the SQL text.
		String sql = template.replace("<pageSize>", String.valueOf(pageSize)).replace("<pageIndex>",
				String.valueOf(pageIndex));
		// Example: pageSize 20 and pageIndex 3 put the literals 20 and 3 where the placeholders
		// stood. This method does no offset arithmetic of its own.
		LogUtils.i(sql);
		List<V_StockHeader> list = null;
		try {
			// No bind arguments are passed, since the page values are already in the text. A
			// template without a placeholder is left unchanged by replace.
			list = SQLiteUtil.getQueryList(getDatabase(), sql, V_StockHeader.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return list;
	}

}
