/*
 * Inserts sales-document lines, singly or as a list, reporting success.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.SD_Line;

import java.util.List;

/** 销售单行 */
public interface SD_LineDao {
	boolean insert(SD_Line sd_Line);
	boolean insertList(List<SD_Line> sd_Lines);
}
