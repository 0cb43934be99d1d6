package com.wb.rxbus.taskBean;

/**
 * A new message arrived (RxBus event; the main screen adds one to its message badge).
 */
public class RxMessageBean {
}
