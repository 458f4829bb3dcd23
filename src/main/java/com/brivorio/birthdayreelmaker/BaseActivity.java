package com.brivorio.birthdayreelmaker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's screens. BackPressAction takes it as its host.
 */
public class BaseActivity extends AppCompatActivity {
}
