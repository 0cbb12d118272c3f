package com.hyphenate.im.chat.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hyphenate.im.easeui.ui.EaseBaseActivity;
import com.hyphenate.im.easeui.ui.EaseChatFragment;

/**
 * Chat screen of the message centre: hosts an EaseChatFragment whose arguments are this
 * screen's intent extras ("userId", optional "chatType" 2 = group / 3 = chat room, "toInfo",
 * "forward_msg_id"). Back is handled by the fragment, which finishes the screen.
 */
public class ChatActivity extends EaseBaseActivity {

    public EaseChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment existing = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (existing instanceof EaseChatFragment) {
            chatFragment = (EaseChatFragment) existing;
        } else {
            chatFragment = new EaseChatFragment();
            Bundle args = getIntent().getExtras();
            chatFragment.setArguments(args != null ? args : new Bundle());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commit();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Another conversation replaces the open one.
        String current = getIntent().getStringExtra("userId");
        String next = intent.getStringExtra("userId");
        if (next != null && !next.equals(current)) {
            finish();
            startActivity(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onBackPressed() {
        if (chatFragment != null) {
            chatFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
