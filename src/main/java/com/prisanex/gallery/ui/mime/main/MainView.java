/*
 * Callbacks delivering wallpaper lists: the merged two-source list, or the list from the
 * second-stage query.
 */
package com.prisanex.gallery.ui.mime.main;

import com.viterbi.common.base.BaseView;
import com.prisanex.gallery.entitys.WallpaperEntity;

import java.util.List;

public interface MainView extends BaseView {

    /**
     * 获取数据结果
     * @param list 数据结果集
     */
    void getWallpaperSuccess(List<WallpaperEntity> list);

    void queryJsonSuccess(List<WallpaperEntity> list1);
}
