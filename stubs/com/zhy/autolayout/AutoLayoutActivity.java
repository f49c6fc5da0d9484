/*
 * Stand-in for AutoLayout's AutoLayoutActivity (com.zhy.autolayout.AutoLayoutActivity): the library's
 * activity swaps its layouts for the Auto* layouts; here it is a plain AppCompatActivity.
 */
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
