/*
 * Declares an activity with no members of its own, so it has only the default AppCompatActivity
 * behaviour.
 */
package com.syvitro.cal.activity;

import androidx.appcompat.app.AppCompatActivity;

public class WidgetChoiceActivity extends AppCompatActivity {
}
