package com.soldanix.simulatetrade.application;

/**
 * Older name of {@link ApiUrls} for the quote pages; its members are ApiUrls' own.
 */
public class HqUrls extends ApiUrls {
}
