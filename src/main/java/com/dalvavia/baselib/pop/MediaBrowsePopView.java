/*
 * Full-screen pager that browses files as images, plays mp4 and mp3 entries through one
 * MediaPlayer, and, in multi-file mode, lets the user tick files into the shared Constant.pathList
 * up to Constant.MAX_NUM. Page changes, the type icon and the checkbox all read mPosition to find
 * the current file, and setIvType refreshes the icon, indicator, checkbox and counter after each
 * page change. Playback state lives in isPlay, mSurface and mediaPlayer, and playEndOrFail tears
 * it down. Dismissing reports back through the OnSelectListener when one was given.
 */
package com.dalvavia.baselib.pop;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.widget.HackyViewPager;
import com.dalvavia.baselib.R;
import com.dalvavia.baselib.base.Constant;
import com.dalvavia.baselib.util.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaBrowsePopView extends BasePopupView implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private Context mContext;
    private List<File> list;
    private TextView tvPagerIndicator, tvLeave;
    private int mPosition;
    private boolean isPlay=false,mShow;
    private OnSelectListener mListener;
    private ImageView ivType;
    private static final String TAG= "----ImageBrowsePopView";
    private TextureView textureVideo;
    private Surface mSurface;
    private MediaPlayer mediaPlayer;
    private CheckBox cbSelect;

    /**
     * Single-file mode: the list holds one entry, so pos must be 0 for list.get to succeed, and
     * the indicator, checkbox and confirm button are hidden.
     */
    public MediaBrowsePopView(@NonNull Context context,File file,int pos) {
        super(context);
        this.mContext=context;
        list = new ArrayList<>();
        list.add(file);
        mPosition =pos;
        mListener = null;
        mShow = false;
    }
    public MediaBrowsePopView(@NonNull Context context,String url,int pos) {
        super(context);
        this.mContext=context;
        list = new ArrayList<>();
        list.add(new File(url));
        mPosition =pos;
        mListener = null;
        mShow = false;
    }
    /**
     * Multi-file mode stores the caller's list itself, not a copy, shows the selection controls
     * and calls listener on dismiss.
     */
    public MediaBrowsePopView(@NonNull Context context, List<File> list,int pos,OnSelectListener listener) {
        super(context);
        this.mContext=context;
        this.list = list;
        mPosition =pos;
        mListener = listener;
        mShow = true;
    }

    @Override protected int getPopupLayoutId() {
        return R.layout.pop_image_browse;
    }

    @Override protected void initPopupContent() {
        tvLeave=findViewById(R.id.tvLeave);
        tvLeave.setVisibility(mShow?View.VISIBLE:View.GONE);
        cbSelect=findViewById(R.id.cbSelect);
        cbSelect.setVisibility(mShow?View.VISIBLE:View.GONE);
        HackyViewPager viewPager = findViewById(R.id.hvpImage);
        ImageView ivBack = findViewById(R.id.ivBack);
        ivType = findViewById(R.id.ivType);
        tvPagerIndicator = findViewById(R.id.tvPagerIndicator);
        tvPagerIndicator.setVisibility(mShow?View.VISIBLE:View.GONE);
        textureVideo=findViewById(R.id.textureVideo);
        textureVideo.setSurfaceTextureListener(new TextureViewListener());
        viewPager.setAdapter(new PhotoBrowseAdapter(list));
        // A limit equal to the list size lets the pager keep every page it has created, so swiping
        // back does not rebuild a page.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setCurrentItem(mPosition);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Playback of the previous page stops before mPosition moves, because the player
                // and surface belong to the page that was current.
                playEndOrFail();
                mPosition = position;
                setIvType();
            }
        });

        cbSelect.setOnCheckedChangeListener(this);
        ivBack.setOnClickListener(this);
        tvLeave.setOnClickListener(this);
        ivType.setOnClickListener(this);
        // Runs after the checkbox listener is attached, so setChecked inside it also goes through
        // onCheckedChanged whenever the state flips.
        setIvType();
    }

    private void setIvType(){
        File file=list.get(mPosition);
        ivType.setVisibility(View.VISIBLE);
        // File kind is judged only by the path suffix, compared case-sensitively: photo.jpg hides
        // the play icon, clip.mp4 shows the video one.
        if(file.getAbsolutePath().endsWith("mp4")){
            ivType.setImageResource(R.mipmap.video_big);
        }else if(file.getAbsolutePath().endsWith("mp3")){
            ivType.setImageResource(R.mipmap.audio_big);
        }else {
            ivType.setVisibility(View.GONE);
        }
        // The indicator is 1-based: mPosition 2 in a list of 5 shows 3/5.
        tvPagerIndicator.setText((mPosition + 1) + "/" + list.size());
        if(Constant.pathList.contains(file.getAbsolutePath())){
            cbSelect.setChecked(true);
        }else {
            cbSelect.setChecked(false);
        }
        // The counter reads the static Constant.pathList, so it counts every stored selection, not
        // only those made in this popup.
        tvLeave.setText(String.format(mContext.getString(R.string.confirm_format),mContext.getString(R.string.sure),Constant.pathList.size(),Constant.MAX_NUM));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBack || id == R.id.tvLeave) {
            dismiss();
        } else if (id == R.id.ivType) {
            // The type icon toggles: the first tap starts playback of the current file, the next
            // tap stops it.
            if(!isPlay){
                isPlay=true;
                textureVideo.setVisibility(View.VISIBLE);
                SurfaceTexture surfaceTexture = textureVideo.getSurfaceTexture();
                // Each play gets a new Surface, because the completion callback clears mSurface.
                // Until the texture exists (or for audio) the player runs without one. The Surface
                // that it replaces is released.
                if (mSurface != null) mSurface.release();
                mSurface = surfaceTexture == null ? null : new Surface(surfaceTexture);
                startPlay();
            }else {
                playEndOrFail();
            }
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if(mListener!=null){
            // Only the list constructor sets mListener, so only multi-file browsing reports back,
            // always with the fixed arguments 1 and an empty string.
            mListener.onSelect(1,"");
        }
    }

    private void startPlay(){
        try {
            File file=list.get(mPosition);
            mediaPlayer = new MediaPlayer();
            if(file.getAbsolutePath().endsWith("mp4")){
                mediaPlayer.setSurface(mSurface);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }else if(file.getAbsolutePath().endsWith("mp3")){
                // Audio has nothing to draw, so the texture that onClick just showed is hidden
                // again.
                textureVideo.setVisibility(View.INVISIBLE);
            }
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnPreparedListener((mp)->{mediaPlayer.start();});
            // Completion also drops the surface, so the next tap in onClick must build a fresh one
            // from the texture.
            mediaPlayer.setOnCompletionListener((mp)->{if(mSurface!=null)mSurface.release();mSurface=null;playEndOrFail();});
            mediaPlayer.setOnErrorListener((mp, what, extra)->{playEndOrFail();return true;});
            mediaPlayer.setVolume(1,1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepare();
        } catch (IOException e) {
            // A bad path or unreadable file ends here and resets the same state as a normal end of
            // playback.
            playEndOrFail();
        }
    }
    /**
     * Shared by completion, error, page change, the second tap and surface loss. It may run when
     * no player exists, or one that never reached playback, which must not be stopped. The
     * listeners are removed first so that stop and release cannot call back into this method.
     */
    private void playEndOrFail(){
        isPlay=false;
        textureVideo.setVisibility(View.INVISIBLE);
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Works on the file under mPosition. Adding is refused once pathList holds MAX_NUM
        // entries: with MAX_NUM 9 and 9 paths stored, ticking another file shows a toast and
        // unticks the box.
        File file=list.get(mPosition);
        if(isChecked){
            if(!Constant.pathList.contains(file.getAbsolutePath())) {
                if (Constant.MAX_NUM > Constant.pathList.size()) {
                    Constant.pathList.add(file.getAbsolutePath());
                } else {
                    Utils.showToast(String.format(mContext.getString(R.string.maxnum), Constant.MAX_NUM));
                    // Unticking re-enters this method with false; the path is not in the list, so
                    // nothing is removed and only the counter is refreshed.
                    cbSelect.setChecked(false);
                    return;
                }

            }
        }else {
            if(Constant.pathList.contains(file.getAbsolutePath())) {
                Constant.pathList.remove(file.getAbsolutePath());
            }
        }
        // Neither branch adds a path that is already listed or removes one that is absent, so
        // repeated toggles never add a path twice.
        cbSelect.setChecked(isChecked);
        tvLeave.setText(String.format(mContext.getString(R.string.confirm_format),mContext.getString(R.string.sure),Constant.pathList.size(),Constant.MAX_NUM));
    }

    private class TextureViewListener implements TextureView.SurfaceTextureListener{

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // The next tap on the type icon in onClick releases this surface and builds a new one
            // from the same texture.
            mSurface = new Surface(surfaceTexture);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // Playback stops before the texture goes away, since the player may still be drawing
            // into a Surface built on it.
            playEndOrFail();
            // Returning true lets the TextureView release the SurfaceTexture.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }
}
