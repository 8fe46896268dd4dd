/*
 * Records microphone audio to a new AMR file in one directory through a single shared instance,
 * and reports loudness for a level display. getInstance creates the instance on its first call.
 * start builds a fresh MediaRecorder, sets the flag that getAmplitude checks, then notifies the
 * listener. stop or deleteRecording ends the session, and deleteRecording also removes the file.
 */
package com.soldanix.live.livebg;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class AudioRecorder {
	private MediaRecorder recorder;
	private String outputPath;
	private String directory;
	public RecordCallback listener;

	public interface RecordCallback {
		void onStart();
	}
	
	private AudioRecorder(String saveDirectory) {
		directory = saveDirectory;
	}
	
	private static AudioRecorder instance;
	/**
	 * Double-checked creation keeps only the directory from the first call; later arguments are
	 * ignored.
	 */
	public static AudioRecorder getInstance(String directory) {
		if (instance == null) {
			synchronized (AudioRecorder.class) {
				if (instance == null) {
					instance = new AudioRecorder(directory);
				}
			}
		}
		return instance;
	}
	
	public void setListener(RecordCallback listener) {
		this.listener = listener;
	}

	/**
	 * Starts a new recording.
	 */
	public void start() {
		try {
			// Cleared first so getAmplitude returns 1 while the recorder is being rebuilt or if
			// setup fails.
			recording = false;
			File dir = new File(directory);
			if(!dir.exists()) {
				dir.mkdirs();
			}

			final String newRecordName = newFileName();
			File file = new File(dir, newRecordName);
			outputPath = file.getAbsolutePath();

			// Frees any recorder left from an earlier start before a new one replaces the field.
			releaseRecorder();
			recorder = new MediaRecorder();
            recorder.setOutputFile(outputPath);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// Failures in prepare or start are logged and release the recorder, which leaves recording false and the
			// listener uncalled.
			recorder.prepare();
			recorder.start();

			recording = true;
			if (listener != null)
			    listener.onStart();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			releaseRecorder();
		} catch (IOException e) {
			e.printStackTrace();
			releaseRecorder();
		}
	}

	private void releaseRecorder() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	private String newFileName() {
		return UUID.randomUUID().toString() + ".amr";
	}

	private boolean recording;
	/**
	 * Gets the current amplitude value.
	 * 
	 * @return amplitude volume
	 */
	public int getAmplitude(int maxVolume) {
		if (recording) {
			try {
				// Scales the peak since the last call (0 to 32767) into 1..maxVolume; e.g.
				// maxVolume 7 and peak 16384 give 7*16384/32768 + 1 = 3 + 1 = 4.
				return (maxVolume * recorder.getMaxAmplitude()) / 32768 + 1;
			} catch (Exception e) {
			}
		}
		// Fallback when not recording, or when the recorder throws, including after stop has
		// nulled it while recording is still true.
		return 1;
	}
	

	public void stop() {
		recorder.stop();
		recorder.release();
		recorder = null;
	}

	public void deleteRecording() {
		// Stops only a live recorder, then deletes the file and clears the path so getOutputPath
		// returns null.
		if (recorder != null) {
			stop();
		}

		if (outputPath != null) {
			File file = new File(outputPath);
			file.delete();
			outputPath = null;
		}
	}

	public String getOutputPath() {
		return outputPath;
	}

}
