/*
 * Builds a greenDAO session for two entity DAOs. The constructor takes a configuration per DAO
 * class from a map shared across sessions. It copies each one, gives the copy an identity scope of
 * the requested type, builds the DAO on that copy, and registers the DAO under its entity class.
 * The generic session methods then pick the DAO from the object's class. clear() empties both
 * identity caches, and the getters hand out the two DAOs built here.
 */
package com.mirodex.sftdtv.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.mirodex.sftdtv.ProgramInfo;
import com.mirodex.sftdtv.model.Subscribe;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the map's configurations; each holds this session's identity scope,
     * which clear() empties.
     */
    private final DaoConfig programInfoDaoConfig;
    private final DaoConfig subscribeDaoConfig;

    private final ProgramInfoDao programInfoDao;
    private final SubscribeDao subscribeDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps initIdentityScope from changing the config stored in the shared map, so
        // sessions with different scope types do not affect each other.
        programInfoDaoConfig = daoConfigMap.get(ProgramInfoDao.class).clone();
        programInfoDaoConfig.initIdentityScope(type);

        subscribeDaoConfig = daoConfigMap.get(SubscribeDao.class).clone();
        subscribeDaoConfig.initIdentityScope(type);

        programInfoDao = new ProgramInfoDao(programInfoDaoConfig, this);
        subscribeDao = new SubscribeDao(subscribeDaoConfig, this);

        // Registration by entity class lets AbstractDaoSession's generic calls such as
        // insert(entity) find the matching DAO.
        registerDao(ProgramInfo.class, programInfoDao);
        registerDao(Subscribe.class, subscribeDao);
    }

    /**
     * Dropping cached entities makes later loads read rows from the database again instead of
     * returning earlier instances.
     */
    public void clear() {
        programInfoDaoConfig.clearIdentityScope();
        subscribeDaoConfig.clearIdentityScope();
    }

    public ProgramInfoDao getProgramInfoDao() {
        return programInfoDao;
    }

    public SubscribeDao getSubscribeDao() {
        return subscribeDao;
    }

}
