/*
 * Generic result wrapper that adds only a readable toString of status, msg and data taken from
 * Result's getters.
 */
package ly.rrnjnx.com.module_basic.bean;

import com.wb.baselib.bean.Result;

/**
 * description :  实体基类
 *
 */

public class BaseBean<T> extends Result<T> {
    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + getStatus() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + getData() +
                '}';
    }
}
