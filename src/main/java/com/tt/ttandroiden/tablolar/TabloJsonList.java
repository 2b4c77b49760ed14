/*
 * Narrows tbl to a List so that list replies need no cast at the call site.
 */
package com.tt.ttandroiden.tablolar;

import java.util.List;

/**
 * A reply of the web service whose table is a list of rows.
 */
public class TabloJsonList extends TabloJson
{
	public TabloJsonList(int error, String errorMsg, List<?> tbl)
	{
		super(error, errorMsg, tbl);
	}

	/**
	 * Overrides with a covariant return. The cast always succeeds because the only constructor
	 * takes a List, though each element still has to be cast to its row type.
	 */
	@Override
	public List<?> getTbl()
	{
		return (List<?>) tbl;
	}
}
