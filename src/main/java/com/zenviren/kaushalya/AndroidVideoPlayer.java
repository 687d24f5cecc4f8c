/*
 * Activity that sets a header, anchors a MediaController to a VideoView and starts playing a fixed
 * URL in it. Playback stops in onPause. The back arrow delegates to the parent TabGroupActivity,
 * while the system back key does nothing.
 */
package com.zenviren.kaushalya;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

public class AndroidVideoPlayer extends Activity implements
        SurfaceHolder.Callback {
    SurfaceView sur_View;
    MediaPlayer mediaPlayer;
    private MediaPlayer mMediaPlayer;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    boolean pausing = false;
    DisplayMetrics dm;
    TextView header_tv;
    ImageView backarrow;
    TextView portionsText;
    VideoView mVideoView;
    MediaController media_Controller;
    WebView webView = null;



    @Override
    public void onCreate(Bundle icicle) {




        super.onCreate(icicle);
        setContentView(R.layout.videoplay);
        getWindow().setFormat(PixelFormat.UNKNOWN);

        backarrow = (ImageView) findViewById(R.id.backarrow);
        header_tv = (TextView) findViewById(R.id.header_tv);
        header_tv.setText("Director's message");

        // Only exceptions thrown synchronously during setup reach this catch and its toast.
        try {
            VideoView video = (VideoView) findViewById(R.id.videoview);
            mVideoView = video;
            MediaController mediacontroller = new MediaController(this);
            // Anchoring places the playback controls over the video view.
            mediacontroller.setAnchorView(video);
            Uri uri = Uri.parse("https://www.youtube.com/watch?v=lbsFXjEmzuU");
            video.setMediaController(mediacontroller);
            video.setVideoURI(uri);
            video.start();
        } catch (Exception e) {
            Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
        }


        backarrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TabGroupActivity) getParent()).backPressed();

            }
        });


    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {
        // stopPlayback ends playback for good. start is called only in onCreate and onResume only
        // calls super, so playback does not restart on return.
        super.onPause();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }

    }

    /**
     * System back is swallowed; the header back arrow is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * The SurfaceHolder callbacks take no action.
     */
    @Override
    public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
    }
}
