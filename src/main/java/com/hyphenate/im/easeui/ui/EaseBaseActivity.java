package com.hyphenate.im.easeui.ui;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the chat UI's own screens (image preview and selection, big image, file): they extend
 * it as a plain AppCompatActivity and add their own lifecycle handling.
 */
public class EaseBaseActivity extends AppCompatActivity {
}
