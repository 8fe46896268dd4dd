package com.cf8.market.techindex;

import java.io.Serializable;

/**
 * 指标参数记录表 <BR>
 * Package: com.cf8.market.techindex <BR>
 *
 * @file TechIndexParamRecord.java <BR>
 */
public class TechIndexParamRecord implements Serializable{
	/**
	 * Saved user files hold serialized instances; changing this UID makes them unreadable, so
	 * defaults are used.
	 */
	private static final long serialVersionUID = 6145893779817789960L;
	/*指标参数的基本属性*/
    public TechParamBaseRecord Base = new TechParamBaseRecord();
    /*参数值*/
    public TechParamValueRecord[] TechParamValueRecord;
    /*标注信息*/
    public String[] TechLabels;
}
