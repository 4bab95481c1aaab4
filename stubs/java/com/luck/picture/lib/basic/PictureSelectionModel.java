// Stand-in for the PictureSelector image picker: a dialog that lists the images in the device's
// Pictures and DCIM folders, shows their thumbnails through the given engine, lets the user tick up to
// the maximum and hands the ticked ones to the listener; cancel calls onCancel.
package com.luck.picture.lib.basic;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.luck.picture.lib.Ilil.u4e28iIu4e28u4e28LLl;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final Context context;
    private int maxSelectNum = 9;
    private ImageEngine imageEngine;

    PictureSelectionModel(Context context) {
        this.context = context;
    }

    /** The most images that can be ticked. */
    public PictureSelectionModel I丨L(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** Whether to offer the camera: there is none here. */
    public PictureSelectionModel ILil(boolean displayCamera) {
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel I1I(ImageEngine engine) {
        return setImageEngine(engine);
    }

    public void IL1Iii(u4e28iIu4e28u4e28LLl<LocalMedia> listener) {
        forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                listener.IL1Iii(result);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        List<File> images = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), images);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), images);
        images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<File> ticked = new ArrayList<>();
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        BaseAdapter adapter = new BaseAdapter() {
            public int getCount() { return images.size(); }
            public Object getItem(int position) { return images.get(position); }
            public long getItemId(int position) { return position; }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
                view.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(8, 8, 8, 8);
                view.setBackgroundColor(ticked.contains(images.get(position)) ? Color.parseColor("#FF4081") : Color.TRANSPARENT);
                imageEngine.loadGridImage(context, images.get(position).getPath(), view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            File file = images.get(position);
            if (!ticked.remove(file) && ticked.size() < maxSelectNum) ticked.add(file);
            adapter.notifyDataSetChanged();
        });
        new AlertDialog.Builder(context).setTitle("选择图片(最多" + maxSelectNum + "张)").setView(grid)
                .setPositiveButton("确定", (dialog, which) -> {
                    ArrayList<LocalMedia> result = new ArrayList<>();
                    for (File file : ticked) result.add(new LocalMedia(file.getPath()));
                    if (result.isEmpty()) listener.onCancel();
                    else listener.onResult(result);
                })
                .setNegativeButton("取消", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    private static void collect(File dir, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) collect(file, images);
            else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) images.add(file);
        }
    }
}
