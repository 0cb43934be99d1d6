/*
 * Callback interface with one method, taking a position and a classify_id.
 */
package ly.rrnjnx.com.module_basic.call;

public interface MainToVp {
    void ToFragment(int position, int classify_id);
}
