package com.zenvira.aiamtalk;

import androidx.appcompat.app.AppCompatActivity;

public class FromGptActivity extends AppCompatActivity {
}
