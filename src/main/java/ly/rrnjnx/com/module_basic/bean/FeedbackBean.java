/*
 * Serializable class with no fields or methods; its instances carry no data.
 */
package ly.rrnjnx.com.module_basic.bean;

import java.io.Serializable;

public class FeedbackBean implements Serializable {
}
