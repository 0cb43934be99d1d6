/*
 * Stand-in for the BaijiaYun player screens (vendor SDK, not served): no video is played; the
 * screen shows which player was asked for and everything it was handed.
 */
package com.baijiayun.player;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.TreeSet;

public abstract class PlayerStandInActivity extends Activity {

    /** The player this screen stands in for, shown as the first line. */
    protected abstract String playerName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder(playerName());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append('\n').append(key).append(": ").append(extras.get(key));
            }
        }
        TextView view = new TextView(this);
        view.setPadding(32, 32, 32, 32);
        view.setText(text);
        setContentView(view);
    }
}
