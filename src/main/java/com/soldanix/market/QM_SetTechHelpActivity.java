/*
 * Shows a help page for one technical indicator. onCreate reads the indicator name from the
 * launching intent's "indexname" extra, falling back to MACD when the intent has no extras bundle,
 * and writes that name plus a fixed suffix into both the name view and the title view. The body
 * text comes from getIndexDescription, which maps the name to a string resource. The parameters
 * button is wired with the same name, so the screen it opens works on the indicator described
 * here.
 */
package com.soldanix.market;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

public class QM_SetTechHelpActivity extends Activity {

    private TextView nameText;
    private TextView helpText;
    private TextView titleText;
    private Button paramsButton;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.qm_settechhelp);

        Bundle extras = getIntent().getExtras();
        // MACD is used only when the intent carries no extras bundle; whenever a bundle exists,
        // its "indexname" value replaces this default.
        String mIndexName = "MACD";
        if (extras != null) {
            mIndexName = extras.getString("indexname");
        }
        nameText = (TextView) findViewById(R.id.TechName);
        nameText.setText(mIndexName + "指标");

        titleText = (TextView) findViewById(R.id.techhelptitle);
        titleText.setText(mIndexName + "指标");

        helpText = (TextView) findViewById(R.id.techhelp);
        // The body uses the same name as the two headers, so a name that getIndexDescription does
        // not list still gets headers but shows an empty body.
        helpText.setText(getIndexDescription(mIndexName));

        View btn_home = findViewById(R.id.head_back);
        btn_home.setOnClickListener(new CloseHelpClickListener(this));

        paramsButton =  (Button) findViewById(R.id.btnSetParams);
        // The listener captures mIndexName when it is created, tying the parameters button to the
        // indicator this page describes.
        paramsButton.setOnClickListener(new OpenIndexClickListener(this, mIndexName));
    }

    @Override
	protected void onResume() {
		super.onResume();
		// Reports the screen as resumed to the Umeng analytics agent; it is paired with the pause
		// report in onPause, so keep the two together.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

    /**
     * Matching is exact and case-sensitive. Any name not listed returns null, and setText(null)
     * shows an empty body.
     */
    public String getIndexDescription(String indexName) {
        // Each branch returns the string resource whose identifier equals the indicator name, e.g.
        // "KDJ" yields R.string.KDJ, so adding an indicator needs both a new branch and a matching
        // resource.
        if (indexName.equals("MA")) {
            return this.getString(R.string.MA);
        } else if (indexName.equals("EXPMA")) {
            return this.getString(R.string.EXPMA);
        } else if (indexName.equals("BOLL")) {
            return this.getString(R.string.BOLL);
        } else if (indexName.equals("MACD")) {
            return this.getString(R.string.MACD);
        } else if (indexName.equals("KDJ")) {
            return this.getString(R.string.KDJ);
        } else if (indexName.equals("RSI")) {
            return this.getString(R.string.RSI);
        } else if (indexName.equals("WR")) {
            return this.getString(R.string.WR);
        } else if (indexName.equals("ROC")) {
            return this.getString(R.string.ROC);
        } else if (indexName.equals("BIAS")) {
            return this.getString(R.string.BIAS);
        } else if (indexName.equals("OBV")) {
            return this.getString(R.string.OBV);
        } else if (indexName.equals("CCI")) {
            return this.getString(R.string.CCI);
        } else if (indexName.equals("DMA")) {
            return this.getString(R.string.DMA);
        } else if (indexName.equals("TRIX")) {
            return this.getString(R.string.TRIX);
        } else if (indexName.equals("BRAR")) {
            return this.getString(R.string.BRAR);
        } else if (indexName.equals("VR")) {
            return this.getString(R.string.VR);
        } else if (indexName.equals("PSY")) {
            return this.getString(R.string.PSY);
        } else if (indexName.equals("MTM")) {
            return this.getString(R.string.MTM);
        } else if (indexName.equals("ASI")) {
            return this.getString(R.string.ASI);
        } else if (indexName.equals("CR")) {
            return this.getString(R.string.CR);
        } else if (indexName.equals("DKX")) {
            return this.getString(R.string.DKX);
        } else if (indexName.equals("EMV")) {
            return this.getString(R.string.EMV);
        } else if (indexName.equals("MFI")) {
            return this.getString(R.string.MFI);
        } else if (indexName.equals("WVAD")) {
            return this.getString(R.string.WVAD);
        } else {
            return null;
        }
    }

}
