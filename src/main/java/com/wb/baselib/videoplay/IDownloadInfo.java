/*
 * Getters for the ids and names of a section and its chapter.
 */
package com.wb.baselib.videoplay;

public interface IDownloadInfo {
    //小节id
    String getSectionId();
    //小节名称
    String getSectionNmae();

    //章节id
    String getChapterId();
    //章节名称
    String getChapterName();

}
