/*
 * Shows the result of a WeChat payment. The WeChat API handles the launching intent in onCreate or
 * onNewIntent and reports back through onResp, which posts the error code to the handler. The
 * handler turns that code into a toast, an icon and a label, then finishes the activity.
 */
package ly.rrnjnx.com.newzby.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wb.baselib.view.TopBarView;

import ly.rrnjnx.com.newzby.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private TopBarView pay_topBar;
	private ImageView pay_img;
	private TextView pay_tv;
	private Button pay_btn;
	private IWXAPI api;
	/**
	 * Created without a looper argument, so it binds to the thread that creates the activity, and
	 * the view updates below run there. Only messages with what == 1 are acted on.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// Unboxes the Integer errCode that onResp stored in obj. 0 is shown as success, -2
				// as cancel, and -1 or any other value as failure.
				int code = (int) msg.obj;
				switch (code) {
					case 0:
						Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
						pay_img.setImageResource(R.mipmap.pay_yes);
						pay_tv.setText("支付成功");
						WXPayEntryActivity.this.finish();
						break;
					case -1:
						Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
						pay_img.setImageResource(R.mipmap.pay_no);
						pay_tv.setText("支付失败");
						WXPayEntryActivity.this.finish();
						break;
					case -2:
						Toast.makeText(WXPayEntryActivity.this, "支付取消", Toast.LENGTH_SHORT).show();
						pay_img.setImageResource(R.mipmap.pay_no);
						pay_tv.setText("支付取消");
						WXPayEntryActivity.this.finish();
						break;
					default:
						Toast.makeText(WXPayEntryActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
						pay_img.setImageResource(R.mipmap.pay_no);
						pay_tv.setText("支付失败");
						WXPayEntryActivity.this.finish();
						break;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		initView();
		// The API must exist before handleIntent, which dispatches the intent's request or
		// response to onReq or onResp on this activity.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	private void initView() {
		pay_topBar = (TopBarView) findViewById(R.id.pay_topBar);
		pay_img = (ImageView) findViewById(R.id.pay_img);
		pay_tv = (TextView) findViewById(R.id.pay_tv);
		pay_btn = (Button) findViewById(R.id.pay_btn);
		pay_topBar.showLBackATitle(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WXPayEntryActivity.this.finish();
			}
		},"支付结果");
		pay_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WXPayEntryActivity.this.finish();
			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new result rather than
		// the launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only errCode is passed on; what = 1 is the value the handler checks for.
		Message message = new Message();
		message.what = 1;
		message.obj = resp.errCode;
		handler.sendMessage(message);
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {

		// Home, Menu and Back return false without calling the superclass handler; every other key
		// keeps its default handling.
		switch (keyCoder) {

			case KeyEvent.KEYCODE_HOME:
				return false;
			case KeyEvent.KEYCODE_MENU:
				return false;
			case KeyEvent.KEYCODE_BACK:
				return false;
			default:
				return super.onKeyDown(keyCoder, event);
		}

	}
}
