package com.cf8.market.data;

/**
 * 技术指标类
 */
public class TechEngine {
}
