/*
 * Declares an empty presenter class with no fields or methods.
 */
package ly.rrnjnx.com.module_basic.mvp.presenter;

public class ClassMemberPresenter {

}
