/*
 * Shows one of two agreement texts chosen by the int extra "id": 1, which is also the default,
 * sets a title and text from a string resource, and 3 loads the text from a raw resource through
 * readRawText. Any other id leaves the layout's own title and text untouched.
 */
package com.soldanix.personalcenter;

import android.os.Bundle;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProtocolActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        TextView textView = (TextView) findViewById(R.id.con);
        int id = getIntent().getIntExtra("id", 1);
        switch (id) {
            case 1:
                setTitleText("《示例应用用户服务协议》");
                textView.setText(getResources().getString(R.string.xieyi));
                break;
            case 3:
                setTitleText("《风险提示与免责条款》");
                textView.setText(readRawText(R.raw.mian_ze_sheng_ming));
                break;
        }
    }

    /**
     * Reads the raw resource line by line in the platform default charset and ends every line with
     * \n, so a file without a trailing newline gains one; on IOException the empty string is
     * returned. Closing the BufferedReader also closes the reader and stream beneath it, so the
     * raw stream is closed directly only when the BufferedReader was never created.
     */
    private String readRawText(int rawResId) {
        InputStream inputStream = null;
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        String string = "";
        try {
            inputStream = getResources().openRawResource(rawResId);
            streamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(streamReader);
            StringBuilder result = new StringBuilder();
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line).append("\n");
            }
            return result.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                } else if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return string;
    }
}
