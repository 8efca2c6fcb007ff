/* Stand-in for the maker's SDK: the pages BFYMethod.openUrl can open. */
package com.raldator.zh.bafenyilib.util.Enum;

public enum UrlType {
    UrlTypeFeedBack, UrlTypeMoreApp, UrlTypePrivacyPolicy
}
