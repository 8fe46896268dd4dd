package com.soldanix.simulatetrade.application;

/**
 * Older name of {@link ApiUrls}; its members are ApiUrls' own.
 */
public class Urls extends ApiUrls {
}
