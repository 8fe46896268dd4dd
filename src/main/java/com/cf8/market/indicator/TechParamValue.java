/*
 * Holds one indicator parameter as a title and an integer value.
 */
package com.cf8.market.indicator;

import java.io.Serializable;

/**
 * 技术指标参数
 */

public class TechParamValue implements Serializable {

	private static final long serialVersionUID = -3337051230373463947L;

	public String Title;

	public int Value;

}
