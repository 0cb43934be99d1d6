package ly.rrnjnx.com.module_questiontest.call;

/**
 * 到容器说一声，目前不允许拦截ta了
 */
public interface DraggableParent {
    /**
     * 调用了这个方法之后再需要调用一下另一个参数的以便复原
     */
    void interceptTouchEventToDrag(boolean doIntercept);
}
