/*
 * Callback passing a name, an int and a selection flag.
 */
package ly.rrnjnx.com.module_task.call;

/**
 * 试题
 */

public interface ChoseQtCall {
    void  getQuestion(String name, int CutPWD, boolean isSelect);
}
