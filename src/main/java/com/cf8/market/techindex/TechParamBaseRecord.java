package com.cf8.market.techindex;

import java.io.Serializable;

/**
 * 指标参数基本记录表 <BR>
 * Package: com.cf8.market.techindex <BR>
 *
 * @file TechParamBaseRecord.java <BR>
 */
public class TechParamBaseRecord implements Serializable{
	/**
	 * When decoded, DataNum and LabelNum equal the lengths of the value and label arrays.
	 */
	private static final long serialVersionUID = 9007302127275129232L;
	/**
	 * 参数 or 数据标志，当参数含有参数时候，DataNum>0
	 */
    public int DataNum;   	
    /*标注的个数*/
    public int LabelNum;    
    /*指标类型名称*/
    public String TechName; 
     /*指标的全名，可以是"布林线"这样的全名*/
    public String FullName; 
    /*指标的坐标属性*/
    public String CoorAttr;
}
