// Stand-in for the Huawei HMS push token result (com.huawei.hms.support.api.push.TokenResult).
package com.huawei.hms.support.api.push;

public class TokenResult {
}
