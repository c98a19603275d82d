// Stand-in for the feedback screen of the Alibaba cloud feedback SDK (com.aliyun.ams:alicloud-android-
// feedback is not served by any registry; no network): the user writes feedback and a contact; Send
// keeps them on the device (SharedPreferences "alicloud_feedback", key "messages", a JSON array) and
// closes the screen. Opening it marks the replies read (key "unread_replies").
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends Activity {

    public static final String PREFS = "alicloud_feedback";
    public static final String KEY_MESSAGES = "messages";
    public static final String KEY_UNREAD = "unread_replies";

    private EditText contentEdit;
    private EditText contactEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putInt(KEY_UNREAD, 0).apply();
        int padding = dp(16);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText("意见反馈");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(48)));

        contentEdit = new EditText(this);
        contentEdit.setHint("请输入您的意见或建议");
        contentEdit.setGravity(Gravity.TOP | Gravity.START);
        contentEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        contentEdit.setMinLines(5);
        root.addView(contentEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        contactEdit = new EditText(this);
        contactEdit.setHint("联系方式（选填）");
        contactEdit.setSingleLine();
        root.addView(contactEdit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        root.addView(send, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void send() {
        String content = contentEdit.getText().toString().trim();
        if (content.length() == 0) {
            Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        try {
            JSONArray messages = new JSONArray(prefs.getString(KEY_MESSAGES, "[]"));
            JSONObject message = new JSONObject();
            message.put("content", content);
            message.put("contact", contactEdit.getText().toString().trim());
            message.put("time", System.currentTimeMillis());
            messages.put(message);
            prefs.edit().putString(KEY_MESSAGES, messages.toString()).apply();
        } catch (JSONException e) {
            prefs.edit().putString(KEY_MESSAGES, "[]").apply();
        }
        Toast.makeText(this, "反馈已提交", Toast.LENGTH_SHORT).show();
        finish();
    }
}
