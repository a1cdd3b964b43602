/*
 * Persists SD_Line objects using BaseDaoImpl's helpers: a single object goes through
 * insert-or-update, and a list goes through list insertion.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.SD_LineDao;
import com.misatec.cs.entities.SD_Line;

import java.util.List;

public class SD_LineDaoImpl extends BaseDaoImpl implements SD_LineDao {

	@Override
	public boolean insert(SD_Line sd_Line) {
		insertOrUpdateObject(sd_Line);
		return false;
	}

	@Override
	public boolean insertList(List<SD_Line> sd_Lines) {
		insertObjectList(sd_Lines);
		return false;
	}

}
