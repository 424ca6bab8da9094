package com.zenvira.aiamtalk;

import androidx.appcompat.app.AppCompatActivity;

public class FromKoreaActivity extends AppCompatActivity {
}
