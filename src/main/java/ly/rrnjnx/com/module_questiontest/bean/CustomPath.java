package ly.rrnjnx.com.module_questiontest.bean;

import android.graphics.Path;

/**
 * A stroke path of the scratch pad; the copy constructor makes the snapshots kept for undo/redo.
 */
public class CustomPath extends Path {

    public CustomPath() {
        super();
    }

    public CustomPath(CustomPath copy) {
        super(copy);
    }
}
