/*
 * Shows a fixed notice text, starts the Mi login with this activity, and after 5 seconds opens
 * EliminateCandy and finishes itself. The login result is stored in EliminateCandy's static
 * account and session, so the game screen may open before login completes. Exit later depends on
 * that session.
 */
package com.torrarex.superCandy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.game.chulian.tanguo.mi.R;

public class MyGameActivity extends Activity{
    private final static String text =
            "抵制不良游戏，拒绝盗版游戏。\n"+
            "注意自我保护，谨防受骗上当。\n"+
            "适度游戏益脑，沉迷游戏伤身。\n"+
            "合理安排时间，享受健康生活。\n\n"+
            "文网游备字〔2017〕Ｍ-CSG 2211\n"+
            "出版号：ISBN978-7-7979-6388-6\n"+
            "批准文号：新广出审[2017]2981号\n"+
            "著作权人:示例软件有限公司\n"+
            "出版单位：样例网络有限公司\n"+
            "运营单位：样例网络有限公司";
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.war_layout);
        TextView tv = findViewById(R.id.tv);
        tv.setText(MyGameActivity.text);
        EliminateCandy.initMiSDK(MyGameActivity.this);
        // The delay is 5 * 1000 ms, and it is counted from onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(MyGameActivity.this, EliminateCandy.class);
                startActivity(i);
                finish();
            }
        }, 5 * 1000);

    }

    @Override
    protected void onDestroy() {
        // Removes the pending launch, so leaving this screen within the 5 seconds does not open
        // the game afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
