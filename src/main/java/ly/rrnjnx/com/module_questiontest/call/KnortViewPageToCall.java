/*
 * Host callbacks that let fragments switch the ViewPager page or finish the Activity.
 */
package ly.rrnjnx.com.module_questiontest.call;

public interface KnortViewPageToCall {

    //viewpage滑动通知
    void ToViewPage(int index);

    //结束当前Activity
    void finshActivity();
}
