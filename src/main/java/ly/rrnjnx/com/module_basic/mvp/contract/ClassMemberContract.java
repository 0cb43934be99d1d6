/*
 * Declares an empty contract interface with no presenter, model or view.
 */
package ly.rrnjnx.com.module_basic.mvp.contract;

public interface ClassMemberContract {
}
