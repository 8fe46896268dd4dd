/*
 * Reports whether a text contains any entry of a fixed word list, using plain case-sensitive
 * substring matching, which is why both qq and QQ are listed.
 */
package com.soldanix.action;

public class BannedWordChecker {

  private static final String[] BANNED_WORDS = {
      "温馨提示", "通知", "股友须知", "验证", "微信", "weixin", "qun",
      "君羊", "严正", "裙", "群", "qq", "QQ", "腾讯", "团队号", "\u89b9\u5e78", "扣扣",
      "为了给大家营造良好的学习环境", "免费交流", "验zheng", "交流圈", "企鹅", "\u4ea4\u6d41\u5cee",

  };

  /**
   * Stops at the first listed word found; empty content gives false, and null content throws
   * NullPointerException.
   */
  public static boolean containsBannedWord(String content) {
    boolean result = false;
    for (String word : BANNED_WORDS) {
      if (content.contains(word)) {
        result = true;
        break;
      }
    }
    return result;
  }
}
