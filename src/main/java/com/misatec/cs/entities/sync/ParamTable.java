/*
 * Pairs a table name with its rows; Items is List<Object>, so whoever fills it decides the element
 * types.
 */
package com.misatec.cs.entities.sync;

import com.misatec.cs.entities.EntityBase;

import java.util.List;

public class ParamTable  extends EntityBase{

	private static final long serialVersionUID = -9163289491335939657L;
	public String TableName;
	public List<Object> Items;
}
