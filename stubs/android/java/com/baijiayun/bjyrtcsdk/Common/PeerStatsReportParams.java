// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.Common.PeerStatsReportParams); not the vendor's code.
package com.baijiayun.bjyrtcsdk.Common;

import java.util.ArrayList;

/**
 * Who the connection statistics are reported for, and to which log servers.
 */
public class PeerStatsReportParams {
    public final ArrayList<String> logServers;
    public final String roomId;
    public final String userId;
    public final String token;
    public final String userName;
    public final String sdkVersion;

    public PeerStatsReportParams(ArrayList<String> logServers, String roomId, String userId, String token,
                                 String userName, String sdkVersion) {
        this.logServers = logServers;
        this.roomId = roomId;
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.sdkVersion = sdkVersion;
    }
}
