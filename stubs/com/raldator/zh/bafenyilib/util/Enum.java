/*
 * Stand-in for the maker's base library (com.raldator.zh.bafenyilib), which cannot be had here:
 * the page kinds for BFYMethod.openUrl and the answers of the update check.
 */
package com.raldator.zh.bafenyilib.util;

public class Enum {

    public enum UrlType {
        UrlTypeUserAgreement, UrlTypePrivacy, UrlTypeMoreApp, UrlTypeFeedBack
    }

    /** None: no newer version; Normal: a newer version exists. */
    public enum ShowUpdateType {
        ShowUpdateTypeNone, ShowUpdateTypeNormal
    }
}
