package com.soldanix.simulatetrade;

public final class BuildConfig {
    public final static boolean DEBUG = true;}
