/*
 * Static array helpers for the indicators: rolling sum, minimum and maximum; exponential and
 * smoothed averages; range-limited moving averages; range max/min; and a conditional pick. The
 * array helpers return a new array of the input length, and several return null for an
 * out-of-range period.
 */
package com.cf8.market.indicator;

public class TechMath
{
	
	// 求和
	public static float[] rollingSum(float[] x, int n)
	{
		// n=0 gives a cumulative sum. Otherwise the first n-1 entries are partial sums from index
		// 0, and later sums add the new value and drop the oldest. For example, [1,2,3,4] with n=2
		// gives [1,3,5,7]. Returns null when n>len or n<0.
		float[] y = null;
		int i, len = x.length;
		y = new float[len];
		if (n <= len && n >= 0)
		{
			if (n == 0)
			{
				if (len > 0)
					y[0] = x[0];
				for (i = 1; i < len; ++i)
					y[i] = y[i - 1] + x[i];
			}
			else
				for (i = 0; i < len; ++i)
				{
					if (i < n - 1)
					{
						y[i] = 0;
						for (int j = i; j >= 0; --j)
						{
							y[i] += x[j];
						}
					}
					else if (i == n - 1)
					{
						y[i] = 0;
						for (int j = i - (n - 1); j <= i; ++j)
							y[i] += x[j];
					}
					else
					{
						y[i] = (y[i - 1] + x[i]) - x[i - n];
					}
				}
		}
		else
			y = null;
		return y;
	}
	
	// 指数平均
	public static float[] ema(float[] x, int n)
	{
		// Starts at x[0] and then weights the old value by (n-1)/(n+1) and the new value by
		// 2/(n+1). For example, n=3 and [2,4] give [2,3]. Returns null when n<1 or n>len.
		float[] y = null;
		int len = x.length;
		y = new float[len];
		if (n <= len && n >= 1)
		{
			if (len > 0)
				y[0] = x[0];
			for (int i = 1; i < len; ++i)
			{
				y[i] = y[i - 1] * (float) (n - 1) / (float) (n + 1)
						+ x[i] * 2 / (float) (n + 1);
			}
		}
		else
			y = null;
		return y;
	}
	
	// 指数平均
	public static float[] smma(float[] x, int n, int m)
	{
		// Gives m/n weight to the new value. For example, n=3, m=1, y0=3 and x1=6 give (6+6)/3=4.
		// Returns null when n<=0.
		float[] y = null;
		int len = x.length;
		y = new float[len];
		if (n > 0)
		{
			if (len > 0)
				y[0] = x[0];
			for (int i = 1; i < len; ++i)
			{
				y[i] = (x[i] * m + y[i - 1] * (n - m)) / n;
			}
		}
		else
			y = null;
		return y;
	}
	
	// 取最小
	public static float[] rollingMin(float[] x, int n)
	{
		// n=0 gives a running minimum. Otherwise the first n-1 entries are 0, and each later entry
		// is the minimum of the last n values. n>len yields all zeros.
		float[] y = null;
		int i = 0, len = x.length;
		y = new float[len];
		if (n == 0)
		{
			if (len > 0)
				y[0] = x[0];
			for (i = 1; i < len; ++i)
				y[i] = Math.min(x[i], y[i - 1]);
		}
		else
		{
			for (i = 0; i < len; ++i)
			{
				if (i < n - 1)
				{
					y[i] = 0;
				}
				else
				{
					y[i] = x[i];
					for (int j = i; j >= i - (n - 1); --j)
					{
						y[i] = Math.min(y[i], x[j]);
					}
				}
			}
		}
		return y;
	}
	
