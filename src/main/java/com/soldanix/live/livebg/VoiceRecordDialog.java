/*
 * Manages a recording-status dialog. show() builds and displays it, then looks up its icon, voice
 * and text views. showRecording, showCancel and showTooShort switch the icon, text and voice view
 * visibility, and playAnimation starts the voice animation. Every update does nothing unless the
 * dialog exists and is showing, so calls made before show() or after dismiss() have no effect.
 */
package com.soldanix.live.livebg;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldanix.simulatetrade.R;

public class VoiceRecordDialog {
    private Dialog dialog;
    private ImageView iconView;
    private ImageView voiceView;
    private TextView textView;
    private Context context;

    public VoiceRecordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context, R.style.Theme_audioDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager, null);
        dialog.setContentView(view);
        // Lookups run after setContentView so findViewById resolves against the inflated layout.
        iconView = (ImageView) dialog.findViewById(R.id.dialog_icon);
        voiceView = (ImageView) dialog.findViewById(R.id.dialog_voice);
        textView = (TextView) dialog.findViewById(R.id.recorder_dialogtext);
        dialog.show();
    }

    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.recorder);
            textView.setText(R.string.shouzhishanghua);
        }
    }

    public void showCancel() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            // The voice view is hidden in the cancel and too-short states and shown only while
            // recording.
            voiceView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.cancel);
            textView.setText(R.string.want_to_cancle);
        }
    }

    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.voice_to_short);
            textView.setText(R.string.tooshort);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the reference turns later updates into no-ops until show() builds a new
            // dialog.
            dialog = null;
        }
    }

    public void playAnimation(int current) {
        if (dialog != null && dialog.isShowing()) {
            voiceView.setBackgroundResource(R.drawable.play2);
            // The background is cast to AnimationDrawable, so play2 must inflate to one, or a
            // ClassCastException is thrown.
            AnimationDrawable drawable = (AnimationDrawable) voiceView.getBackground();
            drawable.start();
        }
    }

}
