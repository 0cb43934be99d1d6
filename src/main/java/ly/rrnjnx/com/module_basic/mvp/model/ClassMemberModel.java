/*
 * Declares a model class with no fields or methods of its own.
 */
package ly.rrnjnx.com.module_basic.mvp.model;

public class ClassMemberModel {
}
