package ly.rrnjnx.com.module_questiontest.bean;

import java.io.Serializable;

/**
 * An entry of UserAnswerBean.answer_data. Nothing reads or fills its fields, so it has none.
 */
public class UserAnswerData implements Serializable {
}
