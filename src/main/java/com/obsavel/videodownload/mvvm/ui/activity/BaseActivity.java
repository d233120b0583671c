package com.obsavel.videodownload.mvvm.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the downloader's screens. */
public class BaseActivity extends AppCompatActivity {
}
