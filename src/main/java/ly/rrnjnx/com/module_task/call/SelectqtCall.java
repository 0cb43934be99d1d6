/*
 * Callback for selecting by title and removing a paper with a size.
 */
package ly.rrnjnx.com.module_task.call;

/**
 * 选择试题回调
 */

public interface SelectqtCall {

    void selectQt(String title);

    void delectpaper(String paper, int size);
}
