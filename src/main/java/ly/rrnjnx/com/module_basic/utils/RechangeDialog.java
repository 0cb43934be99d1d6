/*
 * Shows a dialog with an amount field and two buttons. The confirm button reports to a listener
 * the caller registers, and cancel closes the dialog. The views are found and wired in onCreate.
 * setOnRechangeBtnClickListener must therefore be called before the user can tap confirm.
 */
package ly.rrnjnx.com.module_basic.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import ly.rrnjnx.com.module_basic.R;

public class RechangeDialog extends Dialog implements View.OnClickListener {

    private Button rechange_btn;
    private Button cencal_btn;
    private EditText rechange_num;
    private OnRechangeBtnClickListener mOnRechangeBtnClickListener;

    public RechangeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rechange_dialog);
        // findViewById only works after setContentView, so these lookups must stay below it.
        // onClick relies on the two listeners attached here.
        rechange_btn = (Button) findViewById(R.id.rechange_btn);
        cencal_btn = (Button) findViewById(R.id.cencal_btn);
        rechange_num = (EditText) findViewById(R.id.rechange_num);
        rechange_btn.setOnClickListener(this);
        cencal_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Library module ids are not constant, so no switch here
        int id = v.getId();
        if (id == R.id.rechange_btn) {
            // The key handed over is a fixed literal, and rechange_num's text is not read here.
            // The listener is not null-checked, so it must be set before confirm is tapped.
            mOnRechangeBtnClickListener.onItemClick("123456");
        } else if (id == R.id.cencal_btn) {
            // Cancel only dismisses the dialog and never calls the listener.
            this.dismiss();
        }
    }

    public void setOnRechangeBtnClickListener(OnRechangeBtnClickListener onRechangeBtnClickListener) {
        mOnRechangeBtnClickListener = onRechangeBtnClickListener;
    }

    /**
     * Callback for the confirm button. It receives the key string chosen in onClick.
     */
    public interface OnRechangeBtnClickListener {
        void onItemClick(String key);
    }

}
