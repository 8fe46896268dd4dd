/*
 * Rectangular float grid of dim1 rows by dim2 columns; rows is public and the column count is read
 * through getCols.
 */
package com.cf8.market.indicator;

import java.lang.reflect.Array;

public class FloatMatrix
{
	public float[][] data;
	public int rows;
	private int cols;

	public FloatMatrix(int dim1, int dim2)
	{
		rows = dim1;
		cols = dim2;
		// A two-dimension newInstance allocates every row, so data[r][c] is usable at once and
		// starts at zero.
		data = (float[][])Array.newInstance(float.class, new int[] { dim1, dim2 });
	}

	public int getCols()
	{
		return cols;
	}
}
