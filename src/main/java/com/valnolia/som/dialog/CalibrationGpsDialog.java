/*
 * Shows a non-cancelable dialog that counts down a fixed calibration period while the application
 * is registered as a location listener, then closes itself. show() starts a fresh background task.
 * Its onPreExecute adds the listener, and its worker loop sleeps in steps and posts the remaining
 * seconds to the message through the main-thread handler. dismiss() removes the listener and
 * cancels the task.
 */
package com.valnolia.som.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.valnolia.som.R;
import com.valnolia.som.app.SomApplication;
import com.valnolia.som.background.location.LocationMonster;

public class CalibrationGpsDialog extends AlertDialog {
    /**
     * Both times are in milliseconds. CALIBRATION_TIME must be a whole multiple of
     * CALIBRATION_PROGRESS_TIME, because the countdown stops only when the remainder reaches
     * exactly zero.
     */
    private static long CALIBRATION_TIME = 15000;
    private static long CALIBRATION_PROGRESS_TIME = 1000;
    /**
     * The flag is static, so every instance shares it; while it is set, show() on any instance
     * does nothing.
     */
    private static boolean isShow;
    private Context context;
    private final Handler handler;
    private CalibrationGpsAsyncTask calibrationGpsAsyncTask;

    public CalibrationGpsDialog(Context context) {
        super(context);
        this.context = context;
        setMessage(getContext().getString(R.string.msg_calibration_gps) +
                " " + (CALIBRATION_TIME / 1000) + " " + getContext().getString(R.string.second));
        setCancelable(false);
        handler = new Handler(Looper.getMainLooper());
        // A task is created here as well, so that dismiss() called before any show() still has a
        // task to cancel.
        calibrationGpsAsyncTask = new CalibrationGpsAsyncTask();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isShow = false;
        LocationMonster.getInstance(SomApplication.getInstance()).removeListener(SomApplication.getInstance());
        calibrationGpsAsyncTask.cancel(true);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The window also goes, with no dismiss, when its activity is destroyed.
        isShow = false;
    }

    @Override
    public void show() {
        if (!isShow) {
            isShow = true;
            super.show();
            // An AsyncTask executes only once, so each show runs calibration with a new task.
            calibrationGpsAsyncTask = new CalibrationGpsAsyncTask();
            calibrationGpsAsyncTask.execute();
        }
    }

    class CalibrationGpsAsyncTask extends AsyncTask<Void, Long, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LocationMonster.getInstance(SomApplication.getInstance()).addListener(SomApplication.getInstance());
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            long time = CALIBRATION_TIME;
            // With 15000 and 1000 the loop runs fifteen times and reports 14000 down to 0, which
            // the message shows as 14 down to 0 seconds.
            while (time != 0) {
                try {
                    Thread.sleep(CALIBRATION_PROGRESS_TIME);
                    time -= CALIBRATION_PROGRESS_TIME;
                    onProgressUpdate(time);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                    // Interrupted by cancel on dismiss: calibration ends here.
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // AsyncTask calls onPostExecute only for a task that was not cancelled, so this branch
            // is the normal end of the countdown.
            if (CalibrationGpsDialog.this.isShowing()) {
                CalibrationGpsDialog.this.dismiss();
            }
        }

        // Called directly from the worker thread, so the message update is posted to the main looper.
        @Override
        protected void onProgressUpdate(Long... values) {
            super.onProgressUpdate(values);
            handler.post(() -> CalibrationGpsDialog.this.setMessage(getContext().getString(R.string.msg_calibration_gps) +
                    " " + (values[0] / 1000) + " " + getContext().getString(R.string.second)));
        }
    }
}
