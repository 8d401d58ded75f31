/*
 * Pager adapter that builds one zoomable PhotoView per file for MediaBrowsePopView. Paths ending
 * in mp3 get a fixed audio background, every other path, mp4 included, is handed to ImageLoad, and
 * destroy clears the Glide request of each page the pager drops.
 */
package com.dalvavia.baselib.pop;

import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.photoview.PhotoView;
import com.dalvavia.baselib.R;
import com.dalvavia.baselib.adapter.CommonPagerAdapter;
import com.dalvavia.baselib.imageLoad.ImageLoad;

import java.io.File;
import java.util.List;

public class PhotoBrowseAdapter extends CommonPagerAdapter {
    private List<File> list;

    public PhotoBrowseAdapter(List<File> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getView(int position, ViewGroup container) {
        PhotoView photoView = new PhotoView(container.getContext());
        File file=list.get(position);
        // An mp4 path goes to ImageLoad just as an image does, so what appears on a video page
        // depends on that loader.
        if(file.getAbsolutePath().endsWith("mp4")) {
            ImageLoad.getInstance().load(container.getContext(), file.getAbsolutePath(), photoView);
        }else if(file.getAbsolutePath().endsWith("mp3")){
            photoView.setImageResource(R.mipmap.audio_bg);
        }else {
            ImageLoad.getInstance().load(container.getContext(), file.getAbsolutePath(), photoView);
        }
        return photoView;
    }

    @Override
    public void destroy(View itemView) {
        // Runs for every page removed from the pager, and clears that page's load alone.
        Glide.with(itemView.getContext()).clear(itemView);
    }
}
