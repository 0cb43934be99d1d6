// Stand-in for the BaijiaYun RTC SDK (com.baijiayun.bjyrtcsdk.SFUSessionObserver); not the vendor's code.
package com.baijiayun.bjyrtcsdk;

/**
 * Listener of an SFU session's events. Without a media server a session has no events to report.
 */
public interface SFUSessionObserver {
}
