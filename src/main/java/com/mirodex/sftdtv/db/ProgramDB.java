package com.mirodex.sftdtv.db;

import android.content.Context;
import android.text.TextUtils;

import com.dalvavia.baselib.base.Constant;
import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.dao.DaoMaster;
import com.mirodex.sftdtv.dao.DaoSession;
import com.mirodex.sftdtv.dao.ProgramInfoDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * The channel store over ProgramInfoDao. The application's init(Context) opens the database; every
 * list comes in _id order and is never null.
 */
public class ProgramDB {
    private static volatile ProgramDB instance;
    private final ProgramInfoDao mDao;

    private ProgramDB(Context context) {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(context, Constant.DATABASE_NAME)
                .getWritableDb()).newSession();
        mDao = session.getProgramInfoDao();
    }

    public static synchronized void init(Context context) {
        instance = new ProgramDB(context.getApplicationContext());
    }

    /**
     * init must have run first.
     */
    public static ProgramDB getInstance() {
        return instance;
    }

    private QueryBuilder<ProgramInfo> query() {
        return mDao.queryBuilder().orderAsc(ProgramInfoDao.Properties.Id);
    }

    public synchronized List<ProgramInfo> getProgramList() {
        return query().list();
    }

    public synchronized List<ProgramInfo> getFavoriteList() {
        return query().where(ProgramInfoDao.Properties.Favorite.eq(true)).list();
    }

    /**
     * Video means mode 2 or at least one video PID; the rest is radio. An empty keyword keeps all,
     * any other keeps the names that contain it.
     */
    public synchronized List<ProgramInfo> getProgramListByName(boolean isVideo, String keyword) {
        QueryBuilder<ProgramInfo> qb = query();
        if (isVideo) {
            qb.whereOr(ProgramInfoDao.Properties.Mode.eq(2), ProgramInfoDao.Properties.Len_video_pid.gt(0));
        } else {
            qb.where(ProgramInfoDao.Properties.Mode.notEq(2), ProgramInfoDao.Properties.Len_video_pid.le(0));
        }
        if (!TextUtils.isEmpty(keyword)) {
            qb.where(ProgramInfoDao.Properties.Pname.like("%" + keyword + "%"));
        }
        return qb.list();
    }

    /**
     * The program marked as playing, or null.
     */
    public synchronized ProgramInfo getPlayRecord() {
        List<ProgramInfo> list = query().where(ProgramInfoDao.Properties.Playing.eq(true)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sets the new row's id on the object.
     */
    public synchronized void insert(ProgramInfo programInfo) {
        mDao.insert(programInfo);
    }

    /**
     * A program without an id has no row and is left alone.
     */
    public synchronized void update(ProgramInfo programInfo) {
        if (programInfo.getId() != null) {
            mDao.update(programInfo);
        }
    }

    public synchronized void deleteAll() {
        mDao.deleteAll();
    }
}
