package com.cf8.market.techindex;

import java.io.Serializable;

/**
 * 指标参数值记录表 <BR>
 * Package: com.cf8.market.techindex <BR>
 *
 * @file TechParamValueRecord.java <BR>
 */
public class TechParamValueRecord implements Serializable{
	/**
	 * Title comes from a trimmed 15-byte field, Value from a 4-byte int.
	 */
	private static final long serialVersionUID = -3337051230373463947L;
	/*指标参数名称*/
	public String Title;
	/*指标参数值*/
    public int Value;		
}
