// Stand-in for ijkplayer's IjkVideoView (not served): a plain view that keeps the path it is
// given and its playing, paused and background state, and tells the prepared listener once a
// started path is ready. It decodes and draws no video.
package tv.danmaku.ijk.media.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TableLayout;

public class IjkVideoView extends View {
    public interface OnPreparedListener {
        void onPrepared(IjkVideoView view);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile String path;
    private volatile boolean playing;
    private volatile boolean prepared;
    private boolean background;
    private OnPreparedListener preparedListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    /** The player's debug read-out; this stand-in has nothing to show in it. */
    public void setHudView(TableLayout hudView) {
    }

    public void setVideoPath(String path) {
        this.path = path;
        prepared = false;
        playing = false;
    }

    public String getVideoPath() {
        return path;
    }

    /** Safe from any thread; the prepared listener runs on the main thread. */
    public void start() {
        if (path == null) return;
        playing = true;
        if (!prepared) {
            prepared = true;
            mainHandler.post(() -> {
                if (preparedListener != null) preparedListener.onPrepared(this);
            });
        }
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isBackgroundPlayEnabled() {
        return false;
    }

    public void enterBackground() {
        background = true;
    }

    public void stopBackgroundPlay() {
        background = false;
    }

    public void stopPlayback() {
        playing = false;
        prepared = false;
    }

    public void release(boolean clearTargetState) {
        playing = false;
        if (clearTargetState) path = null;
    }
}
