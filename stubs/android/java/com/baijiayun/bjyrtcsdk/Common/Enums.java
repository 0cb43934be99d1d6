// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Common.Enums); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Common;

/**
 * Session types and the names they go by. A room's webrtc info holds one token per session type,
 * under the names in BJYTokenNameGroup ("token" for the main session, "screen_token" for screen
 * sharing); the integer type is the position in that list.
 */
public class Enums {

    public enum BJYSessionType {
        MAIN,
        SCREEN
    }

    public static final String[] BJYTokenNameGroup = {"token", "screen_token"};

    /** Keys of the resolution presets a room's webrtc extension may override. */
    public static final String[] BJYResolutionGroup = {"mobileQVGA", "mobileVGA", "mobileHD", "mobileFULLHD"};

    public static int SessionTypeToInteger(BJYSessionType type) {
        return type.ordinal();
    }

    public static BJYSessionType StringToSessionType(String tokenName) {
        return "screen_token".equalsIgnoreCase(tokenName) ? BJYSessionType.SCREEN : BJYSessionType.MAIN;
    }

    public static String SessionIntegerTypeToString(int type) {
        return type >= 0 && type < BJYTokenNameGroup.length ? BJYTokenNameGroup[type] : null;
    }
}