	public static float[] rollingMax(float[] x, int n)
	{
		// Same scheme as rollingMin, but with max, and it returns null for an empty input.
		float[] y = null;
		int i = 0, len = x.length;
		if (len == 0)
			y = null;
		else
		{
			y = new float[len];
			if (n == 0)
			{
				if (len > 0)
					y[0] = x[0];
				for (i = 1; i < len; ++i)
					y[i] = Math.max(x[i], y[i - 1]);
				
			}
			else
				for (i = 0; i <= len - 1; ++i)
				{
					if (i < n - 1)
					{
						y[i] = 0;
					}
					else
					{
						y[i] = x[i];
						for (int j = i; j >= i - (n - 1); --j)
							y[i] = Math.max(y[i], x[j]);
					}
				}
		}
		return y;
	}
	
	// 平均值
	public static float[] movingAverage(float[] a, int m, int ss, int ee)
	{
		// -1 for ss means index 0, and -1 for ee means the last index; the call requires ss+m <=
		// ee. Entries before ss+m-1 and after ee stay 0. The first window is summed, and each
		// later value is updated incrementally. For example, [2,4,6,8] with m=2, ss=0, ee=3 gives
		// [0,3,5,7].
		float[] m_MA = null;
		
		int i, j, len = a.length;
		m_MA = new float[len];
		
		if (m > len || m < 1)
			return m_MA = null;
		if (ss == -1)
			ss = 0;
		if (ee == -1)
			ee = len - 1;
		if (ss > len - 1 || ss < 0 || ee > len - 1 || ee < 0 || ss > ee
				|| ss + m > ee)
			return m_MA = null;
		
		for (i = ss; i <= ee; ++i)
		{
			if (i >= ss + m - 1)
			{
				if (i == ss + m - 1)
				{
					m_MA[i] = 0;
					for (j = i - (m - 1); j <= i; ++j)
						m_MA[i] += a[j];
					m_MA[i] /= (float) m;
				}
				else
				{
					m_MA[i] = m_MA[i - 1] + (a[i] - a[i - m]) / (float) m;
				}
			}
		}
		return m_MA;
	}
	
	/**
	 * Same layout as movingAverage, built by summing first and dividing afterwards. Invalid input
	 * yields an all-zero array instead of null.
	 */
	public static float[] windowAverage(float[] a, int m, int ss, int ee)
	{
		int i;
		float[] m_MA;
		m_MA = new float[a.length];
		if (ee >= ss + m && a.length >= 1 && m_MA.length >= 1 && m > 0)
		{
			
			m_MA[ss + m - 1] = 0;
			for (i = ss; i <= ss + m - 1; ++i)
			{
				m_MA[ss + m - 1] += a[i];
			}
			for (i = ss + m; i <= ee; ++i)
			{
				m_MA[i] = m_MA[i - 1] + (a[i] - a[i - m]);
			}
			for (i = ss + m - 1; i <= ee; ++i)
			{
				m_MA[i] /= (float) m;
			}
		}
		return m_MA;
	}
	
	/**
	 * Clamps the range to the array and folds from the given starting max. A start past the end
	 * returns Float.MAX_VALUE.
	 */
	public static float maxInRange(float[] v, int ss, int ee, float max)
	{
		int i, len = v.length;
		if (ss > len - 1)
			max = Float.MAX_VALUE;
		else
		{
			i = ss < 0 ? 0 : ss;
			if (ee >= len)
				ee = len - 1;
			for (; i <= ee; ++i)
			{
				max = Math.max(v[i], max);
			}
		}
		return max;
	}
	
	/**
	 * A start past the end restarts from 0; ee is clamped to the last index.
	 */
	public static float minInRange(float[] v, int ss, int ee, float min)
	{
		int i;
		if (ss >= v.length)
			ss = 0;
		if (ee >= v.length)
			ee = v.length - 1;
		for (i = ss; i <= ee; ++i)
		{
			min = Math.min(v[i], min);
		}
		return min;
	}
	
	/**
	 * Both values are evaluated before the call, whatever cond is.
	 */
	public static float pick(boolean cond, float r, float s)
	{
		if (!cond) return s;
		return r;
	}
}
