package com.cf8.market.indicator;

import java.io.Serializable;

/**
 * Serialized form; keep serialVersionUID unchanged so stored copies still deserialize.
 */
public class TechSettings implements Serializable {
	private static final long serialVersionUID = 6145893779817789960L;

    /** 各 label 参数*/
    public String[] TechLabels;
    /** 各 label 参数值*/
    public TechParamValue[] TechParamValueRecord;
    /** 技术指标基本情况*/
    public TechBaseInfo Base = new TechBaseInfo();
}
