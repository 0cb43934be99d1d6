/*
 * Serializable value holder pairing an int type code with an int integral amount; the no-argument
 * constructor leaves both at 0, while the other sets only the type.
 */
package ly.rrnjnx.com.module_basic.out;

import java.io.Serializable;

public class RxBean implements Serializable {

    private int rxBeanType ;

    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public RxBean(int rxBeanType) {
        this.rxBeanType = rxBeanType;
    }

    public RxBean() {
    }

    public int getRxBeanType() {
        return rxBeanType;
    }

    public void setRxBeanType(int rxBeanType) {
        this.rxBeanType = rxBeanType;
    }
}
