package com.soldanix.simulatetrade;

/**
 * 应用构建配置类，包含构建相关的常量
 */
public final class AppBuildConfig {

    // 调试模式标志
    public static final boolean DEBUG = false;

    // 应用包名
    public static final String PACKAGE_NAME = "com.soldanix.simulatetrade";

    // 构建类型（debug/release）
    public static final String BUILD_TYPE = "release";

    // 构建风味
    public static final String FLAVOR = "";

    // 版本号
    public static final int VERSION_CODE = 113;

    // 版本名称
    public static final String VERSION_NAME = "8.5.8";

    // 服务器主机地址
    public static final String SERVER_HOST = "mobile2.simtrade.example";

}
