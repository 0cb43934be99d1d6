// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Common.Errors); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Common;

/**
 * An error of the player: its number, message and the server's error number.
 */
public class Errors {
    public int num;
    public String message;
    public int remoteNum;
}
