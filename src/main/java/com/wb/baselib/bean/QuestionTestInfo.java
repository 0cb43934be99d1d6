/*
 * Declares two int constants, 1 and 2, and no other members.
 */
package com.wb.baselib.bean;

public interface QuestionTestInfo {
    int STLX = 1;
    int STUTASKTEST=2;
}
