package com.wb.baselib.videoplay;

/**
 * Receives the permission outcome: true when granted, false otherwise.
 */
public interface PerMissionCall {
    /**
     * 用户权限获取状态
     * @param isOpen true 已开启权限  false 未开启权限
     */
    void userPerMissionStatus(boolean isOpen);
}
