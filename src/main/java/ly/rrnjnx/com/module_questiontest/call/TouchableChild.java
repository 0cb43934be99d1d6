/*
 * Receives one touch gesture as down, move, up or cancel calls, each with x and y coordinates.
 */
package ly.rrnjnx.com.module_questiontest.call;

/**
 * 将touch事件预发到绘画的RawPath，触发绘画
 */
public interface TouchableChild {

    void fingerDown(float x , float y);

    void fingerMove(float x , float y);

    void fingerUp(float x , float y);

    void fingerCancel(float x , float y);
}
