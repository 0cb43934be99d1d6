/*
 * Callbacks through which the answer-sheet presenter reports loading, errors, a finished upload
 * and the answers as JSON.
 */
package ly.rrnjnx.com.module_questiontest.mvp.contranct;

public interface KnortSheetPopuWindowsCantranct {

    void showClose();

    void showLoading();

    void showErrorMsg(String msg);

    void SuccessPost();

    void postString(String date);
}
