package com.lorvetec.ylyk.activity.radiostation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * The older version's QR code scanner. The running app has no scanner and a camera scanner is not
 * rebuilt: the page says that scanning is not offered.
 */
public class QRScannerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("暂不支持扫码");
        setContentView(text);
    }
}
