package ly.rrnjnx.com.module_analysis.call;

/**
 * ParseSheetPopuWindow casts its Context to this interface.
 */
public interface KnortViewPageToCall {

    //viewpage滑动通知
    void ToViewPage(int index);

    //结束当前Activity
    void finshActivity();
}
