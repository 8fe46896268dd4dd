/*
 * Serializable record of an indicator's name, full name, output label count and two other fields.
 */
package com.cf8.market.indicator;

import java.io.Serializable;

public class TechBaseInfo implements Serializable {
	private static final long serialVersionUID = 9007302127275129232L;

    public int DataNum;
    /** 技术指标名*/
    public String TechName;
    /** 指标全称*/
    public String FullName;
    public String CoorAttr;
    /** 指标输出标签个数*/
    public int LabelNum;
}
